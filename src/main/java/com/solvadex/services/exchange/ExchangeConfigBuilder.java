/*
 * Mutable builder for the ExchangeConfig message on top of protobuf's reflective
 * GeneratedMessage.Builder. It holds eleven scalar fields, each with a presence bit, and a
 * repeated list of HashMapStringString entries. Values enter through the typed setters, through
 * mergeFrom of another ExchangeConfig (only fields marked present are copied), or through the wire
 * parser. buildPartial() copies everything into a new ExchangeConfig and snapshots the entry list.
 * build() and buildParsed() also refuse a message that is not initialized. Descriptor and accessor
 * table come from ExchangeConfig and DataExchangeVarsProto.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ExchangeConfig (the stored data-exchange variables). Every field has the
 * get/has/set/clear set, and Entry the list set, because the reflective accessor table in
 * DescriptorAssigner looks them up by name.
 */
public final class ExchangeConfigBuilder extends GeneratedMessage.Builder<ExchangeConfigBuilder> {
	/**
	 * Presence bits: 0x1 version, 0x2 address, 0x4 token, 0x8 lastSync, 0x10 timeout, 0x20
	 * cacheDuration, 0x40 pollInterval, 0x80 retryInterval, 0x100 syncInterval, 0x200
	 * heartbeatInterval, 0x400 mode. The entry list has no bit, and its size alone tells whether
	 * it holds anything.
	 */
	private int bitField0_;
	private int version_;
	/**
	 * Holds a String after a setter and a ByteString after parsing or merging a parsed message.
	 * Readers must go through str().
	 */
	private Object address_;
	private Object token_;
	private long lastSync_;
	private long timeout_;
	private long cacheDuration_;
	private long pollInterval_;
	private long retryInterval_;
	private long syncInterval_;
	private long heartbeatInterval_;
	private int mode_;
	/**
	 * Owned by this builder and always mutable; buildPartial() hands out a copy, never this list.
	 */
	private List<HashMapStringString> entry_ = new ArrayList<HashMapStringString>();

	private ExchangeConfigBuilder() {
		clear();
	}

	/** The parent is not kept: this builder is never nested as a field builder. */
	ExchangeConfigBuilder(Object parent) {
		this();
	}

	static ExchangeConfigBuilder create() {
		return new ExchangeConfigBuilder();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return DataExchangeVarsProto.varsAccessorTable;
	}

	@Override
	public Descriptor getDescriptorForType() {
		return ExchangeConfig.getDescriptor();
	}

	@Override
	public ExchangeConfigBuilder clear() {
		super.clear();
		bitField0_ = 0;
		// Defaults come from the default instance, so clear() and every clearX() agree on the
		// reset value.
		ExchangeConfig d = ExchangeConfig.getDefaultInstance();
		version_ = d.version_;
		address_ = d.address_;
		token_ = d.token_;
		lastSync_ = d.lastSync_;
		timeout_ = d.timeout_;
		cacheDuration_ = d.cacheDuration_;
		pollInterval_ = d.pollInterval_;
		retryInterval_ = d.retryInterval_;
		syncInterval_ = d.syncInterval_;
		heartbeatInterval_ = d.heartbeatInterval_;
		mode_ = d.mode_;
		entry_.clear();
		return this;
	}

	@Override
	public ExchangeConfigBuilder clone() {
		// Goes through a built snapshot, so the clone gets its own entry list. Fields without a
		// presence bit keep their defaults in the copy as well.
		return create().mergeFrom(buildPartial());
	}

	public ExchangeConfig getDefaultInstanceForType() {
		return ExchangeConfig.getDefaultInstance();
	}

