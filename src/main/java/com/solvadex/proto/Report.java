/*
 * Protobuf lite message with three required fields (status, timestamp, score), an optional rank, a
 * repeated list of tag strings, four optional nested messages and two optional int64 values.
 * Presence of each singular field is one bit in bitField0_, and isInitialized, writeTo and
 * getSerializedSize all test those same bits, so a field counts only when its bit is on, whatever
 * value it holds. Parsing merges input into a fresh ReportBuilder and calls buildParsed, and
 * toBuilder copies an instance back into a builder. isInitialized and getSerializedSize each
 * compute their answer once and cache it in a field.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class Report extends GeneratedMessageLite implements
	ReportOrBuilder {
	// Use Report.newBuilder() to construct.
	Report(ReportBuilder builder) {
		// Hands the builder to the superclass and assigns no field here.
		super(builder);
	}

	/**
	 * Leaves every field at its Java default, with null references and zero numbers; only the
	 * default instance is made this way, and initFields then fills it.
	 */
	private Report(boolean noInit) {
	}

	private static final Report DEFAULT_INSTANCE;
	static {
		// DEFAULT_INSTANCE is assigned before initFields runs, and its bitField0_ stays 0, so
		// every has method on it returns false and isInitialized returns false because status,
		// timestamp and score are absent.
		DEFAULT_INSTANCE = new Report(true);
		DEFAULT_INSTANCE.initFields();
	}

	public static Report getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public Report getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * One presence bit per singular field: status 0x1, timestamp 0x2, score 0x4, rank 0x8, detail
	 * 0x10, summary 0x20, attachment 0x40, signature 0x80, createdAt 0x100, updatedAt 0x200. tags
	 * has no bit; its presence is its size.
	 */
	int bitField0_;
	// required .Status status = 1;
	public static final int STATUS_FIELD_NUMBER = 1;
	Status status;

	@Override
	public boolean hasStatus() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public Status getStatus() {
		return status;
	}

	// required int64 timestamp = 2;
	public static final int TIMESTAMP_FIELD_NUMBER = 2;
	long timestamp;

	@Override
	public boolean hasTimestamp() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	// required float score = 3;
	public static final int SCORE_FIELD_NUMBER = 3;
	float score;

	@Override
	public boolean hasScore() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	@Override
	public float getScore() {
		return score;
	}

	// optional int32 rank = 4;
	public static final int RANK_FIELD_NUMBER = 4;
	int rank;

	@Override
	public boolean hasRank() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	@Override
	public int getRank() {
		return rank;
	}

	// repeated string tags = 5;
	public static final int TAGS_FIELD_NUMBER = 5;
	LazyStringList tags;

	@Override
	public List getTagsList() {
		// Hands out the stored list object itself; on the default instance that is
		// LazyStringArrayList.EMPTY.
		return tags;
	}

	@Override
	public int getTagsCount() {
		return tags.size();
	}

	@Override
	public String getTags(int index) {
		// An index outside 0 to getTagsCount() minus 1 fails as List.get does.
		return tags.get(index);
	}

	// optional Response4 detail = 6;
	public static final int DETAIL_FIELD_NUMBER = 6;
	Response4 detail;

	@Override
	public boolean hasDetail() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	@Override
	public Response4 getDetail() {
		return detail;
	}

	// optional CacheStatus summary = 7;
	public static final int SUMMARY_FIELD_NUMBER = 7;
	CacheStatus summary;

	@Override
	public boolean hasSummary() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	@Override
	public CacheStatus getSummary() {
		return summary;
	}

	// optional Response4 attachment = 8;
	public static final int ATTACHMENT_FIELD_NUMBER = 8;
	Response4 attachment;

	@Override
	public boolean hasAttachment() {
		return ((bitField0_ & 0x00000040) == 0x00000040);
	}

	@Override
	public Response4 getAttachment() {
		return attachment;
	}

	// optional Sample2 signature = 9;
	public static final int SIGNATURE_FIELD_NUMBER = 9;
	Sample2 signature;

	@Override
	public boolean hasSignature() {
		return ((bitField0_ & 0x00000080) == 0x00000080);
	}

	@Override
	public Sample2 getSignature() {
		return signature;
	}

	// optional int64 created_at = 10;
	public static final int CREATED_AT_FIELD_NUMBER = 10;
	long createdAt;

	@Override
	public boolean hasCreatedAt() {
		return ((bitField0_ & 0x00000100) == 0x00000100);
	}

	@Override
	public long getCreatedAt() {
		return createdAt;
	}

	// optional int64 updated_at = 11;
	public static final int UPDATED_AT_FIELD_NUMBER = 11;
	long updatedAt;

	@Override
	public boolean hasUpdatedAt() {
		return ((bitField0_ & 0x00000200) == 0x00000200);
	}

	@Override
	public long getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * Sets the field defaults: status OK, zero numbers, an empty tag list and each nested type's
	 * own default instance, so the default instance's getters return these values rather than
	 * null.
	 */
	private void initFields() {
		status = com.solvadex.proto.Status.OK;
		timestamp = 0L;
		score = 0F;
		rank = 0;
		tags = LazyStringArrayList.EMPTY;
		detail = com.solvadex.proto.Response4.getDefaultInstance();
		summary = com.solvadex.proto.CacheStatus.getDefaultInstance();
		attachment = com.solvadex.proto.Response4.getDefaultInstance();
		signature = com.solvadex.proto.Sample2.getDefaultInstance();
		createdAt = 0L;
		updatedAt = 0L;
	}

	/**
	 * -1 means not yet computed, 0 means false, 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Only the presence bits of the three required fields are tested, so a set timestamp of 0
		// or a status of OK still passes.
		if (!hasStatus()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasTimestamp()) {
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasScore()) {
			memoizedIsInitialized = 0;
			return false;
		}
		// Optional nested messages are checked only when their bit is set; an absent one is
		// skipped even though a default instance sits in the field.
		if (hasDetail()) {
			if (!getDetail().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasSummary()) {
			if (!getSummary().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasAttachment()) {
			if (!getAttachment().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasSignature()) {
			if (!getSignature().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		// The cached verdict is returned on every later call without re-reading the fields, so it
		// holds only while the message stays unchanged.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Run first so this message's size, and through computeMessageSize the sizes of the nested
		// messages, are cached before writeMessage writes their length prefixes.
		getSerializedSize();
		// Fields are written in field-number order and only when their bit is set; an unset field
		// emits no bytes at all.
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeEnum(1, status.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeInt64(2, timestamp);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeFloat(3, score);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeInt32(4, rank);
		}
		// Each tag becomes its own field 5 entry, written as the UTF-8 bytes held by the lazy
		// list; an empty list writes nothing.
		for (int i = 0; i < tags.size(); i++) {
			output.writeBytes(5, tags.getByteString(i));
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeMessage(6, detail);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeMessage(7, summary);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			output.writeMessage(8, attachment);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			output.writeMessage(9, signature);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			output.writeInt64(10, createdAt);
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			output.writeInt64(11, updatedAt);
		}
	}

	/**
	 * -1 marks the size as not yet computed; once set, the cached value is returned.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeEnumSize(1, status.getNumber());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeInt64Size(2, timestamp);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeFloatSize(3, score);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeInt32Size(4, rank);
		}
		{
			// Each tag costs its length varint plus its bytes, and field 5 with the
			// length-delimited wire type has the one-byte tag 42, hence one extra byte per
			// element. For tags "ab" and "c": (1+2)+(1+1)=5 data bytes plus 2 tag bytes gives 7.
			int dataSize = 0;
			for (int i = 0; i < tags.size(); i++) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(tags.getByteString(i));
			}
			size += dataSize;
			size += 1 * getTagsList().size();
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeMessageSize(6, detail);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeMessageSize(7, summary);
		}
		if (((bitField0_ & 0x00000040) == 0x00000040)) {
			size += CodedOutputStream.computeMessageSize(8, attachment);
		}
		if (((bitField0_ & 0x00000080) == 0x00000080)) {
			size += CodedOutputStream.computeMessageSize(9, signature);
		}
		if (((bitField0_ & 0x00000100) == 0x00000100)) {
			size += CodedOutputStream.computeInt64Size(10, createdAt);
		}
		if (((bitField0_ & 0x00000200) == 0x00000200)) {
			size += CodedOutputStream.computeInt64Size(11, updatedAt);
		}
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	/**
	 * Each parseFrom overload merges the input into a new builder and returns the result of
	 * buildParsed; the registry variants pass the ExtensionRegistryLite on to mergeFrom.
	 */
	public static Report parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Report parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Report parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Report parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	}

	public static Report parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Report parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	/**
	 * Reads one length-prefixed message and returns null whenever mergeDelimitedFrom returns
	 * false, so a caller reading a sequence of messages must check for null.
	 */
	public static Report parseDelimitedFrom(InputStream input) throws IOException {
		ReportBuilder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Report parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		ReportBuilder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Report parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Report parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static ReportBuilder newBuilder() {
		return ReportBuilder.create();
	}

	@Override
	public ReportBuilder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * The returned builder already has prototype merged in, so chosen fields can be changed before
	 * a new message is built.
	 */
	public static ReportBuilder newBuilder(Report prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public ReportBuilder toBuilder() {
		return newBuilder(this);
	}
}
