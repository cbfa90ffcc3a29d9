/*
 * Protobuf lite message with an optional version and count, a repeated list of name strings and
 * four optional nested messages, one of which is another Settings2. Each singular field has a
 * presence bit in bitField0_ that writeTo and getSerializedSize test before emitting it. Parsing
 * merges input into a fresh RequestBuilder2 and calls buildParsed, and toBuilder copies an
 * instance back into a builder. Validity and encoded size are each computed once and then cached.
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

public final class Settings2 extends GeneratedMessageLite implements
	SettingsOrBuilder {

	// Use Settings2.newBuilder() to construct.
	Settings2(RequestBuilder2 builder) {
		super(builder);
	}

	/**
	 * Leaves every field at its Java default; only the default instance is made this way before
	 * initFields fills it.
	 */
	private Settings2(boolean noInit) {
	}

	private static final Settings2 DEFAULT_INSTANCE;
	static {
		// Because DEFAULT_INSTANCE is assigned before initFields runs, the
		// Settings2.getDefaultInstance() call inside initFields returns this same object, so the
		// default's extra field points to itself; its bitField0_ is 0, so hasExtra is false and
		// isInitialized never recurses into it.
		DEFAULT_INSTANCE = new Settings2(true);
		DEFAULT_INSTANCE.initFields();
	}

	public static Settings2 getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public Settings2 getDefaultInstanceForType() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Presence bits: version 0x1, info 0x2, extra 0x4, options 0x8, details 0x10, count 0x20.
	 * names has no bit; its presence is its size.
	 */
	int bitField0_;
	// optional int32 version = 1;
	public static final int VERSION_FIELD_NUMBER = 1;
	int version;

	@Override
	public boolean hasVersion() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public int getVersion() {
		return version;
	}

	// repeated string names = 2;
	public static final int NAMES_FIELD_NUMBER = 2;
	LazyStringList names;

	@Override
	public List getNamesList() {
		// Hands out the stored list object itself; on the default instance that is
		// LazyStringArrayList.EMPTY.
		return names;
	}

	@Override
	public int getNamesCount() {
		return names.size();
	}

	@Override
	public String getNames(int index) {
		return names.get(index);
	}

	// optional int32 count = 7;
	public static final int COUNT_FIELD_NUMBER = 7;
	int count;

	@Override
	public boolean hasCount() {
		return ((bitField0_ & 0x00000020) == 0x00000020);
	}

	@Override
	public int getCount() {
		return count;
	}

	// optional CacheLabel info = 3;
	public static final int INFO_FIELD_NUMBER = 3;
	CacheLabel info;

	@Override
	public boolean hasInfo() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	@Override
	public CacheLabel getInfo() {
		return info;
	}

	// optional Settings2 extra = 4;
	public static final int EXTRA_FIELD_NUMBER = 4;
	Settings2 extra;

	@Override
	public boolean hasExtra() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	@Override
	public Settings2 getExtra() {
		return extra;
	}

	// optional CacheKey options = 5;
	public static final int OPTIONS_FIELD_NUMBER = 5;
	CacheKey options;

	@Override
	public boolean hasOptions() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	@Override
	public CacheKey getOptions() {
		return options;
	}

	// optional Record details = 6;
	public static final int DETAILS_FIELD_NUMBER = 6;
	Record details;

	@Override
	public boolean hasDetails() {
		return ((bitField0_ & 0x00000010) == 0x00000010);
	}

	@Override
	public Record getDetails() {
		return details;
	}

	/**
	 * Gives the default instance zero numbers, an empty name list and each nested type's default
	 * instance, so its getters return these values rather than null.
	 */
	private void initFields() {
		version = 0;
		names = LazyStringArrayList.EMPTY;
		info = com.solvadex.proto.CacheLabel.getDefaultInstance();
		extra = com.solvadex.proto.Settings2.getDefaultInstance();
		options = com.solvadex.proto.CacheKey.getDefaultInstance();
		details = com.solvadex.proto.Record.getDefaultInstance();
		count = 0;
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

		// Only extra and details are checked. An unset field passes, while a set one must itself
		// be initialized.
		if (hasExtra()) {
			if (!getExtra().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		if (hasDetails()) {
			if (!getDetails().isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		// The cached verdict is returned later without re-reading the fields, so it holds only
		// while the message stays unchanged.
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Run first so this message's size and the nested sizes are cached before writeMessage
		// writes the length prefixes.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeInt32(1, version);
		}
		// Output follows field-number order, so names come right after version, and count, field
		// 7, is written last.
		for (int i = 0; i < names.size(); i++) {
			output.writeBytes(2, names.getByteString(i));
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeMessage(3, info);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeMessage(4, extra);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeMessage(5, options);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			output.writeMessage(6, details);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			output.writeInt32(7, count);
		}
	}

	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeInt32Size(1, version);
		}
		{
			// Field 2 with the length-delimited wire type has the one-byte tag 18, hence one extra
			// byte per name. For names "x" and "yz": (1+1)+(1+2)=5 data bytes plus 2 tag bytes
			// gives 7.
			int dataSize = 0;
			for (int i = 0; i < names.size(); i++) {
				dataSize += CodedOutputStream.computeBytesSizeNoTag(names.getByteString(i));
			}
			size += dataSize;
			size += 1 * getNamesList().size();
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeMessageSize(3, info);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeMessageSize(4, extra);
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream.computeMessageSize(5, options);
		}
		if (((bitField0_ & 0x00000010) == 0x00000010)) {
			size += CodedOutputStream.computeMessageSize(6, details);
		}
		if (((bitField0_ & 0x00000020) == 0x00000020)) {
			size += CodedOutputStream.computeInt32Size(7, count);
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
	 * buildParsed; the registry variants pass the registry on to mergeFrom.
	 */
	public static Settings2 parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Settings2 parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder()
				.mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static Settings2 parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildParsed();
	}

	public static Settings2 parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return (newBuilder()
				.mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static Settings2 parseFrom(InputStream input) throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Settings2 parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return (newBuilder().mergeFrom(input,
				extensionRegistry)).buildParsed();
	}

	/**
	 * Returns null whenever mergeDelimitedFrom returns false, so a caller reading a sequence of
	 * messages must check for null.
	 */
	public static Settings2 parseDelimitedFrom(InputStream input)
			throws IOException {
		RequestBuilder2 builder = newBuilder();
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Settings2 parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		RequestBuilder2 builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static Settings2 parseFrom(CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildParsed();
	}

	public static Settings2 parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static RequestBuilder2 newBuilder() {
		return RequestBuilder2.create();
	}

	@Override
	public RequestBuilder2 newBuilderForType() {
		return newBuilder();
	}

	/**
	 * The returned builder already has prototype merged in, ready for changes before building.
	 */
	public static RequestBuilder2 newBuilder(Settings2 prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public RequestBuilder2 toBuilder() {
		return newBuilder(this);
	}
}
