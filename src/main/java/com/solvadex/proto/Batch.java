/*
 * Represents one protobuf lite message with six optional scalar fields, tracked by bits in
 * bitField0_, and two repeated message lists: sessions of Session2 and segments of NamedValue.
 * Instances come from BatchBuilder, either directly or through the parseFrom and
 * parseDelimitedFrom helpers, which merge input into a fresh builder and call buildParsed.
 * Serialization goes through getSerializedSize, whose result is cached, and writeTo, which emits
 * present fields in ascending field number. isInitialized checks only the nested messages, since
 * this message has no required fields of its own.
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

/**
 * Protobuf lite message built through BatchBuilder. Presence bits in bitField0_ are assigned by
 * declaration order, skipping the two repeated fields.
 */
public final class Batch extends
		GeneratedMessageLite implements BatchOrBuilder {
	/**
	 * Sets no fields itself, so every value read later, including the two lists, is whatever the
	 * builder assigned to the package-private fields.
	 */
	Batch(BatchBuilder builder) {
		super(builder);
	}

	/**
	 * Only the static block below calls this constructor; the flag is ignored, and fields stay
	 * unset until initFields runs.
	 */
	private Batch(boolean noInit) {
	}

	/**
	 * Shared empty message: every presence bit is clear, both lists are empty, label is the empty
	 * string and both byte fields are ByteString.EMPTY.
	 */
	private static final Batch defaultInstance;

	public static Batch getDefaultInstance() {
		return defaultInstance;
	}

	public Batch getTypedDefaultInstance() {
		return defaultInstance;
	}

	public MessageLite getDefaultInstanceForType() {
		return getTypedDefaultInstance();
	}

	// optional int32 version = 1;
	public static final int VERSION_FIELD_NUMBER = 1;
	int version;

	/**
	 * Presence is read from bit 0x1 of bitField0_, not from the value, so an explicitly set
	 * version of 0 reports true while the default 0 reports false.
	 */
	public boolean hasVersion() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	public int getVersion() {
		return version;
	}

	// repeated .Session sessions = 2;
	public static final int SESSIONS_FIELD_NUMBER = 2;
	List sessions;

	/**
	 * Returns the stored list object itself, the same one getSessionsListView returns, not a copy.
	 */
	public List getSessionsList() {
		return sessions;
	}

	public List getSessionsListView() {
		return sessions;
	}

	public int getSessionsCount() {
		return sessions.size();
	}

	/**
	 * The cast fails with ClassCastException if an element is not a Session2, and an out-of-range
	 * index fails in List.get.
	 */
	public Session2 getSessions(int index) {
		return (Session2) sessions.get(index);
	}

	public SessionOrBuilder getSessionsOrBuilder(int index) {
		return (SessionOrBuilder) sessions.get(index);
	}

	// repeated .NamedValue segments = 3;
	public static final int SEGMENTS_FIELD_NUMBER = 3;
	List segments;

	public List getSegmentsList() {
		return segments;
	}

	public List getSegmentsListView() {
		return segments;
	}

	public int getSegmentsCount() {
		return segments.size();
	}

	public NamedValue getSegments(int index) {
		return (NamedValue) segments.get(index);
	}

	public NamedValueOrBuilder getSegmentsOrBuilder(int index) {
		return (NamedValueOrBuilder) segments.get(index);
	}

	// optional int32 revision = 4;
	public static final int REVISION_FIELD_NUMBER = 4;
	int revision;

	public boolean hasRevision() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	public int getRevision() {
		return revision;
	}

	// optional string label = 5;
	public static final int LABEL_FIELD_NUMBER = 5;
	/**
	 * Holds either a String or a ByteString; getLabel and getLabelBytes swap the stored form on
	 * demand, so its runtime type depends on which of them ran last.
	 */
	Object label;

	public boolean hasLabel() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	public String getLabel() {
		Object ref = label;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// Only valid UTF-8 replaces the stored bytes; for invalid input the decoded text, with
			// replacement characters, is returned, but the original bytes are kept, so
			// re-serializing writes them unchanged.
			if (Internal.isValidUtf8(bs)) {
				label = s;
			}
			return s;
		}
	}

	private ByteString getLabelBytes() {
		Object ref = label;
		if (ref instanceof String) {
			// Encodes once and keeps the bytes, so repeated size and write calls reuse the same
			// ByteString; a later getLabel turns it back into a String.
			ByteString b = ByteString.copyFromUtf8((String) ref);
			label = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// optional int32 priority = 6;
	public static final int PRIORITY_FIELD_NUMBER = 6;
	int priority;

	public boolean hasPriority() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	public int getPriority() {
		return priority;
	}

	// optional bytes payload = 7;
	public static final int PAYLOAD_FIELD_NUMBER = 7;
	ByteString payload;

	public boolean hasPayload() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	public ByteString getPayload() {
		return payload;
	}

	// optional bytes digest = 8;
	public static final int DIGEST_FIELD_NUMBER = 8;
	ByteString digest;

	public boolean hasDigest() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	public ByteString getDigest() {
		return digest;
	}

	/**
	 * Runs only for the default instance, from the static block; builder-made messages take these
	 * values from the builder instead.
	 */
	private void initFields() {
		version = 0;
		sessions = Collections.emptyList();
		segments = Collections.emptyList();
		revision = 0;
		label = "";
		priority = 0;
		payload = ByteString.EMPTY;
		digest = ByteString.EMPTY;
	}

	/**
	 * Caches the result of isInitialized: -1 means not yet computed, 0 means false and 1 means
	 * true. Nothing resets it, so the first answer stands for the life of the object.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// No field of this message is required, so only nested sessions and segments can make it
		// uninitialized; the first failing element stops the scan and caches 0.
		for (int i = 0; i < getSessionsCount(); i++) {
			if (!getSessions(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int i = 0; i < getSegmentsCount(); i++) {
			if (!getSegments(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Computing the total size first fills the size caches of the nested messages, which
		// writeMessage needs for each length prefix.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeInt32(1, version);
		}
		// Each list element is written as its own length-delimited record under the same tag,
		// keeping the ascending field order.
		for (int i = 0; i < sessions.size(); i++) {
			output.writeMessage(2, (MessageLite) sessions.get(i));
		}
		for (int i = 0; i < segments.size(); i++) {
			output.writeMessage(3, (MessageLite) segments.get(i));
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeInt32(4, revision);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			// Writes the label's UTF-8 bytes, which also switches the label field to its
			// ByteString form.
			output.writeBytes(5, getLabelBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeInt32(6, priority);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeBytes(7, payload);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeBytes(8, digest);
		}
	}

	/**
	 * Cached total encoded size, -1 until first computed and never reset, so the fields must not
	 * change after the first call to this method or to writeTo.
	 */
	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Costs the tag byte plus a varint: a version of 5 costs 1 + 1 = 2 bytes, while any
			// negative version is sign-extended to a 10-byte varint and costs 11.
			size += CodedOutputStream.computeInt32Size(1, version);
		}
		// Each element adds a tag, a length varint and its body; a session whose body is 10 bytes
		// adds 1 + 1 + 10 = 12.
		for (int i = 0; i < sessions.size(); i++) {
			size += CodedOutputStream.computeMessageSize(2,
					(MessageLite) sessions.get(i));
		}
		for (int i = 0; i < segments.size(); i++) {
			size += CodedOutputStream.computeMessageSize(3,
					(MessageLite) segments.get(i));
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeInt32Size(4, revision);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			// A label of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
			size += CodedOutputStream.computeBytesSize(5, getLabelBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeInt32Size(6, priority);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeBytesSize(7, payload);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeBytesSize(8, digest);
		}
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	/**
	 * Java serialization writes the object returned by the superclass in place of this message.
	 */
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static Batch parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		// Every parseFrom overload follows the same path: a new empty builder, one mergeFrom for
		// the given source and registry, then buildParsed.
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Batch parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder().mergeFrom(data,
				extensionRegistry)).buildParsed();
	}

	public static Batch parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Batch parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder().mergeFrom(data,
				extensionRegistry)).buildParsed();
	}

	public static Batch parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Batch parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (newBuilder().mergeFrom(input,
				extensionRegistry)).buildParsed();
	}

	public static Batch parseDelimitedFrom(InputStream input)
			throws IOException {
		BatchBuilder builder = newBuilder();
		// A false result from mergeDelimitedFrom becomes null rather than an exception, so loops
		// reading consecutive delimited messages must check each result for null.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Batch parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		BatchBuilder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Batch parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Batch parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static BatchBuilder newBuilder() {
		return BatchBuilder.create();
	}

	/**
	 * Returns an empty builder, unlike toBuilder, which starts from a copy of this message's
	 * fields.
	 */
	public MessageLite.Builder newBuilderForType() {
		return newBuilderInstance();
	}

	public static BatchBuilder newBuilder(Batch prototype) {
		// Merges the prototype's fields into a fresh builder; toBuilder and copyToBuilder both end
		// here.
		return newBuilder().mergeFrom(prototype);
	}

	public MessageLite.Builder toBuilder() {
		return copyToBuilder();
	}

	public BatchBuilder newBuilderInstance() {
		return newBuilder();
	}

	public BatchBuilder copyToBuilder() {
		return newBuilder(this);
	}

	/**
	 * Presence bits for the optional fields: 0x1 version, 0x2 revision, 0x4 label, 0x8 priority,
	 * 0x10 payload, 0x20 digest.
	 */
	int bitField0_;
	static {
		// The default instance gets its field defaults here but never any presence bit, so every
		// has method on it returns false.
		defaultInstance = new Batch(true);
		defaultInstance.initFields();
	}
}
