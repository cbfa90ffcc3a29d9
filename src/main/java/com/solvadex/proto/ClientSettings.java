/*
 * Holds a protobuf-lite message of 22 optional fields and converts it to and from the wire format:
 * twelve int or boolean values numbered 1 to 12, and ten strings numbered 13 to 22. Each field's
 * presence is one bit in bitField0_, and each getter returns the stored value, or the initFields
 * default when nothing has filled it. Serializing runs writeTo, which first calls
 * getSerializedSize so the size is cached, then writes each present field in field-number order.
 * Every parseFrom and parseDelimitedFrom merges its input into a fresh ClientSettingsBuilder and
 * returns what buildParsed produces. String fields switch between String and ByteString form
 * depending on which accessor ran last.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class ClientSettings extends GeneratedMessageLite implements SettingsOrBuilder2 {
  private static final long SERIAL_VERSION_UID = 0L;

  /**
   * Builds a populated instance from a builder, which goes to the superclass constructor. No
   * method in this class assigns bitField0_, and only initFields assigns field values, so an
   * instance gets its content through this path.
   */
  ClientSettings(ClientSettingsBuilder builder) {
    super(builder);
  }
  /**
   * Skips the builder so the shared default instance can be created during class initialization;
   * the flag argument is not read.
   */
  private ClientSettings(boolean noInit) {}
  
  /**
   * Shared instance with every presence bit clear, so each hasXxx returns false and each getter
   * returns its initFields default.
   */
  private static final ClientSettings defaultInstance = new ClientSettings(true);
  static {
    // Needed because the private constructor assigns nothing. Without it, the numeric fields would
    // stay zero and the string fields null, and the string getters would throw when they call
    // toStringUtf8 on null.
    defaultInstance.initFields();
  }
  public static ClientSettings getDefaultInstance() {
    return defaultInstance;
  }
  
  @Override
  public ClientSettings getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  // Presence bits, one per field in field-number order (bit 0 = field 1).
  int bitField0_;
  
  public static final int RETRY_COUNT_FIELD_NUMBER = 1;
  int retryCount_;
  /**
   * hasRetryCount tests bit 0. With bitField0_ = 0x5, retry count and batch size are present and
   * max retries is not, because bits 0 and 2 are set and bit 1 is clear.
   */
  @Override public boolean hasRetryCount() { return (bitField0_ & 0x00000001) == 0x00000001; }
  @Override public int getRetryCount() { return retryCount_; }
  
  public static final int MAX_RETRIES_FIELD_NUMBER = 2;
  int maxRetries_;
  @Override public boolean hasMaxRetries() { return (bitField0_ & 0x00000002) == 0x00000002; }
  @Override public int getMaxRetries() { return maxRetries_; }
  
  public static final int BATCH_SIZE_FIELD_NUMBER = 3;
  int batchSize_;
  @Override public boolean hasBatchSize() { return (bitField0_ & 0x00000004) == 0x00000004; }
  @Override public int getBatchSize() { return batchSize_; }
  
  public static final int TIMEOUT_MILLIS_FIELD_NUMBER = 4;
  int timeoutMillis_;
  @Override public boolean hasTimeoutMillis() { return (bitField0_ & 0x00000008) == 0x00000008; }
  @Override public int getTimeoutMillis() { return timeoutMillis_; }
  
  public static final int CONNECT_TIMEOUT_MILLIS_FIELD_NUMBER = 5;
  int connectTimeoutMillis_;
  @Override public boolean hasConnectTimeoutMillis() { return (bitField0_ & 0x00000010) == 0x00000010; }
  @Override public int getConnectTimeoutMillis() { return connectTimeoutMillis_; }
  
  public static final int CACHE_EXPIRY_MILLIS_FIELD_NUMBER = 6;
  int cacheExpiryMillis_;
  @Override public boolean hasCacheExpiryMillis() { return (bitField0_ & 0x00000020) == 0x00000020; }
  @Override public int getCacheExpiryMillis() { return cacheExpiryMillis_; }
  
  public static final int REFRESH_INTERVAL_MILLIS_FIELD_NUMBER = 7;
  int refreshIntervalMillis_;
  @Override public boolean hasRefreshIntervalMillis() { return (bitField0_ & 0x00000040) == 0x00000040; }
  @Override public int getRefreshIntervalMillis() { return refreshIntervalMillis_; }
  
  public static final int THREAD_COUNT_FIELD_NUMBER = 8;
  int threadCount_;
  @Override public boolean hasThreadCount() { return (bitField0_ & 0x00000080) == 0x00000080; }
  @Override public int getThreadCount() { return threadCount_; }
  
  public static final int PORT_FIELD_NUMBER = 9;
  int port_;
  @Override public boolean hasPort() { return (bitField0_ & 0x00000100) == 0x00000100; }
  @Override public int getPort() { return port_; }
  
  public static final int SAMPLE_RATE_FIELD_NUMBER = 10;
  int sampleRate_;
  @Override public boolean hasSampleRate() { return (bitField0_ & 0x00000200) == 0x00000200; }
  @Override public int getSampleRate() { return sampleRate_; }
  
  public static final int ENABLED_FIELD_NUMBER = 11;
  boolean enabled_;
  @Override public boolean hasEnabled() { return (bitField0_ & 0x00000400) == 0x00000400; }
  @Override public boolean getEnabled() { return enabled_; }
  
  public static final int PRIORITY_FIELD_NUMBER = 12;
  int priority_;
  @Override public boolean hasPriority() { return (bitField0_ & 0x00000800) == 0x00000800; }
  @Override public int getPriority() { return priority_; }
  
  // String fields hold either a String or a ByteString and are converted lazily.
  public static final int HOST_FIELD_NUMBER = 13;
  /**
   * Holds either a String or a ByteString. getHost and getHostBytes replace it with whichever form
   * they produce, and any other type would make their casts throw.
   */
  Object host_;
  @Override public boolean hasHost() { return (bitField0_ & 0x00001000) == 0x00001000; }
  @Override
  public String getHost() {
    Object ref = host_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    // Decodes again on every call while the field still holds bytes. Malformed sequences come back
    // as replacement characters, so the returned text may not match the original bytes.
    String s = bs.toStringUtf8();
    // Caches the decoded String only when the bytes are valid UTF-8. A field with malformed bytes
    // therefore keeps its ByteString, and writeTo still emits the exact bytes it received rather
    // than the replaced text.
    if (Internal.isValidUtf8(bs)) {
      host_ = s;
    }
    return s;
  }
  
  public static final int PATH_FIELD_NUMBER = 14;
  Object path_;
  @Override public boolean hasPath() { return (bitField0_ & 0x00002000) == 0x00002000; }
  @Override
  public String getPath() {
    Object ref = path_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      path_ = s;
    }
    return s;
  }
  
  public static final int TOKEN_FIELD_NUMBER = 15;
  Object token_;
  @Override public boolean hasToken() { return (bitField0_ & 0x00004000) == 0x00004000; }
  @Override
  public String getToken() {
    Object ref = token_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      token_ = s;
    }
    return s;
  }
  
  public static final int REGION_FIELD_NUMBER = 16;
  Object region_;
  @Override public boolean hasRegion() { return (bitField0_ & 0x00008000) == 0x00008000; }
  @Override
  public String getRegion() {
    Object ref = region_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      region_ = s;
    }
    return s;
  }
  
  public static final int USER_AGENT_FIELD_NUMBER = 17;
  Object userAgent_;
  @Override public boolean hasUserAgent() { return (bitField0_ & 0x00010000) == 0x00010000; }
  @Override
  public String getUserAgent() {
    Object ref = userAgent_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      userAgent_ = s;
    }
    return s;
  }
  
  public static final int LOCALE_FIELD_NUMBER = 18;
  Object locale_;
  @Override public boolean hasLocale() { return (bitField0_ & 0x00020000) == 0x00020000; }
  @Override
  public String getLocale() {
    Object ref = locale_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      locale_ = s;
    }
    return s;
  }
  
  public static final int DEVICE_ID_FIELD_NUMBER = 19;
  Object deviceId_;
  @Override public boolean hasDeviceId() { return (bitField0_ & 0x00040000) == 0x00040000; }
  @Override
  public String getDeviceId() {
    Object ref = deviceId_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      deviceId_ = s;
    }
    return s;
  }
  
  public static final int APP_VERSION_FIELD_NUMBER = 20;
  Object appVersion_;
  @Override public boolean hasAppVersion() { return (bitField0_ & 0x00080000) == 0x00080000; }
  @Override
  public String getAppVersion() {
    Object ref = appVersion_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      appVersion_ = s;
    }
    return s;
  }
  
  public static final int ENDPOINT_FIELD_NUMBER = 21;
  Object endpoint_;
  @Override public boolean hasEndpoint() { return (bitField0_ & 0x00100000) == 0x00100000; }
  @Override
  public String getEndpoint() {
    Object ref = endpoint_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      endpoint_ = s;
    }
    return s;
  }
  
  public static final int API_KEY_FIELD_NUMBER = 22;
  Object apiKey_;
  @Override public boolean hasApiKey() { return (bitField0_ & 0x00200000) == 0x00200000; }
  @Override
  public String getApiKey() {
    Object ref = apiKey_;
    if (ref instanceof String) {
      return (String) ref;
    }
    ByteString bs = (ByteString) ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      apiKey_ = s;
    }
    return s;
  }
  
  /**
   * Sets the values that getters return when a field is absent. The string fields start in String
   * form, so the first getXxxBytes call on each encodes and caches it.
   */
  private void initFields() {
    retryCount_ = 0;
    maxRetries_ = 5;
    batchSize_ = 10;
    timeoutMillis_ = 300000;
    connectTimeoutMillis_ = 25000;
    cacheExpiryMillis_ = 1209600000;
    refreshIntervalMillis_ = 86400000;
    threadCount_ = 10;
    port_ = 2878;
    sampleRate_ = 118;
    enabled_ = false;
    priority_ = 0;
    host_ = "";
    path_ = "";
    token_ = "";
    region_ = "";
    userAgent_ = "";
    locale_ = "";
    deviceId_ = "";
    appVersion_ = "";
    endpoint_ = "";
    apiKey_ = "";
  }
  /**
   * Three-state cache: -1 means not yet computed, 0 false, 1 true. The answer is fixed after the
   * first call because no method in this class alters presence.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Retry count is the only field whose absence fails this check. Because all its bits are
    // clear, the default instance reports false.
    if (!hasRetryCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // The return value is ignored; the call fills memoizedSerializedSize before any bytes are
    // written.
    getSerializedSize();
    if (hasRetryCount()) {
      // Int32 values go out as varints. A retry count of 3 takes one tag byte and one value byte,
      // while a negative value is sign-extended to ten value bytes.
      output.writeInt32(1, getRetryCount());
    }
    if (hasMaxRetries()) {
      output.writeInt32(2, getMaxRetries());
    }
    if (hasBatchSize()) {
      output.writeInt32(3, getBatchSize());
    }
    if (hasTimeoutMillis()) {
      output.writeInt32(4, getTimeoutMillis());
    }
    if (hasConnectTimeoutMillis()) {
      output.writeInt32(5, getConnectTimeoutMillis());
    }
    if (hasCacheExpiryMillis()) {
      output.writeInt32(6, getCacheExpiryMillis());
    }
    if (hasRefreshIntervalMillis()) {
      output.writeInt32(7, getRefreshIntervalMillis());
    }
    if (hasThreadCount()) {
      output.writeInt32(8, getThreadCount());
    }
    if (hasPort()) {
      output.writeInt32(9, getPort());
    }
    if (hasSampleRate()) {
      output.writeInt32(10, getSampleRate());
    }
    if (hasEnabled()) {
      // A boolean costs one tag byte and one value byte, whether true or false.
      output.writeBool(11, getEnabled());
    }
    if (hasPriority()) {
      output.writeInt32(12, getPriority());
    }
    if (hasHost()) {
      // getHostBytes converts and caches the byte form, so after a write the present string fields
      // hold ByteString values.
      output.writeBytes(13, getHostBytes());
    }
    if (hasPath()) {
      output.writeBytes(14, getPathBytes());
    }
    if (hasToken()) {
      output.writeBytes(15, getTokenBytes());
    }
    if (hasRegion()) {
      output.writeBytes(16, getRegionBytes());
    }
    if (hasUserAgent()) {
      output.writeBytes(17, getUserAgentBytes());
    }
    if (hasLocale()) {
      output.writeBytes(18, getLocaleBytes());
    }
    if (hasDeviceId()) {
      output.writeBytes(19, getDeviceIdBytes());
    }
    if (hasAppVersion()) {
      output.writeBytes(20, getAppVersionBytes());
    }
    if (hasEndpoint()) {
      output.writeBytes(21, getEndpointBytes());
    }
    if (hasApiKey()) {
      output.writeBytes(22, getApiKeyBytes());
    }
  }
  
  /**
   * -1 marks a size not yet computed. Once stored, the size is reused by every later call, which
   * holds because no method in this class changes field values or presence afterwards.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (hasRetryCount()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, getRetryCount());
    }
    if (hasMaxRetries()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, getMaxRetries());
    }
    if (hasBatchSize()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, getBatchSize());
    }
    if (hasTimeoutMillis()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, getTimeoutMillis());
    }
    if (hasConnectTimeoutMillis()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(5, getConnectTimeoutMillis());
    }
    if (hasCacheExpiryMillis()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, getCacheExpiryMillis());
    }
    if (hasRefreshIntervalMillis()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(7, getRefreshIntervalMillis());
    }
    if (hasThreadCount()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(8, getThreadCount());
    }
    if (hasPort()) {
      // With 2878 present, this field costs three bytes. Its tag, 9 << 3 = 72, fits in one byte,
      // and 2878 needs two varint bytes because it lies between 128 and 16383.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(9, getPort());
    }
    if (hasSampleRate()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, getSampleRate());
    }
    if (hasEnabled()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(11, getEnabled());
    }
    if (hasPriority()) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, getPriority());
    }
    if (hasHost()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(13, getHostBytes());
    }
    if (hasPath()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(14, getPathBytes());
    }
    if (hasToken()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(15, getTokenBytes());
    }
    if (hasRegion()) {
      // From field 16 upward the tag (16 << 3 | 2 = 130) exceeds 127. Each of these string fields
      // therefore spends two bytes on its tag, plus a length varint and its UTF-8 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(16, getRegionBytes());
    }
    if (hasUserAgent()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(17, getUserAgentBytes());
    }
    if (hasLocale()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(18, getLocaleBytes());
    }
    if (hasDeviceId()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(19, getDeviceIdBytes());
    }
    if (hasAppVersion()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(20, getAppVersionBytes());
    }
    if (hasEndpoint()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(21, getEndpointBytes());
    }
    if (hasApiKey()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(22, getApiKeyBytes());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public static ClientSettings parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The overloads differ only in the input source and whether an extension registry is passed.
    // Each merges into a new builder and returns what buildParsed produces.
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ClientSettings parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ClientSettings parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static ClientSettings parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static ClientSettings parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ClientSettings parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  public static ClientSettings parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    ClientSettingsBuilder builder = newBuilder();
    // Returns null when the builder's mergeDelimitedFrom reports false. Otherwise a length prefix
    // bounds how much is read, so several messages can follow one another in one stream.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ClientSettings parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    ClientSettingsBuilder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    } else {
      return null;
    }
  }
  public static ClientSettings parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static ClientSettings parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return newBuilder().mergeFrom(input, extensionRegistry)
             .buildParsed();
  }
  
  /**
   * Each call yields a new builder from ClientSettingsBuilder.create(), and newBuilderForType
   * returns one of the same kind.
   */
  public static ClientSettingsBuilder newBuilder() { return ClientSettingsBuilder.create(); }
  @Override
  public ClientSettingsBuilder newBuilderForType() { return newBuilder(); }
  public static ClientSettingsBuilder newBuilder(ClientSettings prototype) {
    // Merges the prototype's fields into a fresh builder; toBuilder uses this to start from this
    // message's values.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public ClientSettingsBuilder toBuilder() { return newBuilder(this); }
  
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    // Java serialization is delegated to the superclass replacement object.
    return super.writeReplace();
  }
  
  /**
   * Encodes the String as UTF-8 once and stores the ByteString back, so repeated size and write
   * passes reuse the same bytes. A later getHost call decodes it and swaps it back to a String.
   */
  private ByteString getHostBytes() {
    Object ref = host_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      host_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Same encode-and-cache step as getHostBytes, applied to path_.
   */
  private ByteString getPathBytes() {
    Object ref = path_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      path_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getTokenBytes() {
    Object ref = token_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      token_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getRegionBytes() {
    Object ref = region_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      region_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getUserAgentBytes() {
    Object ref = userAgent_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      userAgent_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getLocaleBytes() {
    Object ref = locale_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      locale_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getDeviceIdBytes() {
    Object ref = deviceId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getAppVersionBytes() {
    Object ref = appVersion_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      appVersion_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  private ByteString getEndpointBytes() {
    Object ref = endpoint_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      endpoint_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
  /**
   * Same encode-and-cache step as getHostBytes. After writeTo, apiKey_ holds bytes until getApiKey
   * converts it back.
   */
  private ByteString getApiKeyBytes() {
    Object ref = apiKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      apiKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }
}
