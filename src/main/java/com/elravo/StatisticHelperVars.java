/*
 * Protocol-buffer lite messages for the statistics store. HashMapStringLong is a key/value pair,
 * and StatisticVars holds a version, timestamps, counters, a support id and two repeated lists of
 * HashMapStringLong. A message is filled through its Builder, where every setter sets a presence
 * bit in bitField0_, then frozen by buildPartial and serialized by writeTo once getSerializedSize
 * has cached the length. Parsing takes the reverse path, through the Builder's tag loop and then
 * buildParsed. Only fields whose presence bit is set are written, and each list element becomes
 * its own record.
 */
package com.elravo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the statistics variables store (StatisticHelper vars, key "statistic_helper_vars").
 */
public final class StatisticHelperVars {
  /**
   * Not instantiable; the class only groups the two message types.
   */
  private StatisticHelperVars() {
  }

  /**
   * A string key with a long value, one entry of a currency-flow map.
   */
  public static final class HashMapStringLong extends GeneratedMessageLite {
    /**
     * Used by buildPartial, which copies the builder's field values in afterwards.
     */
    HashMapStringLong(HashMapStringLong.Builder builder) {
      super(builder);
    }
    /**
     * Only for the default instance, whose fields stay unset until initFields runs in the static
     * block below.
     */
    private HashMapStringLong(boolean noInit) {}

