/*
 * Collects the five fields of a Record, each with a presence bit, from another Record or from
 * protobuf wire data, and copies them into a new Record in buildPartial. The constructor runs
 * clear, so every builder begins at the Record default instance's values with no bits set. header_
 * is a nested Batch and merges field by field when it arrives more than once. The int64, the int32
 * and the two byte strings are overwritten by the latest value. build and buildParsed both wrap
 * buildPartial and differ only in the exception raised when Record reports itself incomplete.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Record. Holds the fields and their presence bits until build copies them into a new Record.
 */
public final class RecordBuilder extends GeneratedMessageLite.Builder<Record, RecordBuilder> {
  /**
   * Bits 0x1 to 0x10 mark timestamp_, header_, version_, data_ and signature_ as present, in that
   * order.
   */
  private int bitField0_;
  private long timestamp_;
  private Batch header_;
  private int version_;
  private ByteString data_;
  private ByteString signature_;

  private RecordBuilder() {
    clear();
  }
  static RecordBuilder create() {
    return new RecordBuilder();
  }

  @Override
  public RecordBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Record d = Record.getDefaultInstance();
    timestamp_ = d.timestamp_;
    header_ = d.header_;
    version_ = d.version_;
    data_ = d.data_;
    signature_ = d.signature_;
    return this;
  }

  @Override
  public RecordBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Record getDefaultInstanceForType() {
    return Record.getDefaultInstance();
  }

  public Record build() {
    Record result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Record buildParsed() throws InvalidProtocolBufferException {
    Record result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Record buildPartial() {
    Record result = new Record(this);
    result.bitField0_ = bitField0_;
    result.timestamp_ = timestamp_;
    result.header_ = header_;
    result.version_ = version_;
    result.data_ = data_;
    result.signature_ = signature_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public RecordBuilder mergeFrom(Record other) {
    if (other == Record.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      timestamp_ = other.timestamp_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      // Tests this builder's header bit before the next line sets it. An existing header is merged
      // with other's through a new Batch builder; otherwise other's header reference is taken as
      // is.
      header_ = (bitField0_ & 0x00000002) != 0 ? Batch.newBuilder().mergeFrom(header_).mergeFrom(other.header_).buildPartial() : other.header_;
      bitField0_ |= 0x00000002;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      version_ = other.version_;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      data_ = other.data_;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      signature_ = other.signature_;
    }
    return this;
  }

  @Override
  public RecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type. Tags 8 and 24 are
      // fields 1 and 3 as varints, and 18, 34 and 42 are fields 2, 4 and 5, length-delimited. Tag
      // 0 ends the input.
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
          timestamp_ = input.readInt64();
          break;
        }
        case 18: {
          BatchBuilder sub = Batch.newBuilder();
          // A header already present is the base that the new bytes merge onto, so two header
          // occurrences combine instead of the second replacing the first.
          if ((bitField0_ & 0x00000002) != 0) {
            sub.mergeFrom(header_);
          }
          input.readMessage(sub, extensionRegistry);
          header_ = sub.buildPartial();
          bitField0_ |= 0x00000002;
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          version_ = input.readInt32();
          break;
        }
        case 34: {
          bitField0_ |= 0x00000008;
          // A second data or signature field in the input replaces the first; the bytes are not
          // appended.
          data_ = input.readBytes();
          break;
        }
        case 42: {
          bitField0_ |= 0x00000010;
          signature_ = input.readBytes();
          break;
        }
      }
    }
  }

}
