/*
 * Holds twenty-two optional ClientSettings fields, each tied to one bit of bitField0_ in
 * declaration order, from 0x1 for retryCount_ up to 0x200000 for apiKey_. The ints and the boolean
 * are decoded as varints and the ten Object fields as raw bytes, and decoding and merging set the
 * same bit for a field. buildPartial copies the mask together with every value into a new
 * ClientSettings, and build and buildParsed add the required-field check on top.
 * CacheStatusBuilder uses this builder to merge one details value into another, so its
 * field-by-field merge rules decide how nested settings combine.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of ClientSettings. Holds the fields and their presence bits until build copies them into a new ClientSettings.
 */
public final class ClientSettingsBuilder extends GeneratedMessageLite.Builder<ClientSettings, ClientSettingsBuilder> {
  /**
   * One bit per field, twenty-two in use: the field declared n-th from zero owns bit n, so port_,
   * ninth in the list, is bit 8 or 0x100, and apiKey_, twenty-second, is bit 21 or 0x200000.
   */
  private int bitField0_;
  private int retryCount_;
  private int maxRetries_;
  private int batchSize_;
  private int timeoutMillis_;
  private int connectTimeoutMillis_;
  private int cacheExpiryMillis_;
  private int refreshIntervalMillis_;
  private int threadCount_;
  private int port_;
  private int sampleRate_;
  /**
   * Boolean field under bit 0x400; its bit, not its value, tells whether it was set, since false
   * is also the value read when unset.
   */
  private boolean enabled_;
  private int priority_;
  /**
   * The text-like fields are typed Object; decoding stores the ByteString from readBytes, and
   * buildPartial passes that reference on without copying.
   */
  private Object host_;
  private Object path_;
  private Object token_;
  private Object region_;
  private Object userAgent_;
  private Object locale_;
  private Object deviceId_;
  private Object appVersion_;
  private Object endpoint_;
  private Object apiKey_;

  private ClientSettingsBuilder() {
    clear();
  }
  static ClientSettingsBuilder create() {
    return new ClientSettingsBuilder();
  }

  @Override
  public ClientSettingsBuilder clear() {
    super.clear();
    // The mask is zeroed alongside the values, so a message built right after clear reports no
    // field as set.
    bitField0_ = 0;
    ClientSettings d = ClientSettings.getDefaultInstance();
    // Each value comes from the default instance rather than a literal, so a cleared builder and
    // an empty ClientSettings always agree field for field.
    retryCount_ = d.retryCount_;
    maxRetries_ = d.maxRetries_;
    batchSize_ = d.batchSize_;
    timeoutMillis_ = d.timeoutMillis_;
    connectTimeoutMillis_ = d.connectTimeoutMillis_;
    cacheExpiryMillis_ = d.cacheExpiryMillis_;
    refreshIntervalMillis_ = d.refreshIntervalMillis_;
    threadCount_ = d.threadCount_;
    port_ = d.port_;
    sampleRate_ = d.sampleRate_;
    enabled_ = d.enabled_;
    priority_ = d.priority_;
    host_ = d.host_;
    path_ = d.path_;
    token_ = d.token_;
    region_ = d.region_;
    userAgent_ = d.userAgent_;
    locale_ = d.locale_;
    deviceId_ = d.deviceId_;
    appVersion_ = d.appVersion_;
    endpoint_ = d.endpoint_;
    apiKey_ = d.apiKey_;
    return this;
  }

  /**
   * The clone is filled by merging a snapshot, so it receives only fields whose bits are set;
   * Object fields end up shared by reference between both builders.
   */
  @Override
  public ClientSettingsBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public ClientSettings getDefaultInstanceForType() {
    return ClientSettings.getDefaultInstance();
  }

