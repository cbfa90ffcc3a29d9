/*
 * Represents a protobuf lite message with two required fields, status and timestamp, seven
 * optional fields whose presence lives in bitField0_, and two repeated message lists, segments and
 * details. Instances are made through SessionBuilder, either directly or via the parseFrom and
 * parseDelimitedFrom helpers, which merge input into a fresh builder and call buildParsed.
 * isInitialized enforces the required fields and recurses into every nested message that is
 * present, caching the answer. getSerializedSize caches the encoded length that writeTo relies on,
 * and writeTo emits fields in ascending field number, ending with the high-numbered metadata and
 * details.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class Session2 extends
		GeneratedMessageLite implements
		SessionOrBuilder {
	// Use Session2.newBuilder() to construct.
	Session2(SessionBuilder builder) {
		// Sets no fields itself, so the values read later are whatever the builder put in the
		// package-private fields.
		super(builder);
	}

	/**
	 * Only the static block calls this constructor, and the flag is ignored.
	 */
	private Session2(boolean noInit) {
	}

	/**
	 * Shared empty message whose presence bits are all clear; its nested message fields point at
	 * the other types' default instances rather than at null.
	 */
	private static final Session2 defaultInstance;

	public static Session2 getDefaultInstance() {
		return defaultInstance;
	}

	public Session2 getTypedDefaultInstance() {
		return defaultInstance;
	}

	public MessageLite getDefaultInstanceForType() {
		return getTypedDefaultInstance();
	}

	// required .EventType status = 1;
	public static final int STATUS_FIELD_NUMBER = 1;
	EventType status_;

	/**
	 * Although the field is required, presence still comes from bit 0x1, so a message lacking it
	 * can exist until isInitialized is asked.
	 */
	public boolean hasStatus() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public EventType getStatus() {
		return status_;
	}

	// required int64 timestamp = 2;
	public static final int TIMESTAMP_FIELD_NUMBER = 2;
	long timestamp_;

	public boolean hasTimestamp() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public long getTimestamp() {
		return timestamp_;
	}

	// optional string name = 3;
	public static final int NAME_FIELD_NUMBER = 3;
	/**
	 * Holds either a String or a ByteString; getName and getNameBytes swap the stored form, using
	 * the same scheme as the label field of Batch.
	 */
	Object name_;

	public boolean hasName() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	public String getName() {
		Object ref = name_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// For invalid UTF-8, the original bytes stay stored while the decoded text is
			// returned, so the bytes written back out are unchanged.
			if (Internal.isValidUtf8(bs)) {
				name_ = s;
			}
			return s;
		}
	}

	private ByteString getNameBytes() {
		Object ref = name_;
		if (ref instanceof String) {
			// Encodes once and caches the bytes, which both getSerializedSize and writeTo then
			// use.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			name_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// repeated .NamedValue segments = 4;
	public static final int SEGMENTS_FIELD_NUMBER = 4;
	/**
	 * This repeated field has no presence bit, so an empty list is its only form of absence.
	 */
	List segments;

	public List getSegmentList() {
		return segments;
	}

	public List getSegmentListView() {
		return segments;
	}

	public int getSegmentCount() {
		return segments.size();
	}

	/**
	 * The cast fails with ClassCastException if an element is not a NamedValue.
	 */
	public NamedValue getSegment(int index) {
		return (NamedValue) segments.get(index);
	}

	public NamedValueOrBuilder getSegmentRef(int index) {
		return (NamedValueOrBuilder) segments.get(index);
	}

	// optional .LimitPolicy limit = 5;
	public static final int LIMIT_FIELD_NUMBER = 5;
	/**
	 * Defaults to MAJOR, which writes wire number 1 when the 0x8 bit is set.
	 */
	LimitPolicy limit_;

	public boolean hasLimit() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public LimitPolicy getLimit() {
		return limit_;
	}

	// optional .RecordState state = 6;
	public static final int STATE_FIELD_NUMBER = 6;
	RecordState state_;

	public boolean hasState() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	public RecordState getState() {
		return state_;
	}

	// optional int64 size = 7;
	public static final int SIZE_FIELD_NUMBER = 7;
	long size_;

	public boolean hasSize() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	public long getSize() {
		return size_;
	}

	// optional .Policy config = 8;
	public static final int CONFIG_FIELD_NUMBER = 8;
	/**
	 * Never null, even on the default instance, because initFields points it at Policy's default
	 * instance; use hasConfig rather than a null check to tell whether it was set.
	 */
	Policy config_;

	public boolean hasConfig() {
		return ((bitField0_ & 0x00000040) == 0x00000040);
	}

	public Policy getConfig() {
		return config_;
	}

	// optional .Scenario options = 9;
	public static final int OPTIONS_FIELD_NUMBER = 9;
	Scenario options_;

	public boolean hasOptions() {
		return ((bitField0_ & 0x00000080) == 0x00000080);
	}

	public Scenario getOptions() {
		return options_;
	}

	// optional .ItemList metadata = 20;
	public static final int METADATA_FIELD_NUMBER = 20;
	/**
	 * Field number 20 needs a two-byte tag, since (20 << 3) | 2 = 162 exceeds the one-byte varint
	 * limit of 127.
	 */
	ItemList metadata_;

	public boolean hasMetadata() {
		return ((bitField0_ & 0x00000100) == 0x00000100);
	}

	public ItemList getMetadata() {
		return metadata_;
	}

	// repeated .Sample details = 30;
	public static final int DETAILS_FIELD_NUMBER = 30;
	/**
	 * Field number 30 also takes a two-byte tag, since (30 << 3) | 2 = 242.
	 */
	List details;

	public List getDetailList() {
		return details;
	}

	public List getDetailListView() {
		return details;
	}

	public int getDetailCount() {
		return details.size();
	}

	public Sample2 getDetail(int index) {
		return (Sample2) details.get(index);
	}

	public SampleOrBuilder2 getDetailRef(int index) {
		return (SampleOrBuilder2) details.get(index);
	}

	/**
	 * Runs only for the default instance, from the static block.
	 */
	private void initFields() {
		status_ = EventType.SE_UNCKNOWN;
		timestamp_ = 0L;
		name_ = "";
		segments = Collections.emptyList();
		limit_ = LimitPolicy.MAJOR;
		state_ = RecordState.CREATED;
		size_ = 0L;
		config_ = Policy.getDefaultInstance();
		options_ = Scenario.getDefaultInstance();
		metadata_ = ItemList.getDefaultInstance();
		details = Collections.emptyList();
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * Caches the result as -1 for unknown, 0 for false and 1 for true, and nothing resets it.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// A missing status or timestamp fails the check before any nested message is visited.
		if (!hasStatus()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTimestamp()) {
			memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < getSegmentCount(); i++) {
			if (!getSegment(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		// Singular nested messages are checked only when their presence bit is set, because an
		// absent one is the other type's default instance and is not serialized.
		if (hasConfig()) {
			if (!getConfig().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasOptions()) {
			if (!getOptions().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasMetadata()) {
			if (!getMetadata().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int i = 0; i < getDetailCount(); i++) {
			if (!getDetail(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size caches of the nested messages before writing, since each writeMessage
		// length prefix depends on them.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Enums are written by their wire number from getNumber, not by ordinal:
			// LimitPolicy.MAJOR has ordinal 0 but writes 1.
			output.writeEnum(1, status_.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeInt64(2, timestamp_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getNameBytes());
		}
		// Segments are written between name (3) and limit (5) to keep ascending field order, each
		// element as its own tagged, length-delimited record.
		for (int i = 0; i < segments.size(); i++) {
			output.writeMessage(4, (MessageLite) segments.get(i));
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeEnum(5, limit_.getNumber());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeEnum(6, state_.getNumber());
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeInt64(7, size_);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			output.writeMessage(8, config_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			output.writeMessage(9, options_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			output.writeMessage(20, metadata_);
		}
		for (int i = 0; i < details.size(); i++) {
			output.writeMessage(30, (MessageLite) details.get(i));
		}
	}

	/**
	 * Cached encoded size, -1 until first computed and never reset, so the fields must stay
	 * unchanged once it is set.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeEnumSize(1, status_.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// Encodes as an int64 varint: a timestamp of 1000 takes 2 bytes plus the 1-byte tag, 3
			// in all, while any negative value takes 10 bytes plus the tag.
			size += CodedOutputStream.computeInt64Size(2, timestamp_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeBytesSize(3, getNameBytes());
		}
		for (int i = 0; i < segments.size(); i++) {
			size += CodedOutputStream.computeMessageSize(4,
					(MessageLite) segments.get(i));
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			// An enum costs the tag plus the varint of its number, so a limit of MAJOR (number 1)
			// adds 2 bytes.
			size += CodedOutputStream.computeEnumSize(5, limit_.getNumber());
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeEnumSize(6, state_.getNumber());
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeInt64Size(7, size_);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeMessageSize(8, config_);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			size += CodedOutputStream.computeMessageSize(9, options_);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			// Uses a two-byte tag, so a metadata body of 3 bytes adds 2 + 1 + 3 = 6.
			size += CodedOutputStream.computeMessageSize(20, metadata_);
		}
		for (int i = 0; i < details.size(); i++) {
			size += CodedOutputStream.computeMessageSize(30,
					(MessageLite) details.get(i));
		}
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Java serialization writes the superclass's replacement object in place of this message.
	 */
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Session2 parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		// Every parseFrom overload merges the given source into a new builder and then calls
		// buildParsed.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Session2 parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder().mergeFrom(data,
				extensionRegistry)).buildParsed();
	}

	public static Session2 parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Session2 parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder().mergeFrom(data,
				extensionRegistry)).buildParsed();
	}

	public static Session2 parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Session2 parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (newBuilder().mergeFrom(input,
				extensionRegistry)).buildParsed();
	}

	public static Session2 parseDelimitedFrom(InputStream input)
			throws IOException {
		SessionBuilder builder = newBuilder();
		// A false result from mergeDelimitedFrom yields null, not an exception, so callers must
		// check each result for null.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Session2 parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		SessionBuilder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Session2 parseFrom(CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Session2 parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static SessionBuilder newBuilder() {
		return SessionBuilder.create();
	}

	public MessageLite.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	public static SessionBuilder newBuilder(Session2 prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	/**
	 * Unlike Batch.toBuilder, this override returns SessionBuilder directly, so callers need no
	 * cast.
	 */
	public SessionBuilder toBuilder() {
		return copyToBuilder();
	}

	public SessionBuilder newBuilderInstance() {
		return newBuilder();
	}

	public SessionBuilder copyToBuilder() {
		return newBuilder(this);
	}

	/**
	 * Presence bits follow declaration order, skipping the repeated lists: 0x1 status, 0x2
	 * timestamp, 0x4 name, 0x8 limit, 0x10 state, 0x20 size, 0x40 config, 0x80 options, 0x100
	 * metadata.
	 */
	int bitField0_;
	static {
		// The default instance gets its field defaults but no presence bits, so it reports
		// uninitialized because status and timestamp are absent.
		defaultInstance = new Session2(true);
		defaultInstance.initFields();
	}
}
