/*
 * Builds Response4 messages with three optional fields: an int code, a long sequence and a
 * ResponseCode result. Each is tracked by a bit in bitField0_: 0x1, 0x2 and 0x4 in that order.
 * Values arrive either by merging another Response4, which copies only its set fields, or by
 * parsing wire data. build, buildParsed and buildPartial turn the state into a new Response4; the
 * first two also check required fields.
 */
package com.solvadex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Response4. Holds the fields and their presence bits until build copies them into a new Response4.
 */
public final class ResponseBuilder3 extends GeneratedMessageLite.Builder<Response4, ResponseBuilder3> {
  private int bitField0_;
  private int code_;
  private long sequence_;
  private ResponseCode result_;

  private ResponseBuilder3() {
    clear();
  }
  static ResponseBuilder3 create() {
    return new ResponseBuilder3();
  }

  @Override
  public ResponseBuilder3 clear() {
    super.clear();
    bitField0_ = 0;
    Response4 d = Response4.getDefaultInstance();
    code_ = d.code_;
    sequence_ = d.sequence_;
    result_ = d.result_;
    return this;
  }

  @Override
  public ResponseBuilder3 clone() {
    // The snapshot is a new object, never the default instance, so mergeFrom copies every set
    // field into the fresh builder.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Response4 getDefaultInstanceForType() {
    return Response4.getDefaultInstance();
  }

  public Response4 build() {
    Response4 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Response4 buildParsed() throws InvalidProtocolBufferException {
    Response4 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Response4 buildPartial() {
    Response4 result = new Response4(this);
    result.bitField0_ = bitField0_;
    result.code_ = code_;
    result.sequence_ = sequence_;
    result.result_ = result_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public ResponseBuilder3 mergeFrom(Response4 other) {
    // Identity with the default instance means there is nothing to merge.
    if (other == Response4.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      code_ = other.code_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      sequence_ = other.sequence_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      result_ = other.result_;
    }
    return this;
  }

  @Override
  public ResponseBuilder3 mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // All three fields are varints: tags 8, 16 and 24 are fields 1, 2 and 3 shifted left three
      // bits, and 0 ends the input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // A false return, such as for an end-group tag, ends this message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          bitField0_ |= 0x00000001;
          code_ = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          sequence_ = input.readInt64();
          break;
        }
        case 24: {
          ResponseCode value = ResponseCode.valueOf(input.readEnum());
          // An unknown ResponseCode number is dropped, leaving result_ and bit 0x4 as they were.
          if (value != null) {
            bitField0_ |= 0x00000004;
            result_ = value;
          }
          break;
        }
      }
    }
  }

}