	public ExchangeConfig build() {
		ExchangeConfig result = buildPartial();
		if (!result.isInitialized()) {
			// Used by build(); buildParsed() raises the same check as
			// InvalidProtocolBufferException for callers that parse.
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	ExchangeConfig buildParsed() throws InvalidProtocolBufferException {
		ExchangeConfig result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	public ExchangeConfig buildPartial() {
		ExchangeConfig result = new ExchangeConfig(this);
		result.bitField0_ = bitField0_;
		result.version_ = version_;
		result.address_ = address_;
		result.token_ = token_;
		result.lastSync_ = lastSync_;
		result.timeout_ = timeout_;
		result.cacheDuration_ = cacheDuration_;
		result.pollInterval_ = pollInterval_;
		result.retryInterval_ = retryInterval_;
		result.syncInterval_ = syncInterval_;
		result.heartbeatInterval_ = heartbeatInterval_;
		result.mode_ = mode_;
		// The entry list is copied before being wrapped, so later addEntry or clearEntry calls on
		// this builder leave built messages unchanged.
		result.entry_ = Collections.unmodifiableList(new ArrayList<HashMapStringString>(entry_));
		onBuilt();
		return result;
	}

	@Override
	public final boolean isInitialized() {
		// Builds a full snapshot on every call, so checking is as costly as buildPartial().
		return buildPartial().isInitialized();
	}

	@Override
	public ExchangeConfigBuilder mergeFrom(Message other) {
		if (other instanceof ExchangeConfig) {
			return mergeFrom((ExchangeConfig) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public ExchangeConfigBuilder mergeFrom(ExchangeConfig other) {
		// The identity check skips only the shared default instance. A new message with no fields
		// set still runs through the body, and its unknown fields are still merged.
		if (other == ExchangeConfig.getDefaultInstance()) return this;
		// Only fields whose presence bit is set overwrite the local value. For example, a message
		// with just token set changes only token_ and bit 0x4.
		if ((other.bitField0_ & 0x1) != 0) {
			bitField0_ |= 0x1;
			version_ = other.version_;
		}
		if ((other.bitField0_ & 0x2) != 0) {
			bitField0_ |= 0x2;
			address_ = other.address_;
		}
		if ((other.bitField0_ & 0x4) != 0) {
			bitField0_ |= 0x4;
			token_ = other.token_;
		}
		if ((other.bitField0_ & 0x8) != 0) {
			bitField0_ |= 0x8;
			lastSync_ = other.lastSync_;
		}
		if ((other.bitField0_ & 0x10) != 0) {
			bitField0_ |= 0x10;
			timeout_ = other.timeout_;
		}
		if ((other.bitField0_ & 0x20) != 0) {
			bitField0_ |= 0x20;
			cacheDuration_ = other.cacheDuration_;
		}
		if ((other.bitField0_ & 0x40) != 0) {
			bitField0_ |= 0x40;
			pollInterval_ = other.pollInterval_;
		}
		if ((other.bitField0_ & 0x80) != 0) {
			bitField0_ |= 0x80;
			retryInterval_ = other.retryInterval_;
		}
		if ((other.bitField0_ & 0x100) != 0) {
			bitField0_ |= 0x100;
			syncInterval_ = other.syncInterval_;
		}
		if ((other.bitField0_ & 0x200) != 0) {
			bitField0_ |= 0x200;
			heartbeatInterval_ = other.heartbeatInterval_;
		}
		if ((other.bitField0_ & 0x400) != 0) {
			bitField0_ |= 0x400;
			mode_ = other.mode_;
		}
		// Entries are appended, never replaced, so merging the same message twice leaves each of
		// its entries in the list twice.
		entry_.addAll(other.entry_);
		mergeUnknownFields(other.getUnknownFields());
		onChanged();
		return this;
	}

	@Override
	public ExchangeConfigBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
		// Each tag is the field number shifted left by three, plus the wire type. For example, 8
		// is field 1 as a varint, 18 is field 2 length-delimited, 48 is field 6 varint, 128 is
		// field 16 varint and 146 is field 18 length-delimited. Field numbers with no case here go
		// to default.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			// Tag 0 marks the end of the input.
			case 0:
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			default:
				// Unknown fields are kept in the set, so they are written out again when the
				// message is serialized. A false result ends the message, as at an end-group tag.
				if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
					setUnknownFields(unknownFields.build());
					onChanged();
					return this;
				}
				break;
			case 8:
				bitField0_ |= 0x1;
				version_ = input.readInt32();
				break;
			case 18:
				bitField0_ |= 0x2;
				address_ = input.readBytes();
				break;
			case 26:
				bitField0_ |= 0x4;
				token_ = input.readBytes();
				break;
			case 32:
				bitField0_ |= 0x8;
				lastSync_ = input.readInt64();
				break;
			case 48:
				bitField0_ |= 0x10;
				timeout_ = input.readInt64();
				break;
			case 64:
				bitField0_ |= 0x20;
				cacheDuration_ = input.readInt64();
				break;
			case 80:
				bitField0_ |= 0x40;
				pollInterval_ = input.readInt64();
				break;
			case 96:
				bitField0_ |= 0x80;
				retryInterval_ = input.readInt64();
				break;
			case 112:
				bitField0_ |= 0x100;
				syncInterval_ = input.readInt64();
				break;
			case 128:
				bitField0_ |= 0x200;
				heartbeatInterval_ = input.readInt64();
				break;
			case 136:
				bitField0_ |= 0x400;
				mode_ = input.readInt32();
				break;
			case 146: {
				// Each occurrence of field 18 is read as its own length-prefixed message and
				// appended. buildPartial() is used, so an entry missing its key or value is not
				// rejected here.
				HashMapStringStringBuilder sub = HashMapStringString.newBuilder();
				input.readMessage(sub, extensionRegistry);
				entry_.add(sub.buildPartial());
				break;
			}
			}
		}
	}

	private static String str(Object ref) {
		// A ByteString is decoded as UTF-8 on every call; the decoded String is not stored back.
		return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
	}

	public boolean hasVersion() {
		return (bitField0_ & 0x1) != 0;
	}

	public int getVersion() {
		return version_;
	}

	public ExchangeConfigBuilder setVersion(int value) {
		bitField0_ |= 0x1;
		version_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearVersion() {
		bitField0_ &= ~0x1;
		version_ = ExchangeConfig.getDefaultInstance().version_;
		onChanged();
		return this;
	}

	public boolean hasAddress() {
		return (bitField0_ & 0x2) != 0;
	}

	public String getAddress() {
		return str(address_);
	}

	public ExchangeConfigBuilder setAddress(String value) {
		// Null is refused before any state changes, so the presence bit never marks a null value.
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x2;
		address_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearAddress() {
		bitField0_ &= ~0x2;
		address_ = ExchangeConfig.getDefaultInstance().address_;
		onChanged();
		return this;
	}

	public boolean hasToken() {
		return (bitField0_ & 0x4) != 0;
	}

	public String getToken() {
		return str(token_);
	}

	public ExchangeConfigBuilder setToken(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x4;
		token_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearToken() {
		bitField0_ &= ~0x4;
		token_ = ExchangeConfig.getDefaultInstance().token_;
		onChanged();
		return this;
	}

	public boolean hasLastSync() {
		return (bitField0_ & 0x8) != 0;
	}

	public long getLastSync() {
		return lastSync_;
	}

	public ExchangeConfigBuilder setLastSync(long value) {
		bitField0_ |= 0x8;
		lastSync_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearLastSync() {
		bitField0_ &= ~0x8;
		lastSync_ = ExchangeConfig.getDefaultInstance().lastSync_;
		onChanged();
		return this;
	}

	public boolean hasTimeout() {
		return (bitField0_ & 0x10) != 0;
	}

	public long getTimeout() {
		return timeout_;
	}

	public ExchangeConfigBuilder setTimeout(long value) {
		bitField0_ |= 0x10;
		timeout_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearTimeout() {
		bitField0_ &= ~0x10;
		timeout_ = ExchangeConfig.getDefaultInstance().timeout_;
		onChanged();
		return this;
	}

	public boolean hasCacheDuration() {
		return (bitField0_ & 0x20) != 0;
	}

	public long getCacheDuration() {
		return cacheDuration_;
	}

	public ExchangeConfigBuilder setCacheDuration(long value) {
		bitField0_ |= 0x20;
		cacheDuration_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearCacheDuration() {
		bitField0_ &= ~0x20;
		cacheDuration_ = ExchangeConfig.getDefaultInstance().cacheDuration_;
		onChanged();
		return this;
	}

	public boolean hasPollInterval() {
		return (bitField0_ & 0x40) != 0;
	}

	public long getPollInterval() {
		return pollInterval_;
	}

	public ExchangeConfigBuilder setPollInterval(long value) {
		bitField0_ |= 0x40;
		pollInterval_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearPollInterval() {
		bitField0_ &= ~0x40;
		pollInterval_ = ExchangeConfig.getDefaultInstance().pollInterval_;
		onChanged();
		return this;
	}

	public boolean hasRetryInterval() {
		return (bitField0_ & 0x80) != 0;
	}

	public long getRetryInterval() {
		return retryInterval_;
	}

	public ExchangeConfigBuilder setRetryInterval(long value) {
		bitField0_ |= 0x80;
		retryInterval_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearRetryInterval() {
		bitField0_ &= ~0x80;
		retryInterval_ = ExchangeConfig.getDefaultInstance().retryInterval_;
		onChanged();
		return this;
	}

	public boolean hasSyncInterval() {
		return (bitField0_ & 0x100) != 0;
	}

	public long getSyncInterval() {
		return syncInterval_;
	}

	public ExchangeConfigBuilder setSyncInterval(long value) {
		bitField0_ |= 0x100;
		syncInterval_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearSyncInterval() {
		bitField0_ &= ~0x100;
		syncInterval_ = ExchangeConfig.getDefaultInstance().syncInterval_;
		onChanged();
		return this;
	}

	public boolean hasHeartbeatInterval() {
		return (bitField0_ & 0x200) != 0;
	}

	public long getHeartbeatInterval() {
		return heartbeatInterval_;
	}

	public ExchangeConfigBuilder setHeartbeatInterval(long value) {
		bitField0_ |= 0x200;
		heartbeatInterval_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearHeartbeatInterval() {
		bitField0_ &= ~0x200;
		heartbeatInterval_ = ExchangeConfig.getDefaultInstance().heartbeatInterval_;
		onChanged();
		return this;
	}

	public boolean hasMode() {
		return (bitField0_ & 0x400) != 0;
	}

	public int getMode() {
		return mode_;
	}

	public ExchangeConfigBuilder setMode(int value) {
		bitField0_ |= 0x400;
		mode_ = value;
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearMode() {
		bitField0_ &= ~0x400;
		mode_ = ExchangeConfig.getDefaultInstance().mode_;
		onChanged();
		return this;
	}

	public List<HashMapStringString> getEntryList() {
		// A read-only view, not a copy: it shows later changes to the builder's list.
		return Collections.unmodifiableList(entry_);
	}

	public int getEntryCount() {
		return entry_.size();
	}

	public HashMapStringString getEntry(int index) {
		return entry_.get(index);
	}

	public ExchangeConfigBuilder setEntry(int index, HashMapStringString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		// An index outside 0..count-1 throws from the ArrayList, and nothing changes.
		entry_.set(index, value);
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder addEntry(HashMapStringString value) {
		if (value == null) {
			throw new NullPointerException();
		}
		entry_.add(value);
		onChanged();
		return this;
	}

	public ExchangeConfigBuilder clearEntry() {
		entry_.clear();
		onChanged();
		return this;
	}
}