  public ClientSettings build() {
    ClientSettings result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  ClientSettings buildParsed() throws InvalidProtocolBufferException {
    ClientSettings result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public ClientSettings buildPartial() {
    ClientSettings result = new ClientSettings(this);
    // The mask is copied with the values so the built message and any later merge from it know
    // exactly which fields were set.
    result.bitField0_ = bitField0_;
    result.retryCount_ = retryCount_;
    result.maxRetries_ = maxRetries_;
    result.batchSize_ = batchSize_;
    result.timeoutMillis_ = timeoutMillis_;
    result.connectTimeoutMillis_ = connectTimeoutMillis_;
    result.cacheExpiryMillis_ = cacheExpiryMillis_;
    result.refreshIntervalMillis_ = refreshIntervalMillis_;
    result.threadCount_ = threadCount_;
    result.port_ = port_;
    result.sampleRate_ = sampleRate_;
    result.enabled_ = enabled_;
    result.priority_ = priority_;
    result.host_ = host_;
    result.path_ = path_;
    result.token_ = token_;
    result.region_ = region_;
    result.userAgent_ = userAgent_;
    result.locale_ = locale_;
    result.deviceId_ = deviceId_;
    result.appVersion_ = appVersion_;
    result.endpoint_ = endpoint_;
    result.apiKey_ = apiKey_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ClientSettingsBuilder mergeFrom(ClientSettings other) {
    // Merging the shared default instance is skipped outright; any other instance, even an empty
    // copy, goes through the per-field checks below.
    if (other == ClientSettings.getDefaultInstance()) return this;
    // Each field is guarded by its own bit, so other with mask 0x101 brings only retryCount_ and
    // port_ and leaves the other twenty fields untouched.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      retryCount_ = other.retryCount_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      maxRetries_ = other.maxRetries_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      batchSize_ = other.batchSize_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      timeoutMillis_ = other.timeoutMillis_;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      connectTimeoutMillis_ = other.connectTimeoutMillis_;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      cacheExpiryMillis_ = other.cacheExpiryMillis_;
    }
    if ((other.bitField0_ & 0x00000040) != 0) {
      bitField0_ |= 0x00000040;
      refreshIntervalMillis_ = other.refreshIntervalMillis_;
    }
    if ((other.bitField0_ & 0x00000080) != 0) {
      bitField0_ |= 0x00000080;
      threadCount_ = other.threadCount_;
    }
    if ((other.bitField0_ & 0x00000100) != 0) {
      bitField0_ |= 0x00000100;
      port_ = other.port_;
    }
    if ((other.bitField0_ & 0x00000200) != 0) {
      bitField0_ |= 0x00000200;
      sampleRate_ = other.sampleRate_;
    }
    // A false enabled_ in other still overrides a true one here when bit 0x400 is set; presence,
    // not value, decides.
    if ((other.bitField0_ & 0x00000400) != 0) {
      bitField0_ |= 0x00000400;
      enabled_ = other.enabled_;
    }
    if ((other.bitField0_ & 0x00000800) != 0) {
      bitField0_ |= 0x00000800;
      priority_ = other.priority_;
    }
    if ((other.bitField0_ & 0x00001000) != 0) {
      bitField0_ |= 0x00001000;
      host_ = other.host_;
    }
    if ((other.bitField0_ & 0x00002000) != 0) {
      bitField0_ |= 0x00002000;
      path_ = other.path_;
    }
    if ((other.bitField0_ & 0x00004000) != 0) {
      bitField0_ |= 0x00004000;
      token_ = other.token_;
    }
    if ((other.bitField0_ & 0x00008000) != 0) {
      bitField0_ |= 0x00008000;
      region_ = other.region_;
    }
    if ((other.bitField0_ & 0x00010000) != 0) {
      bitField0_ |= 0x00010000;
      userAgent_ = other.userAgent_;
    }
    if ((other.bitField0_ & 0x00020000) != 0) {
      bitField0_ |= 0x00020000;
      locale_ = other.locale_;
    }
    if ((other.bitField0_ & 0x00040000) != 0) {
      bitField0_ |= 0x00040000;
      deviceId_ = other.deviceId_;
    }
    if ((other.bitField0_ & 0x00080000) != 0) {
      bitField0_ |= 0x00080000;
      appVersion_ = other.appVersion_;
    }
    if ((other.bitField0_ & 0x00100000) != 0) {
      bitField0_ |= 0x00100000;
      endpoint_ = other.endpoint_;
    }
    if ((other.bitField0_ & 0x00200000) != 0) {
      bitField0_ |= 0x00200000;
      apiKey_ = other.apiKey_;
    }
    return this;
  }

  @Override
  public ClientSettingsBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Loops until readTag returns 0 at end of input, or parseUnknownField returns false on an
    // end-group tag; unknown fields go to the superclass and decoding continues.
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
        // Tag 8 is field 1 as a varint; each later int field adds 8 (field n gives n << 3), up to
        // 96 for priority_, field 12. A repeated tag overwrites, so the last value wins.
        case 8: {
          bitField0_ |= 0x00000001;
          retryCount_ = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          maxRetries_ = input.readInt32();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          batchSize_ = input.readInt32();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          timeoutMillis_ = input.readInt32();
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          connectTimeoutMillis_ = input.readInt32();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000020;
          cacheExpiryMillis_ = input.readInt32();
          break;
        }
        case 56: {
          bitField0_ |= 0x00000040;
          refreshIntervalMillis_ = input.readInt32();
          break;
        }
        case 64: {
          bitField0_ |= 0x00000080;
          threadCount_ = input.readInt32();
          break;
        }
        case 72: {
          bitField0_ |= 0x00000100;
          port_ = input.readInt32();
          break;
        }
        case 80: {
          bitField0_ |= 0x00000200;
          sampleRate_ = input.readInt32();
          break;
        }
        // Tag 88 is field 11; readBool treats any nonzero varint as true.
        case 88: {
          bitField0_ |= 0x00000400;
          enabled_ = input.readBool();
          break;
        }
        case 96: {
          bitField0_ |= 0x00000800;
          priority_ = input.readInt32();
          break;
        }
        // Tag 106 is field 13 with wire type 2 (13 << 3 | 2); the remaining byte fields step by 8
        // up to 178 for field 22.
        case 106: {
          bitField0_ |= 0x00001000;
          host_ = input.readBytes();
          break;
        }
        case 114: {
          bitField0_ |= 0x00002000;
          path_ = input.readBytes();
          break;
        }
        case 122: {
          bitField0_ |= 0x00004000;
          token_ = input.readBytes();
          break;
        }
        // From field 16 on the tag exceeds 127, so it takes two varint bytes on the wire; readTag
        // still returns the whole value, 130 here.
        case 130: {
          bitField0_ |= 0x00008000;
          region_ = input.readBytes();
          break;
        }
        case 138: {
          bitField0_ |= 0x00010000;
          userAgent_ = input.readBytes();
          break;
        }
        case 146: {
          bitField0_ |= 0x00020000;
          locale_ = input.readBytes();
          break;
        }
        case 154: {
          bitField0_ |= 0x00040000;
          deviceId_ = input.readBytes();
          break;
        }
        case 162: {
          bitField0_ |= 0x00080000;
          appVersion_ = input.readBytes();
          break;
        }
        case 170: {
          bitField0_ |= 0x00100000;
          endpoint_ = input.readBytes();
          break;
        }
        // apiKey_ is held as raw bytes like the other byte fields; nothing here checks or converts
        // its content.
        case 178: {
          bitField0_ |= 0x00200000;
          apiKey_ = input.readBytes();
          break;
        }
      }
    }
  }

  /**
   * These getters return the stored value whether or not its bit is set, so an unset field reads
   * as the default instance's value, with no way to tell it apart from an explicit one.
   */
  public int getMaxRetries() {
    return maxRetries_;
  }

  public int getBatchSize() {
    return batchSize_;
  }

  public int getSampleRate() {
    return sampleRate_;
  }

  public int getCacheExpiryMillis() {
    return cacheExpiryMillis_;
  }

  /**
   * Returns the value as decoded or merged; no range or unit check is applied here.
   */
  public int getRefreshIntervalMillis() {
    return refreshIntervalMillis_;
  }

}
