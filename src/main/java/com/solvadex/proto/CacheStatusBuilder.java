/*
 * Builds a CacheStatus from six optional fields, each owning one presence bit in order: title 0x1,
 * description 0x2, count 0x4, state 0x8, timestamp 0x10 and details 0x20. Scalars and byte strings
 * are simply overwritten on merge or decode. The nested ClientSettings in details is instead
 * combined field by field with any value already held. toBuilderCopyResult takes the role
 * buildParsed has in the other builders, and like build it works on a buildPartial snapshot.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of CacheStatus. Holds the fields and their presence bits until build copies them into a new CacheStatus.
 */
public final class CacheStatusBuilder extends GeneratedMessageLite.Builder<CacheStatus, CacheStatusBuilder> {
  private int bitField0_;
  private Object title;
  private Object description;
  private int count;
  /**
   * Stays at the default instance's value unless a recognised enum number is decoded or a set
   * state is merged in.
   */
  private ResponseCode state;
  private long timestamp;
  /**
   * Nested message that both merge paths combine with the current value once bit 0x20 is set,
   * instead of replacing it.
   */
  private ClientSettings details;

  private CacheStatusBuilder() {
    clear();
  }
  static CacheStatusBuilder create() {
    return new CacheStatusBuilder();
  }

  @Override
  public CacheStatusBuilder clear() {
    super.clear();
    bitField0_ = 0;
    CacheStatus d = CacheStatus.getDefaultInstance();
    title = d.title;
    description = d.description;
    count = d.count;
    state = d.state;
    timestamp = d.timestamp;
    details = d.details;
    return this;
  }

  @Override
  public CacheStatusBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public CacheStatus getDefaultInstanceForType() {
    return CacheStatus.getDefaultInstance();
  }

  public CacheStatus build() {
    CacheStatus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  CacheStatus toBuilderCopyResult() throws InvalidProtocolBufferException {
    // Same snapshot as build, but a missing required field surfaces as
    // InvalidProtocolBufferException so decoding callers see one kind of error.
    CacheStatus result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public CacheStatus buildPartial() {
    CacheStatus result = new CacheStatus(this);
    result.presence = bitField0_;
    result.title = title;
    result.description = description;
    result.count = count;
    result.state = state;
    result.timestamp = timestamp;
    result.details = details;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public CacheStatusBuilder mergeFrom(CacheStatus other) {
    if (other == CacheStatus.getDefaultInstance()) return this;
    if ((other.presence & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      title = other.title;
    }
    if ((other.presence & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      description = other.description;
    }
    if ((other.presence & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      count = other.count;
    }
    if ((other.presence & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      state = other.state;
    }
    if ((other.presence & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      timestamp = other.timestamp;
    }
    if ((other.presence & 0x00000020) != 0) {
      // When details is already present, ClientSettings merge rules apply: fields set in the
      // incoming settings override ours and unset ones keep ours, so our port 80 survives if other
      // only sets host. Otherwise other's details is taken as it is.
      details = (bitField0_ & 0x00000020) != 0 ? ClientSettings.newBuilder().mergeFrom(details).mergeFrom(other.details).buildPartial() : other.details;
      // Set after the test above, because that test needs to know whether details was present
      // before this merge.
      bitField0_ |= 0x00000020;
    }
    return this;
  }

  @Override
  public CacheStatusBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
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
        case 10: {
          bitField0_ |= 0x00000001;
          title = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          description = input.readBytes();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          count = input.readInt32();
          break;
        }
        case 32: {
          // Tag 32 is field 4 as a varint enum. When valueOf yields null, the number has already
          // been consumed and is dropped: neither state nor bit 0x8 changes.
          ResponseCode value = ResponseCode.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000008;
            state = value;
          }
          break;
        }
        case 40: {
          bitField0_ |= 0x00000010;
          // Tag 40 is field 5; timestamp is read as a 64-bit varint, unlike the 32-bit count.
          timestamp = input.readInt64();
          break;
        }
        case 50: {
          ClientSettingsBuilder sub = ClientSettings.newBuilder();
          // Existing details are loaded first so readMessage layers the wire fields on top; a
          // second details occurrence on the wire therefore merges with the first instead of
          // replacing it.
          if ((bitField0_ & 0x00000020) != 0) {
            sub.mergeFrom(details);
          }
          input.readMessage(sub, extensionRegistry);
          details = sub.buildPartial();
          // Set only after a successful read; if readMessage throws, the bit and the old details
          // stay as they were.
          bitField0_ |= 0x00000020;
          break;
        }
      }
    }
  }

}
