/*
 * Accumulates the fields of a Settings2 message together with a presence mask, filled by direct
 * merges or from wire data. It hands out snapshots through buildPartial, build and buildParsed.
 * The extra field holds another Settings2, so both merging and parsing recurse into fresh
 * RequestBuilder2 instances for it. clear, called by the constructor, puts every field back at the
 * default instance's value.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Settings2. Holds the fields and their presence bits until build copies them into a new Settings2.
 */
public final class RequestBuilder2 extends GeneratedMessageLite.Builder<Settings2, RequestBuilder2> {
  /**
   * Presence mask: 0x1 version, 0x2 info, 0x4 extra, 0x8 options, 0x10 details, 0x20 count. The
   * names list carries no bit.
   */
  private int bitField0_;
  private int version;
  private LazyStringList names = new LazyStringArrayList();
  private CacheLabel info;
  private Settings2 extra;
  private CacheKey options;
  private Record details;
  private int count;

  private RequestBuilder2() {
    clear();
  }
  static RequestBuilder2 create() {
    return new RequestBuilder2();
  }

  @Override
  public RequestBuilder2 clear() {
    super.clear();
    bitField0_ = 0;
    Settings2 d = Settings2.getDefaultInstance();
    version = d.version;
    // names is emptied in place, so the same list object survives clear.
    names.clear();
    info = d.info;
    extra = d.extra;
    options = d.options;
    details = d.details;
    count = d.count;
    return this;
  }

  @Override
  public RequestBuilder2 clone() {
    // Round-trips through a built snapshot. That snapshot is a new object, never the default
    // instance, so it is merged in full.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Settings2 getDefaultInstanceForType() {
    return Settings2.getDefaultInstance();
  }

  public Settings2 build() {
    Settings2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Settings2 buildParsed() throws InvalidProtocolBufferException {
    Settings2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Settings2 buildPartial() {
    Settings2 result = new Settings2(this);
    result.bitField0_ = bitField0_;
    result.version = version;
    // The names list is copied and wrapped as unmodifiable, so later changes here do not reach the
    // built Settings2.
    result.names = new UnmodifiableLazyStringList(new LazyStringArrayList(names));
    result.info = info;
    result.extra = extra;
    result.options = options;
    result.details = details;
    result.count = count;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public RequestBuilder2 mergeFrom(Settings2 other) {
    // Merging the default instance is a no-op, detected by identity.
    if (other == Settings2.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      version = other.version;
    }
    // Names from other are appended after the ones already held.
    names.addAll(other.names);
    if ((other.bitField0_ & 0x00000002) != 0) {
      info = (bitField0_ & 0x00000002) != 0 ? CacheLabel.newBuilder().mergeFrom(info).mergeFrom(other.info).buildPartial() : other.info;
      bitField0_ |= 0x00000002;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      // If extra is already set, a new builder merges the two nested Settings2, recursing through
      // this same method for their own extra fields. Otherwise other's value is taken.
      extra = (bitField0_ & 0x00000004) != 0 ? Settings2.newBuilder().mergeFrom(extra).mergeFrom(other.extra).buildPartial() : other.extra;
      bitField0_ |= 0x00000004;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      options = (bitField0_ & 0x00000008) != 0 ? CacheKey.newBuilder().mergeFrom(options).mergeFrom(other.options).buildPartial() : other.options;
      bitField0_ |= 0x00000008;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      details = (bitField0_ & 0x00000010) != 0 ? Record.newBuilder().mergeFrom(details).mergeFrom(other.details).buildPartial() : other.details;
      bitField0_ |= 0x00000010;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      count = other.count;
    }
    return this;
  }

  @Override
  public RequestBuilder2 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Tags are field number << 3 | wire type. 8 and 56 are varints for fields 1 and 7, tags 18
      // to 50 are length-delimited fields 2 to 6, and 0 ends the input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // A false return from skipping an unknown field, as for an end-group tag, stops this
          // message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          bitField0_ |= 0x00000001;
          version = input.readInt32();
          break;
        }
        case 18: {
          names.add(input.readBytes());
          break;
        }
        case 26: {
          CacheLabelBuilder sub = CacheLabel.newBuilder();
          if ((bitField0_ & 0x00000002) != 0) {
            sub.mergeFrom(info);
          }
          input.readMessage(sub, extensionRegistry);
          info = sub.buildPartial();
          bitField0_ |= 0x00000002;
          break;
        }
        case 34: {
          // Field 4 nests the same message type, so readMessage parses it with another
          // RequestBuilder2. How deep this goes is bounded by the recursion limit CodedInputStream
          // applies in readMessage.
          RequestBuilder2 sub = Settings2.newBuilder();
          // An earlier field 4 is merged into rather than replaced.
          if ((bitField0_ & 0x00000004) != 0) {
            sub.mergeFrom(extra);
          }
          input.readMessage(sub, extensionRegistry);
          extra = sub.buildPartial();
          bitField0_ |= 0x00000004;
          break;
        }
        case 42: {
          CacheKeyBuilder sub = CacheKey.newBuilder();
          if ((bitField0_ & 0x00000008) != 0) {
            sub.mergeFrom(options);
          }
          input.readMessage(sub, extensionRegistry);
          options = sub.buildPartial();
          bitField0_ |= 0x00000008;
          break;
        }
        case 50: {
          RecordBuilder sub = Record.newBuilder();
          if ((bitField0_ & 0x00000010) != 0) {
            sub.mergeFrom(details);
          }
          input.readMessage(sub, extensionRegistry);
          details = sub.buildPartial();
          bitField0_ |= 0x00000010;
          break;
        }
        case 56: {
          bitField0_ |= 0x00000020;
          count = input.readInt32();
          break;
        }
      }
    }
  }

}
