/*
 * Accumulates the fields of a Report and records which of them are set in one bit mask. The fields
 * are filled either by merging another Report or by reading protobuf wire data field by field.
 * buildPartial snapshots the current state into a new Report; build and buildParsed add the
 * required-field check on top and fail with different exception types. clear resets every field to
 * the default instance, and the constructor relies on that. clone copies state by building a
 * partial Report and merging it into a fresh builder.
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
 * Builder of Report. Holds the fields and their presence bits until build copies them into a new Report.
 */
public final class ReportBuilder extends GeneratedMessageLite.Builder<Report, ReportBuilder> {
  /**
   * Presence mask, one bit per singular field in declaration order: 0x1 status, 0x2 timestamp, 0x4
   * score, 0x8 rank, 0x10 detail, 0x20 summary, 0x40 attachment, 0x80 signature, 0x100 createdAt,
   * 0x200 updatedAt. The repeated tags field has no bit.
   */
  private int bitField0_;
  private Status status;
  private long timestamp;
  private float score;
  private int rank;
  /**
   * Repeated string field; the same list object lives as long as the builder, because clear
   * empties it in place.
   */
  private LazyStringList tags = new LazyStringArrayList();
  private Response4 detail;
  private CacheStatus summary;
  private Response4 attachment;
  private Sample2 signature;
  private long createdAt;
  private long updatedAt;

  private ReportBuilder() {
    clear();
  }
  static ReportBuilder create() {
    return new ReportBuilder();
  }

