/*
 * Holds one protocol-buffer message of exchange settings: a version, address and token strings, a
 * last-sync value, several long timing values, a mode and a repeated list of HashMapStringString
 * entries. Each scalar field has a presence bit in bitField0_. The has* methods, writeTo and
 * getSerializedSize all test that bit, so a field whose bit is clear reads as its default and is
 * never written. Instances are made through ExchangeConfigBuilder: newBuilder, toBuilder, and the
 * parseFrom family, which merge input into a fresh builder and then call buildParsed. The shared
 * default instance is filled once by initFields in a static block.
 */
package com.solvadex.services.exchange;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ExchangeConfig extends GeneratedMessage implements ExchangeConfigOrBuilder{
	/**
	 * Only the superclass is given the builder here; this constructor assigns no field itself, so
	 * every field stays at its Java default until it is set from within the package.
	 */
	ExchangeConfig(ExchangeConfigBuilder builder) {
	    super(builder);
	  }
	  /**
	   * Used only to create defaultInstance; the boolean is ignored and the static block below
	   * fills the fields.
	   */
	  private ExchangeConfig(boolean l) {}
	  private static final ExchangeConfig defaultInstance = new ExchangeConfig(true);
	  static {
	    // Sets the default values but leaves bitField0_ at 0, so every has* method on the default
	    // instance returns false while the getters return values such as a timeout of 90000.
	    defaultInstance.initFields();
	  }
	  public static ExchangeConfig getDefaultInstance() {
	    return defaultInstance;
	  }

	  /**
	   * One presence bit per optional scalar field, from 0x001 for version up to 0x400 for mode;
	   * entry has no bit and is present whenever its list is non-empty.
	   */
	  int bitField0_;

	  public static final int VERSION_FIELD_NUMBER = 1;
	  int version_;
	  public boolean hasVersion() {
	    return ((bitField0_ & 0x00000001) == 0x00000001);
	  }
	  public int getVersion() {
	    return version_;
	  }
	  

	  public static final int ADDRESS_FIELD_NUMBER = 2;
	  /**
	   * Holds either a String or a ByteString, and the two accessors below swap it between the two
	   * forms on demand.
	   */
	  Object address_;
	  public boolean hasAddress() {
	    return ((bitField0_ & 0x00000002) == 0x00000002);
	  }
	  /**
	   * A ByteString value is decoded as UTF-8, and the String is cached back only when the bytes
	   * are valid UTF-8. Invalid bytes are decoded again on every call, and the original bytes
	   * stay in place for serialization.
	   */
	  public String getAddress() {
	    Object ref = address_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      ByteString bs = (ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (Internal.isValidUtf8(bs)) {
	        address_ = s;
	      }
	      return s;
	    }
	  }
	  /**
	   * The reverse of getAddress: a String is encoded to UTF-8 and the field is replaced by the
	   * ByteString, so a later getAddress has to decode it again. writeTo and getSerializedSize
	   * both read the field through this method.
	   */
	  private ByteString getAddressBytes() {
	    Object ref = address_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      address_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	  }
	  

	  public static final int TOKEN_FIELD_NUMBER = 3;
	  Object token_;
	  public boolean hasToken() {
	    return ((bitField0_ & 0x00000004) == 0x00000004);
	  }
	  /**
	   * Same lazy decoding and caching rule as getAddress, applied to token_.
	   */
	  public String getToken() {
	    Object ref = token_;
	    if (ref instanceof String) {
	      return (String) ref;
	    } else {
	      ByteString bs = (ByteString) ref;
	      String s = bs.toStringUtf8();
	      if (Internal.isValidUtf8(bs)) {
	        token_ = s;
	      }
	      return s;
	    }
	  }
	  /**
	   * Same encoding and caching rule as getAddressBytes; used only when serializing.
	   */
	  private ByteString getTokenBytes() {
	    Object ref = token_;
	    if (ref instanceof String) {
	      ByteString b = 
	          ByteString.copyFromUtf8((String) ref);
	      token_ = b;
	      return b;
	    } else {
	      return (ByteString) ref;
	    }
	  }
	  

	  public static final int LAST_SYNC_FIELD_NUMBER = 4;
	  long lastSync_;
	  public boolean hasLastSync() {
	    return ((bitField0_ & 0x00000008) == 0x00000008);
	  }
	  public long getLastSync() {
	    return lastSync_;
	  }
	  

	  /**
	   * Field numbers are not contiguous (4, 6, 8, 10, 12, 14, 16, 17, 18), and writeTo and
	   * getSerializedSize repeat them as literals, so renumbering a field means changing the
	   * constant and both methods together.
	   */
	  public static final int TIMEOUT_FIELD_NUMBER = 6;
	  long timeout_;
	  public boolean hasTimeout() {
	    return ((bitField0_ & 0x00000010) == 0x00000010);
	  }
	  public long getTimeout() {
	    return timeout_;
	  }
	  

	  public static final int CACHE_DURATION_FIELD_NUMBER = 8;
	  long cacheDuration_;
	  public boolean hasCacheDuration() {
	    return ((bitField0_ & 0x00000020) == 0x00000020);
	  }
	  public long getCacheDuration() {
	    return cacheDuration_;
	  }
	  

	  public static final int POLL_INTERVAL_FIELD_NUMBER = 10;
	  long pollInterval_;
	  public boolean hasPollInterval() {
	    return ((bitField0_ & 0x00000040) == 0x00000040);
	  }
	  public long getPollInterval() {
	    return pollInterval_;
	  }
	  
	  public static final int RETRY_INTERVAL_FIELD_NUMBER = 12;
	  long retryInterval_;
	  public boolean hasRetryInterval() {
	    return ((bitField0_ & 0x00000080) == 0x00000080);
	  }
	  public long getRetryInterval() {
	    return retryInterval_;
	  }
	  

	  public static final int SYNC_INTERVAL_FIELD_NUMBER = 14;
	  long syncInterval_;
	  public boolean hasSyncInterval() {
	    return ((bitField0_ & 0x00000100) == 0x00000100);
	  }
	  public long getSyncInterval() {
	    return syncInterval_;
	  }
	  

	  public static final int HEARTBEAT_INTERVAL_FIELD_NUMBER = 16;
	  long heartbeatInterval_;
	  public boolean hasHeartbeatInterval() {
	    return ((bitField0_ & 0x00000200) == 0x00000200);
	  }
	  public long getHeartbeatInterval() {
	    return heartbeatInterval_;
	  }
	  

	  public static final int MODE_FIELD_NUMBER = 17;
	  int mode_;
	  public boolean hasMode() {
	    return ((bitField0_ & 0x00000400) == 0x00000400);
	  }
	  public int getMode() {
	    return mode_;
	  }
	  

	  public static final int ENTRY_FIELD_NUMBER = 18;
	  /**
	   * Raw list that initFields sets to an immutable empty list; elements are cast to the entry
	   * types when read by index.
	   */
	  List entry_;
	  public List getEntryList() {
	    return entry_;
	  }
	  public List
	      getEntryOrBuilderList() {
	    return entry_;
	  }
	  public int getEntryCount() {
	    return entry_.size();
	  }
	  /**
	   * The element is cast to HashMapStringString, so the list must hold only that type. An index
	   * outside 0..count-1 throws from the list itself.
	   */
	  public HashMapStringString getEntry(int index) {
	    return (HashMapStringString) entry_.get(index);
	  }
	  public HashMapStringStringOrBuilder getEntryOrBuilder(
	      int index) {
	    return (HashMapStringStringOrBuilder) entry_.get(index);
	  }
	  
	  /**
	   * Durations are in milliseconds, as the existing comments imply: 86400000 = 24*60*60*1000,
	   * 60*60*1000L = 3,600,000, 10*60*1000L = 600,000, and a timeout of 90000 is 90 seconds.
	   */
	  private void initFields() {
	    version_ = 0;
	    address_ = "";
	    token_ = "";
	    lastSync_ = 0L;
	    timeout_ = 90000L;
	    cacheDuration_ = 86400000L; //24hours
	    pollInterval_ = 60*60*1000L; //1 hour
	    retryInterval_ = 60*60*1000L; //1 hour
	    syncInterval_ = 60*60*1000L; //1 hour
	    heartbeatInterval_ = 10*60*1000L; //10 minutes
	    mode_ = 0;
	    entry_ = Collections.emptyList();
	  }
	  /**
	   * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
	   */
	  private byte memoizedIsInitialized = -1;
	  @Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized != -1) return isInitialized == 1;

	    // Version is the only scalar that must be present; without it the result is false whatever
	    // the entries hold.
	    if (!hasVersion()) {
	      memoizedIsInitialized = 0;
	      return false;
	    }
	    // Every entry must itself be initialized; the first failing entry stops the loop and
	    // caches false.
	    for (int i = 0; i < getEntryCount(); i++) {
	      if (!getEntry(i).isInitialized()) {
	        
	        memoizedIsInitialized = 0;
	        return false;
	      }
	    }
	    memoizedIsInitialized = 1;
	    return true;
	  }

	  public void writeTo(CodedOutputStream output)
	                      throws IOException {
	    // Computes and caches the size before any bytes are written, converting address and token
	    // to bytes on the way.
	    getSerializedSize();
	    // Known fields are written in ascending field-number order, each only when its bit is set.
	    // Version and mode are written as int32, the other numbers as int64.
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      output.writeInt32(1, version_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      output.writeBytes(2, getAddressBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      output.writeBytes(3, getTokenBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      output.writeInt64(4, lastSync_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      output.writeInt64(6, timeout_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      output.writeInt64(8, cacheDuration_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      output.writeInt64(10, pollInterval_);
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      output.writeInt64(12, retryInterval_);
	    }
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      output.writeInt64(14, syncInterval_);
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      output.writeInt64(16, heartbeatInterval_);
	    }
	    if (((bitField0_ & 0x00000400) == 0x00000400)) {
	      output.writeInt32(17, mode_);
	    }
	    // Each entry is written as a length-delimited field 18 in list order; an empty list writes
	    // nothing.
	    for (int i = 0; i < entry_.size(); i++) {
	      output.writeMessage(18, (MessageLite) entry_.get(i));
	    }
	    // Unknown fields kept from parsing are written after the known ones, so unrecognized data
	    // survives a round trip.
	    getUnknownFields().writeTo(output);
	  }

	  /**
	   * -1 means not yet computed; once set, the size is returned without being recomputed.
	   */
	  private int memoizedSerializedSize = -1;
	  public int getSerializedSize() {
	    int size = memoizedSerializedSize;
	    if (size != -1) return size;

	    // Mirrors writeTo field for field, adding tag size plus value size. For example, version 5
	    // costs 1 tag byte plus 1 varint byte, 2 in total, while a negative int32 value takes 10
	    // value bytes.
	    size = 0;
	    if (((bitField0_ & 0x00000001) == 0x00000001)) {
	      size += CodedOutputStream
	        .computeInt32Size(1, version_);
	    }
	    if (((bitField0_ & 0x00000002) == 0x00000002)) {
	      size += CodedOutputStream
	        .computeBytesSize(2, getAddressBytes());
	    }
	    if (((bitField0_ & 0x00000004) == 0x00000004)) {
	      size += CodedOutputStream
	        .computeBytesSize(3, getTokenBytes());
	    }
	    if (((bitField0_ & 0x00000008) == 0x00000008)) {
	      size += CodedOutputStream
	        .computeInt64Size(4, lastSync_);
	    }
	    if (((bitField0_ & 0x00000010) == 0x00000010)) {
	      size += CodedOutputStream
	        .computeInt64Size(6, timeout_);
	    }
	    if (((bitField0_ & 0x00000020) == 0x00000020)) {
	      size += CodedOutputStream
	        .computeInt64Size(8, cacheDuration_);
	    }
	    if (((bitField0_ & 0x00000040) == 0x00000040)) {
	      size += CodedOutputStream
	        .computeInt64Size(10, pollInterval_);
	    }
	    if (((bitField0_ & 0x00000080) == 0x00000080)) {
	      size += CodedOutputStream
	        .computeInt64Size(12, retryInterval_);
	    }
	    if (((bitField0_ & 0x00000100) == 0x00000100)) {
	      size += CodedOutputStream
	        .computeInt64Size(14, syncInterval_);
	    }
	    if (((bitField0_ & 0x00000200) == 0x00000200)) {
	      size += CodedOutputStream
	        .computeInt64Size(16, heartbeatInterval_);
	    }
	    if (((bitField0_ & 0x00000400) == 0x00000400)) {
	      size += CodedOutputStream
	        .computeInt32Size(17, mode_);
	    }
	    for (int i = 0; i < entry_.size(); i++) {
	      size += CodedOutputStream
	        .computeMessageSize(18, (MessageLite) entry_.get(i));
	    }
	    // Unknown fields count toward the size because writeTo emits them too.
	    size += getUnknownFields().getSerializedSize();
	    memoizedSerializedSize = size;
	    return size;
	  }

	  private static final long serialVersionUID = 0L;
	  @Override
	  protected Object writeReplace() throws java.io.ObjectStreamException {
	    return super.writeReplace();
	  }

	  public static ExchangeConfig parseFrom(
	      ByteString data)
	      throws InvalidProtocolBufferException {
	    // Every parseFrom overload follows the same path: a fresh builder, mergeFrom on the given
	    // source (with the extension registry when one is passed), then buildParsed.
	    return newBuilder().mergeFrom(data).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(
	      ByteString data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(byte[] data)
	      throws InvalidProtocolBufferException {
	    return newBuilder().mergeFrom(data).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(
	      byte[] data,
	      ExtensionRegistryLite extensionRegistry)
	      throws InvalidProtocolBufferException {
	    return newBuilder().mergeFrom(data, extensionRegistry).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(InputStream input)
	      throws IOException {
	    return newBuilder().mergeFrom(input).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return (newBuilder().mergeFrom(input, extensionRegistry))
	             .buildParsed();
	  }
	  /**
	   * Returns null instead of a message when mergeDelimitedFrom returns false, so callers
	   * reading a sequence of messages must check for null.
	   */
	  public static ExchangeConfig parseDelimitedFrom(InputStream input)
	      throws IOException {
	    ExchangeConfigBuilder builder = newBuilder();
	    if (builder.mergeDelimitedFrom(input)) {
	      ExchangeConfig j = builder.buildParsed();
	      return j;
	    }
	    return null;
	  }
	  public static ExchangeConfig parseDelimitedFrom(
	      InputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    ExchangeConfigBuilder builder = newBuilder();
	    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
	    	ExchangeConfig j = builder.buildParsed();
	      return j;
	    }
	    return null;
	  }
	  public static ExchangeConfig parseFrom(
	      CodedInputStream input)
	      throws IOException {
	    return newBuilder().mergeFrom(input).buildParsed();
	  }
	  public static ExchangeConfig parseFrom(
	      CodedInputStream input,
	      ExtensionRegistryLite extensionRegistry)
	      throws IOException {
	    return newBuilder().mergeFrom(input, extensionRegistry)
	             .buildParsed();
	  }

	  public static ExchangeConfigBuilder newBuilder() { return ExchangeConfigBuilder.create(); }
	  public ExchangeConfigBuilder newBuilderForType() { return newBuilder(); }
	  /**
	   * Copies the prototype's values into a fresh builder; toBuilder uses this with the current
	   * message.
	   */
	  public static ExchangeConfigBuilder newBuilder(ExchangeConfig prototype) {
	    return newBuilder().mergeFrom(prototype);
	  }
	  public ExchangeConfigBuilder toBuilder() { return newBuilder(this); }
	  @Override
	  protected ExchangeConfigBuilder newBuilderForType(
	      BuilderParent parent) {
	    // Creates a builder attached to a parent builder, which GeneratedMessage asks for when
	    // this message is built as a nested field.
	    ExchangeConfigBuilder builder = new ExchangeConfigBuilder(parent);
	    return builder;
	  }
	  public final static Descriptor
	      getDescriptor() {
	    // The descriptor and the accessor table come from DataExchangeVarsProto, and
	    // GeneratedMessage's reflective access relies on them matching the fields declared here.
	    return DataExchangeVarsProto.varsDescriptor;
	  }

	  protected FieldAccessorTable
	      internalGetFieldAccessorTable() {
	    return DataExchangeVarsProto.varsAccessorTable;
	  }

	  public ExchangeConfig getDefaultInstanceForType() {
	    return defaultInstance;
	  }


	
}