    /**
     * Shared empty message: all bits clear, key "" and value 0. Builder.clear copies its values,
     * and mergeFrom recognises it by identity.
     */
    private static final HashMapStringLong DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new HashMapStringLong(true);
      DEFAULT_INSTANCE.initFields();
    }
    public static HashMapStringLong getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    @Override
    public HashMapStringLong getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Presence bits: 0x1 for key and 0x2 for value. The bit, not the field's content, decides
     * whether the field is written, so setValue(0) is still serialized.
     */
    int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String, when set from code, or a ByteString, when read from the wire. The
     * accessors convert between the two on demand.
     */
    Object key_;
    public boolean hasKey() {
      return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Decodes the ByteString on first access and keeps the String only when the bytes are valid
     * UTF-8. Invalid bytes are therefore decoded again on every call, and they are written back
     * out unchanged.
     */
    public String getKey() {
      Object ref = key_;
      if (ref instanceof String) {
        return (String) ref;
      }
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        key_ = s;
      }
      return s;
    }
    /**
     * Encodes a String key once and stores the ByteString in its place, so the size computation
     * and writeTo reuse the same bytes.
     */
    private ByteString getKeyBytes() {
      Object ref = key_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        key_ = b;
        return b;
      }
      return (ByteString) ref;
    }
    public static final int VALUE_FIELD_NUMBER = 2;
    long value_;
    public boolean hasValue() {
      return (bitField0_ & 0x00000002) != 0;
    }
    public long getValue() {
      return value_;
    }

    /**
     * Runs only for the default instance. Its presence bits stay clear, so it serializes to zero
     * bytes.
     */
    private void initFields() {
      key_ = "";
      value_ = 0L;
    }

    /**
     * A cache where -1 means unknown, 0 false and 1 true. This message has no required fields, so
     * the answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Calling getSerializedSize first fills the size cache before any byte is written. A parent
     * writing this message as a nested record uses that same size for its length prefix.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // Written as tag byte 10 (field 1, length-delimited), followed by the UTF-8 length and the
        // bytes.
        output.writeBytes(1, getKeyBytes());
      }
      if ((bitField0_ & 0x00000002) != 0) {
        // Written as tag byte 16 (field 2, varint). A negative value takes the full ten varint
        // bytes.
        output.writeInt64(2, value_);
      }
    }

    /**
     * The first computed size is reused by every later call. For key "ab" and value 1, the key
     * costs 1+1+2 and the value 1+1, giving 6.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputStream.computeBytesSize(1, getKeyBytes());
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputStream.computeInt64Size(2, value_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization replacement is delegated to GeneratedMessageLite.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parse entry point merges the input into a fresh Builder and finishes with buildParsed,
     * so a failed initialization check surfaces as InvalidProtocolBufferException, not as an
     * unchecked exception.
     */
    public static HashMapStringLong parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static HashMapStringLong parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static HashMapStringLong parseFrom(java.io.InputStream input) throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static HashMapStringLong parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static HashMapStringLong.Builder newBuilder() {
      return HashMapStringLong.Builder.create();
    }
    /**
     * Copies only the prototype's present fields into a new builder.
     */
    public static HashMapStringLong.Builder newBuilder(HashMapStringLong prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public HashMapStringLong.Builder newBuilderForType() {
      return newBuilder();
    }
    @Override
    public HashMapStringLong.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * A string key with a long value, one entry of a currency-flow map.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<HashMapStringLong, HashMapStringLong.Builder> {
      /**
       * Builder state mirrors the message fields, including the presence bits that buildPartial
       * copies over unchanged.
       */
      private int bitField0_;
      private Object key_;
      private long value_;

      /**
       * clear gives a fresh builder the default instance's values.
       */
      private Builder() {
        clear();
      }
      static HashMapStringLong.Builder create() {
        return new Builder();
      }

      @Override
      public HashMapStringLong.Builder clear() {
        super.clear();
        bitField0_ = 0;
        HashMapStringLong d = HashMapStringLong.getDefaultInstance();
        key_ = d.key_;
        value_ = d.value_;
        return this;
      }

      @Override
      public HashMapStringLong.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public HashMapStringLong getDefaultInstanceForType() {
        return HashMapStringLong.getDefaultInstance();
      }

      /**
       * Throws an unchecked exception when the result reports uninitialized; for this message the
       * check always passes.
       */
      public HashMapStringLong build() {
        HashMapStringLong result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /** Like build, but a missing required field is reported as a parse error. */
      HashMapStringLong buildParsed() throws InvalidProtocolBufferException {
        HashMapStringLong result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Builds without checks. The key reference is shared with the new message; String and
       * ByteString are both immutable, so later builder changes don't reach it.
       */
      public HashMapStringLong buildPartial() {
        HashMapStringLong result = new HashMapStringLong(this);
        result.bitField0_ = bitField0_;
        result.key_ = key_;
        result.value_ = value_;
        return result;
      }

      /**
       * Builds a throwaway partial message only to ask it.
       */
      public final boolean isInitialized() {
        return buildPartial().isInitialized();
      }

      @Override
      public HashMapStringLong.Builder mergeFrom(HashMapStringLong other) {
        // The default instance is recognised by identity and merged as a no-op. Otherwise each
        // field present in other overwrites this builder's value, and absent fields keep theirs.
        if (other == HashMapStringLong.getDefaultInstance()) return this;
        if ((other.bitField0_ & 0x00000001) != 0) {
          bitField0_ |= 0x00000001;
          key_ = other.key_;
        }
        if ((other.bitField0_ & 0x00000002) != 0) {
          bitField0_ |= 0x00000002;
          value_ = other.value_;
        }
        return this;
      }

      @Override
      public HashMapStringLong.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Reads tags until readTag returns 0 at the end of input. A tag is the field number times
        // 8 plus the wire type, so 10 is field 1 as bytes and 16 is field 2 as a varint. A field
        // that appears twice keeps its last value.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              // Unknown fields are skipped. parseUnknownField returns false on an end-group tag,
              // which also ends this message.
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            case 10: {
              bitField0_ |= 0x00000001;
              key_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              value_ = input.readInt64();
              break;
            }
          }
        }
      }

      /**
       * A null key is refused. The String is stored as given and converted to bytes only when
       * serialized.
       */
      public HashMapStringLong.Builder setKey(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        key_ = value;
        return this;
      }

      public HashMapStringLong.Builder setValue(long value) {
        bitField0_ |= 0x00000002;
        value_ = value;
        return this;
      }

    }

  }

  /**
   * The statistics variables kept between sessions: last event times, currency flows, cheat counters and the
   * support id, with the version of their store.
   */
  public static final class StatisticVars extends GeneratedMessageLite {
    StatisticVars(StatisticVars.Builder builder) {
      super(builder);
    }
    private StatisticVars(boolean noInit) {}

    /**
     * Empty default: version 0, all times 0, empty immutable lists, counters 0 and support id "".
     */
    private static final StatisticVars DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new StatisticVars(true);
      DEFAULT_INSTANCE.initFields();
    }
    public static StatisticVars getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    @Override
    public StatisticVars getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Presence bits in field order: 0x1 version, 0x2 last resume time, 0x4 last device information
     * time, 0x8 last purchases time, 0x10 cheater counter, 0x20 previous cheater counter, 0x40
     * previous system time delta and 0x80 support id. The two lists have no bit and are written
     * whenever they are non-empty.
     */
    int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    int version_;
    public boolean hasVersion() {
      return (bitField0_ & 0x00000001) != 0;
    }
    public int getVersion() {
      return version_;
    }
    public static final int LAST_RESUME_EVENT_TIME_FIELD_NUMBER = 2;
    long lastResumeEventTime_;
    public boolean hasLastResumeEventTime() {
      return (bitField0_ & 0x00000002) != 0;
    }
    public long getLastResumeEventTime() {
      return lastResumeEventTime_;
    }
    public static final int LAST_DEVICE_INFORMATION_EVENT_TIME_FIELD_NUMBER = 3;
    long lastDeviceInformationEventTime_;
    public boolean hasLastDeviceInformationEventTime() {
      return (bitField0_ & 0x00000004) != 0;
    }
    public long getLastDeviceInformationEventTime() {
      return lastDeviceInformationEventTime_;
    }
    public static final int LAST_GAME_PURCHASES_EVENT_TIME_FIELD_NUMBER = 4;
    long lastGamePurchasesEventTime_;
    public boolean hasLastGamePurchasesEventTime() {
      return (bitField0_ & 0x00000008) != 0;
    }
    public long getLastGamePurchasesEventTime() {
      return lastGamePurchasesEventTime_;
    }
    public static final int IN_FLOW_CURRENCY_FIELD_NUMBER = 5;
    /**
     * Read-only in a built message. buildPartial wraps a copy with Collections.unmodifiableList,
     * and the default instance holds Collections.emptyList().
     */
    List<HashMapStringLong> inFlowCurrency_;
    public int getInFlowCurrencyCount() {
      return inFlowCurrency_.size();
    }
    public HashMapStringLong getInFlowCurrency(int index) {
      return inFlowCurrency_.get(index);
    }
    public static final int OUT_FLOW_CURRENCY_FIELD_NUMBER = 6;
    /**
     * Same layout and rules as inFlowCurrency_, under field 6.
     */
    List<HashMapStringLong> outFlowCurrency_;
    public int getOutFlowCurrencyCount() {
      return outFlowCurrency_.size();
    }
    public HashMapStringLong getOutFlowCurrency(int index) {
      return outFlowCurrency_.get(index);
    }
    public static final int CHEATER_COUNTER_FIELD_NUMBER = 7;
    int cheaterCounter_;
    public boolean hasCheaterCounter() {
      return (bitField0_ & 0x00000010) != 0;
    }
    public int getCheaterCounter() {
      return cheaterCounter_;
    }
    public static final int PREV_CHEATER_COUNTER_FIELD_NUMBER = 8;
    int prevCheaterCounter_;
    public boolean hasPrevCheaterCounter() {
      return (bitField0_ & 0x00000020) != 0;
    }
    public int getPrevCheaterCounter() {
      return prevCheaterCounter_;
    }
    public static final int PREV_SYSTEM_TIME_DELTA_FIELD_NUMBER = 9;
    /**
     * Unlike its neighbours, this field has no has-method, but bit 0x40 still decides whether
     * writeTo emits it and whether mergeFrom copies it.
     */
    long prevSystemTimeDelta_;
    public long getPrevSystemTimeDelta() {
      return prevSystemTimeDelta_;
    }
    public static final int SUPPORT_ID_FIELD_NUMBER = 10;
    /**
     * A String or a ByteString, converted lazily in the same way as the key of HashMapStringLong.
     */
    Object supportId_;
    public boolean hasSupportId() {
      return (bitField0_ & 0x00000080) != 0;
    }
    public String getSupportId() {
      Object ref = supportId_;
      if (ref instanceof String) {
        return (String) ref;
      }
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (Internal.isValidUtf8(bs)) {
        supportId_ = s;
      }
      return s;
    }
    private ByteString getSupportIdBytes() {
      Object ref = supportId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        supportId_ = b;
        return b;
      }
      return (ByteString) ref;
    }

    /**
     * Runs only for the default instance. Built and parsed messages get their values from the
     * builder instead.
     */
    private void initFields() {
      version_ = 0;
      lastResumeEventTime_ = 0L;
      lastDeviceInformationEventTime_ = 0L;
      lastGamePurchasesEventTime_ = 0L;
      inFlowCurrency_ = Collections.emptyList();
      outFlowCurrency_ = Collections.emptyList();
      cheaterCounter_ = 0;
      prevCheaterCounter_ = 0;
      prevSystemTimeDelta_ = 0L;
      supportId_ = "";
    }

    /**
     * The message is initialized only when every entry of both lists is. The entries are
     * HashMapStringLong, which always reports true, so the answer is true and is cached after the
     * first call.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      for (int i = 0; i < inFlowCurrency_.size(); i++) {
        if (!inFlowCurrency_.get(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < outFlowCurrency_.size(); i++) {
        if (!outFlowCurrency_.get(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields are emitted in field-number order. Each list element becomes its own length-delimited
     * record, tag 42 for in-flow and 50 for out-flow, so the order within each list is preserved.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // A negative version or counter is sign-extended and takes ten varint bytes.
        output.writeInt32(1, version_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt64(2, lastResumeEventTime_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeInt64(3, lastDeviceInformationEventTime_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeInt64(4, lastGamePurchasesEventTime_);
      }
      for (int i = 0; i < inFlowCurrency_.size(); i++) {
        output.writeMessage(5, inFlowCurrency_.get(i));
      }
      for (int i = 0; i < outFlowCurrency_.size(); i++) {
        output.writeMessage(6, outFlowCurrency_.get(i));
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(7, cheaterCounter_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(8, prevCheaterCounter_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeInt64(9, prevSystemTimeDelta_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeBytes(10, getSupportIdBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    /**
     * Sums the same records that writeTo emits. For example, version 3 costs 2 bytes (tag 8 and
     * value 3). One in-flow entry with key "ab" and value 1 costs 1 tag byte, 1 length byte and
     * its own 6, which is 8. Together they make 10.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      size = 0;
      if ((bitField0_ & 0x00000001) != 0) {
        size += CodedOutputStream.computeInt32Size(1, version_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += CodedOutputStream.computeInt64Size(2, lastResumeEventTime_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += CodedOutputStream.computeInt64Size(3, lastDeviceInformationEventTime_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += CodedOutputStream.computeInt64Size(4, lastGamePurchasesEventTime_);
      }
      for (int i = 0; i < inFlowCurrency_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(5, inFlowCurrency_.get(i));
      }
      for (int i = 0; i < outFlowCurrency_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(6, outFlowCurrency_.get(i));
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += CodedOutputStream.computeInt32Size(7, cheaterCounter_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += CodedOutputStream.computeInt32Size(8, prevCheaterCounter_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += CodedOutputStream.computeInt64Size(9, prevSystemTimeDelta_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += CodedOutputStream.computeBytesSize(10, getSupportIdBytes());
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
     * Same path as the HashMapStringLong entry points: a fresh builder, a merge, then buildParsed.
     */
    public static StatisticVars parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static StatisticVars parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static StatisticVars parseFrom(java.io.InputStream input) throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static StatisticVars parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static Builder newBuilder() {
      return StatisticVars.Builder.create();
    }
    public static StatisticVars.Builder newBuilder(StatisticVars prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public StatisticVars.Builder newBuilderForType() {
      return newBuilder();
    }
    @Override
    public StatisticVars.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * The statistics variables kept between sessions: last event times, currency flows, cheat counters and the
     * support id, with the version of their store.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StatisticVars, StatisticVars.Builder> {
      /**
       * The lists are ArrayLists owned by this builder and mutated in place by add, clear and
       * merge.
       */
      private int bitField0_;
      private int version_;
      private long lastResumeEventTime_;
      private long lastDeviceInformationEventTime_;
      private long lastGamePurchasesEventTime_;
      private List<HashMapStringLong> inFlowCurrency_ = new ArrayList<HashMapStringLong>();
      private List<HashMapStringLong> outFlowCurrency_ = new ArrayList<HashMapStringLong>();
      private int cheaterCounter_;
      private int prevCheaterCounter_;
      private long prevSystemTimeDelta_;
      private Object supportId_;

      private Builder() {
        clear();
      }
      static StatisticVars.Builder create() {
        return new Builder();
      }

      @Override
      public StatisticVars.Builder clear() {
        super.clear();
        bitField0_ = 0;
        StatisticVars d = StatisticVars.getDefaultInstance();
        version_ = d.version_;
        lastResumeEventTime_ = d.lastResumeEventTime_;
        lastDeviceInformationEventTime_ = d.lastDeviceInformationEventTime_;
        lastGamePurchasesEventTime_ = d.lastGamePurchasesEventTime_;
        inFlowCurrency_.clear();
        outFlowCurrency_.clear();
        cheaterCounter_ = d.cheaterCounter_;
        prevCheaterCounter_ = d.prevCheaterCounter_;
        prevSystemTimeDelta_ = d.prevSystemTimeDelta_;
        supportId_ = d.supportId_;
        return this;
      }

      @Override
      public StatisticVars.Builder clone() {
        // Copies through buildPartial and mergeFrom. The list entries themselves are shared, not
        // copied.
        return create().mergeFrom(buildPartial());
      }

      @Override
      public StatisticVars getDefaultInstanceForType() {
        return StatisticVars.getDefaultInstance();
      }

      /**
       * Throws an unchecked exception if any list entry reports uninitialized; with
       * HashMapStringLong entries the check passes.
       */
      public StatisticVars build() {
        StatisticVars result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /** Like build, but a missing required field is reported as a parse error. */
      StatisticVars buildParsed() throws InvalidProtocolBufferException {
        StatisticVars result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
      }

      /**
       * Each list is copied into a new ArrayList and wrapped read-only, so adds on this builder
       * after building never show in the returned message. The entries and the support id
       * reference are shared.
       */
      public StatisticVars buildPartial() {
        StatisticVars result = new StatisticVars(this);
        result.bitField0_ = bitField0_;
        result.version_ = version_;
        result.lastResumeEventTime_ = lastResumeEventTime_;
        result.lastDeviceInformationEventTime_ = lastDeviceInformationEventTime_;
        result.lastGamePurchasesEventTime_ = lastGamePurchasesEventTime_;
        result.inFlowCurrency_ = Collections.unmodifiableList(new ArrayList<HashMapStringLong>(inFlowCurrency_));
        result.outFlowCurrency_ = Collections.unmodifiableList(new ArrayList<HashMapStringLong>(outFlowCurrency_));
        result.cheaterCounter_ = cheaterCounter_;
        result.prevCheaterCounter_ = prevCheaterCounter_;
        result.prevSystemTimeDelta_ = prevSystemTimeDelta_;
        result.supportId_ = supportId_;
        return result;
      }

      public final boolean isInitialized() {
        return buildPartial().isInitialized();
      }

      @Override
      public StatisticVars.Builder mergeFrom(StatisticVars other) {
        // Scalars present in other overwrite this builder's values, while the lists are appended.
        // Merging a message with 3 in-flow entries into a builder holding 2 gives 5.
        if (other == StatisticVars.getDefaultInstance()) return this;
        if ((other.bitField0_ & 0x00000001) != 0) {
          bitField0_ |= 0x00000001;
          version_ = other.version_;
        }
        if ((other.bitField0_ & 0x00000002) != 0) {
          bitField0_ |= 0x00000002;
          lastResumeEventTime_ = other.lastResumeEventTime_;
        }
        if ((other.bitField0_ & 0x00000004) != 0) {
          bitField0_ |= 0x00000004;
          lastDeviceInformationEventTime_ = other.lastDeviceInformationEventTime_;
        }
        if ((other.bitField0_ & 0x00000008) != 0) {
          bitField0_ |= 0x00000008;
          lastGamePurchasesEventTime_ = other.lastGamePurchasesEventTime_;
        }
        inFlowCurrency_.addAll(other.inFlowCurrency_);
        outFlowCurrency_.addAll(other.outFlowCurrency_);
        if ((other.bitField0_ & 0x00000010) != 0) {
          bitField0_ |= 0x00000010;
          cheaterCounter_ = other.cheaterCounter_;
        }
        if ((other.bitField0_ & 0x00000020) != 0) {
          bitField0_ |= 0x00000020;
          prevCheaterCounter_ = other.prevCheaterCounter_;
        }
        if ((other.bitField0_ & 0x00000040) != 0) {
          bitField0_ |= 0x00000040;
          prevSystemTimeDelta_ = other.prevSystemTimeDelta_;
        }
        if ((other.bitField0_ & 0x00000080) != 0) {
          bitField0_ |= 0x00000080;
          supportId_ = other.supportId_;
        }
        return this;
      }

      @Override
      public StatisticVars.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Same tag loop as HashMapStringLong. Tags 8, 16, 24, 32, 56, 64 and 72 are the varints of
        // fields 1 to 4 and 7 to 9; 42 and 50 are nested entries; 82 is the support id's bytes.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            default:
              if (!parseUnknownField(input, extensionRegistry, tag)) {
                return this;
              }
              break;
            case 8: {
              bitField0_ |= 0x00000001;
              version_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              lastResumeEventTime_ = input.readInt64();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              lastDeviceInformationEventTime_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              lastGamePurchasesEventTime_ = input.readInt64();
              break;
            }
            case 42: {
              HashMapStringLong.Builder sub = HashMapStringLong.newBuilder();
              // Each occurrence of tag 42 parses one length-prefixed entry into a fresh builder
              // and appends it. buildPartial skips the check here; the outer buildParsed performs
              // it over every entry.
              input.readMessage(sub, extensionRegistry);
              inFlowCurrency_.add(sub.buildPartial());
              break;
            }
            case 50: {
              HashMapStringLong.Builder sub = HashMapStringLong.newBuilder();
              input.readMessage(sub, extensionRegistry);
              outFlowCurrency_.add(sub.buildPartial());
              break;
            }
            case 56: {
              bitField0_ |= 0x00000010;
              cheaterCounter_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000020;
              prevCheaterCounter_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000040;
              prevSystemTimeDelta_ = input.readInt64();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000080;
              supportId_ = input.readBytes();
              break;
            }
          }
        }
      }

      /**
       * The builder has no hasVersion, so getVersion returns 0 both when the version is unset and
       * when it was set to 0.
       */
      public int getVersion() {
        return version_;
      }

      public StatisticVars.Builder setVersion(int value) {
        bitField0_ |= 0x00000001;
        version_ = value;
        return this;
      }

      public boolean hasLastResumeEventTime() {
        return (bitField0_ & 0x00000002) != 0;
      }

      public long getLastResumeEventTime() {
        return lastResumeEventTime_;
      }

      public StatisticVars.Builder setLastResumeEventTime(long value) {
        bitField0_ |= 0x00000002;
        lastResumeEventTime_ = value;
        return this;
      }

      public boolean hasLastDeviceInformationEventTime() {
        return (bitField0_ & 0x00000004) != 0;
      }

      public long getLastDeviceInformationEventTime() {
        return lastDeviceInformationEventTime_;
      }

      public StatisticVars.Builder setLastDeviceInformationEventTime(long value) {
        bitField0_ |= 0x00000004;
        lastDeviceInformationEventTime_ = value;
        return this;
      }

      public boolean hasLastGamePurchasesEventTime() {
        return (bitField0_ & 0x00000008) != 0;
      }

      public long getLastGamePurchasesEventTime() {
        return lastGamePurchasesEventTime_;
      }

      public StatisticVars.Builder setLastGamePurchasesEventTime(long value) {
        bitField0_ |= 0x00000008;
        lastGamePurchasesEventTime_ = value;
        return this;
      }

      public int getInFlowCurrencyCount() {
        return inFlowCurrency_.size();
      }

      public HashMapStringLong getInFlowCurrency(int index) {
        return inFlowCurrency_.get(index);
      }

      /**
       * A null entry is refused before it reaches the list.
       */
      public StatisticVars.Builder addInFlowCurrency(HashMapStringLong value) {
        if (value == null) {
          throw new NullPointerException();
        }
        inFlowCurrency_.add(value);
        return this;
      }
      /**
       * The entry is finished with build, so an uninitialized entry throws here rather than at the
       * outer build.
       */
      public StatisticVars.Builder addInFlowCurrency(HashMapStringLong.Builder builderForValue) {
        return addInFlowCurrency(builderForValue.build());
      }

      /**
       * Empties only this builder's list. Messages built earlier keep their own copies.
       */
      public StatisticVars.Builder clearInFlowCurrency() {
        inFlowCurrency_.clear();
        return this;
      }

      public int getOutFlowCurrencyCount() {
        return outFlowCurrency_.size();
      }

      public HashMapStringLong getOutFlowCurrency(int index) {
        return outFlowCurrency_.get(index);
      }

      public StatisticVars.Builder addOutFlowCurrency(HashMapStringLong value) {
        if (value == null) {
          throw new NullPointerException();
        }
        outFlowCurrency_.add(value);
        return this;
      }
      public StatisticVars.Builder addOutFlowCurrency(HashMapStringLong.Builder builderForValue) {
        return addOutFlowCurrency(builderForValue.build());
      }

      public StatisticVars.Builder clearOutFlowCurrency() {
        outFlowCurrency_.clear();
        return this;
      }

      public boolean hasCheaterCounter() {
        return (bitField0_ & 0x00000010) != 0;
      }

      public int getCheaterCounter() {
        return cheaterCounter_;
      }

      public StatisticVars.Builder setCheaterCounter(int value) {
        bitField0_ |= 0x00000010;
        cheaterCounter_ = value;
        return this;
      }

      public boolean hasPrevCheaterCounter() {
        return (bitField0_ & 0x00000020) != 0;
      }

      public int getPrevCheaterCounter() {
        return prevCheaterCounter_;
      }

      public StatisticVars.Builder setPrevCheaterCounter(int value) {
        bitField0_ |= 0x00000020;
        prevCheaterCounter_ = value;
        return this;
      }

      public long getPrevSystemTimeDelta() {
        return prevSystemTimeDelta_;
      }

      public StatisticVars.Builder setPrevSystemTimeDelta(long value) {
        bitField0_ |= 0x00000040;
        prevSystemTimeDelta_ = value;
        return this;
      }

      public boolean hasSupportId() {
        return (bitField0_ & 0x00000080) != 0;
      }

      /**
       * Converts a ByteString on every call without storing the result, unlike
       * StatisticVars.getSupportId.
       */
      public String getSupportId() {
        Object ref = supportId_;
        return ref instanceof String ? (String) ref : ((ByteString) ref).toStringUtf8();
      }

      /**
       * Null is refused. The String is stored as given and encoded only when the message is
       * written.
       */
      public StatisticVars.Builder setSupportId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        supportId_ = value;
        return this;
      }

    }

  }
}