  @Override
  public ReportBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Report d = Report.getDefaultInstance();
    status = d.status;
    timestamp = d.timestamp;
    score = d.score;
    rank = d.rank;
    // Scalar and message fields take the default instance's values, and the zeroed mask above
    // marks all of them unset.
    tags.clear();
    detail = d.detail;
    summary = d.summary;
    attachment = d.attachment;
    signature = d.signature;
    createdAt = d.createdAt;
    updatedAt = d.updatedAt;
    return this;
  }

  @Override
  public ReportBuilder clone() {
    // A freshly built Report is never the default instance, so mergeFrom copies every field whose
    // bit is set, plus all tags.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Report getDefaultInstanceForType() {
    return Report.getDefaultInstance();
  }

  public Report build() {
    Report result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Report buildParsed() throws InvalidProtocolBufferException {
    Report result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Report buildPartial() {
    Report result = new Report(this);
    result.bitField0_ = bitField0_;
    result.status = status;
    result.timestamp = timestamp;
    result.score = score;
    result.rank = rank;
    // Tags are copied into a new unmodifiable list, so later adds on this builder do not show in
    // the built Report; the other fields are assigned directly.
    result.tags = new UnmodifiableLazyStringList(new LazyStringArrayList(tags));
    result.detail = detail;
    result.summary = summary;
    result.attachment = attachment;
    result.signature = signature;
    result.createdAt = createdAt;
    result.updatedAt = updatedAt;
    return result;
  }

  public final boolean isInitialized() {
    // Builds a whole partial Report on every call just to ask it.
    return buildPartial().isInitialized();
  }

  @Override
  public ReportBuilder mergeFrom(Report other) {
    // Merging the default instance would change nothing, so it is skipped by identity.
    if (other == Report.getDefaultInstance()) return this;
    // Scalars are overwritten only when other has them set. For example, if this builder has rank
    // 3 and other has no rank bit, rank stays 3.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      status = other.status;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      timestamp = other.timestamp;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      score = other.score;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      rank = other.rank;
    }
    // Repeated tags are appended after the ones already held, never replaced.
    tags.addAll(other.tags);
    if ((other.bitField0_ & 0x00000010) != 0) {
      // When both sides have detail, the two are merged field by field through a Response4
      // builder, so other's set fields win and this side's remaining fields stay. Otherwise
      // other's detail is taken as is.
      detail = (bitField0_ & 0x00000010) != 0 ? Response4.newBuilder().mergeFrom(detail).mergeFrom(other.detail).buildPartial() : other.detail;
      bitField0_ |= 0x00000010;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      summary = (bitField0_ & 0x00000020) != 0 ? CacheStatus.newBuilder().mergeFrom(summary).mergeFrom(other.summary).buildPartial() : other.summary;
      bitField0_ |= 0x00000020;
    }
    if ((other.bitField0_ & 0x00000040) != 0) {
      attachment = (bitField0_ & 0x00000040) != 0 ? Response4.newBuilder().mergeFrom(attachment).mergeFrom(other.attachment).buildPartial() : other.attachment;
      bitField0_ |= 0x00000040;
    }
    if ((other.bitField0_ & 0x00000080) != 0) {
      signature = (bitField0_ & 0x00000080) != 0 ? Sample2.newBuilder().mergeFrom(signature).mergeFrom(other.signature).buildPartial() : other.signature;
      bitField0_ |= 0x00000080;
    }
    if ((other.bitField0_ & 0x00000100) != 0) {
      bitField0_ |= 0x00000100;
      createdAt = other.createdAt;
    }
    if ((other.bitField0_ & 0x00000200) != 0) {
      bitField0_ |= 0x00000200;
      updatedAt = other.updatedAt;
    }
    return this;
  }

  @Override
  public ReportBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // Each tag is the field number shifted left three bits, OR the wire type. For example, 29 =
      // 3<<3 | 5 is the fixed 32-bit score, and 42 = 5<<3 | 2 is a length-delimited tag string. A
      // tag of 0 means end of input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Unknown fields are skipped; a false return, as for an end-group tag, ends this
          // message.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          Status value = Status.valueOf(input.readEnum());
          // An enum number that Status does not know is dropped: neither status nor its bit
          // changes.
          if (value != null) {
            bitField0_ |= 0x00000001;
            status = value;
          }
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          timestamp = input.readInt64();
          break;
        }
        case 29: {
          bitField0_ |= 0x00000004;
          score = input.readFloat();
          break;
        }
        case 32: {
          bitField0_ |= 0x00000008;
          rank = input.readInt32();
          break;
        }
        case 42: {
          tags.add(input.readBytes());
          break;
        }
        case 50: {
          ResponseBuilder3 sub = Response4.newBuilder();
          // A second occurrence of field 6 is merged into the detail already read rather than
          // replacing it, as protobuf merging of singular messages requires.
          if ((bitField0_ & 0x00000010) != 0) {
            sub.mergeFrom(detail);
          }
          input.readMessage(sub, extensionRegistry);
          detail = sub.buildPartial();
          bitField0_ |= 0x00000010;
          break;
        }
        case 58: {
          CacheStatusBuilder sub = CacheStatus.newBuilder();
          if ((bitField0_ & 0x00000020) != 0) {
            sub.mergeFrom(summary);
          }
          input.readMessage(sub, extensionRegistry);
          summary = sub.buildPartial();
          bitField0_ |= 0x00000020;
          break;
        }
        case 66: {
          ResponseBuilder3 sub = Response4.newBuilder();
          if ((bitField0_ & 0x00000040) != 0) {
            sub.mergeFrom(attachment);
          }
          input.readMessage(sub, extensionRegistry);
          attachment = sub.buildPartial();
          bitField0_ |= 0x00000040;
          break;
        }
        case 74: {
          SampleBuilder sub = Sample2.newBuilder();
          if ((bitField0_ & 0x00000080) != 0) {
            sub.mergeFrom(signature);
          }
          input.readMessage(sub, extensionRegistry);
          signature = sub.buildPartial();
          bitField0_ |= 0x00000080;
          break;
        }
        case 80: {
          bitField0_ |= 0x00000100;
          createdAt = input.readInt64();
          break;
        }
        case 88: {
          bitField0_ |= 0x00000200;
          updatedAt = input.readInt64();
          break;
        }
      }
    }
  }

}
