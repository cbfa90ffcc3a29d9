/*
 * Builder for the two-string HashMapStringString message used as ExchangeConfig entries. Key and
 * value are filled through setters, mergeFrom of another message, or wire parsing, and
 * buildPartial() copies them into a new HashMapStringString. A presence bit per field records what
 * was set. The message counts as initialized only when both are set, so build() refuses
 * half-filled pairs while buildPartial() accepts them.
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

/**
 * Builder of HashMapStringString. The get/has/set/clear pairs for Key and Value are also what the
 * reflective accessor table in DescriptorAssigner looks up.
 */
public final class HashMapStringStringBuilder extends GeneratedMessage.Builder<HashMapStringStringBuilder> {
	/**
	 * Presence bits: 0x1 key, 0x2 value.
	 */
	private int bitField0;
	/**
	 * Like value, a String after a setter and a ByteString after parsing; read through str().
	 */
	private Object key = "";
	private Object value = "";

	private HashMapStringStringBuilder() {
	}

	/** The parent is not kept: this builder is never nested as a field builder. */
	HashMapStringStringBuilder(Object parent) {
	}

	static HashMapStringStringBuilder create() {
		return new HashMapStringStringBuilder();
	}

	@Override
	protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return DataExchangeVarsProto.hashMapAccessorTable;
	}

	@Override
	public Descriptor getDescriptorForType() {
		return HashMapStringString.getDescriptor();
	}

	@Override
	public HashMapStringStringBuilder clear() {
		super.clear();
		bitField0 = 0;
		// Resets both fields to the empty string along with the bits, so has/get stay consistent.
		key = "";
		value = "";
		return this;
	}

	@Override
	public HashMapStringStringBuilder clone() {
		return create().mergeFrom(buildPartial());
	}

	public HashMapStringString getDefaultInstanceForType() {
		return HashMapStringString.getDefaultInstance();
	}

	public HashMapStringString build() {
		HashMapStringString result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	HashMapStringString buildParsed() throws InvalidProtocolBufferException {
		HashMapStringString result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	public HashMapStringString buildPartial() {
		HashMapStringString result = new HashMapStringString(this);
		result.bitField0 = bitField0;
		result.key = key;
		result.value = value;
		onBuilt();
		return result;
	}

	@Override
	public final boolean isInitialized() {
		// Both bits must be set. For example, with only a key set the bits are 0x1, 0x1 & 0x3 is
		// not 0x3, and build() throws.
		return (bitField0 & 0x3) == 0x3;
	}

	@Override
	public HashMapStringStringBuilder mergeFrom(Message other) {
		if (other instanceof HashMapStringString) {
			return mergeFrom((HashMapStringString) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public HashMapStringStringBuilder mergeFrom(HashMapStringString other) {
		if (other == HashMapStringString.getDefaultInstance()) return this;
		// Copies go through the setters, so each one sets its presence bit and calls onChanged().
		if (other.hasKey()) {
			setKey(other.getKey());
		}
		if (other.hasValue()) {
			setValue(other.getValue());
		}
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public HashMapStringStringBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			default:
				if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
					setUnknownFields(unknownFields.build());
					onChanged();
					return this;
				}
				break;
			// Tag 10 is field 1 and tag 18 is field 2, both length-delimited; the raw bytes are
			// kept undecoded.
			case 10:
				bitField0 |= 0x1;
				key = input.readBytes();
				break;
			case 18:
				bitField0 |= 0x2;
				value = input.readBytes();
				break;
			}
		}
	}

	private static String str(Object ref) {
		// A ByteString is decoded as UTF-8 on every read.
		return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
	}

	public boolean hasKey() {
		return (bitField0 & 0x1) != 0;
	}

	public String getKey() {
		return str(key);
	}

	public HashMapStringStringBuilder setKey(String v) {
		if (v == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x1;
		key = v;
		onChanged();
		return this;
	}

	public HashMapStringStringBuilder clearKey() {
		// Clearing drops the bit, so hasKey() is false again and build() fails until a key is set.
		bitField0 &= ~0x1;
		key = "";
		onChanged();
		return this;
	}

	public boolean hasValue() {
		return (bitField0 & 0x2) != 0;
	}

	public String getValue() {
		return str(value);
	}

	public HashMapStringStringBuilder setValue(String v) {
		if (v == null) {
			throw new NullPointerException();
		}
		bitField0 |= 0x2;
		value = v;
		onChanged();
		return this;
	}

	public HashMapStringStringBuilder clearValue() {
		bitField0 &= ~0x2;
		value = "";
		onChanged();
		return this;
	}
}
