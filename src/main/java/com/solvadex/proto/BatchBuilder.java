/*
 * Assembles a Batch from optional scalar and byte-string fields plus two repeated message lists,
 * sessions of Session2 and segments of NamedValue. Each optional field owns one bit in bitField0_:
 * version 0x1, revision 0x2, label 0x4, priority 0x8, payload 0x10 and digest 0x20. Values enter
 * through the setters and adders, through mergeFrom of another Batch, or by decoding a
 * CodedInputStream. buildPartial copies everything, with frozen copies of both lists, into a new
 * Batch, which build and buildParsed then check for required fields. isInitialized and clone make
 * such a snapshot on every call, so their cost grows with the list sizes.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Batch. Holds the fields and their presence bits until build copies them into a new Batch.
 */
public final class BatchBuilder extends GeneratedMessageLite.Builder<Batch, BatchBuilder> {
  private int bitField0_;
  private int version;
  private List<Session2> sessions = new ArrayList<Session2>();
  private List<NamedValue> segments = new ArrayList<NamedValue>();
  private int revision;
  /**
   * Typed Object; decoding stores the ByteString read from the wire here, and buildPartial passes
   * that reference on unchanged.
   */
  private Object label;
  private int priority;
  private ByteString payload;
  private ByteString digest;

  private BatchBuilder() {
    clear();
  }
  static BatchBuilder create() {
    return new BatchBuilder();
  }

  @Override
  public BatchBuilder clear() {
    super.clear();
    // Zeroing the bits and then restoring every value from the default instance keeps presence and
    // value in step, so no stale bit points at a reset value.
    bitField0_ = 0;
    Batch d = Batch.getDefaultInstance();
    version = d.version;
    sessions.clear();
    segments.clear();
    revision = d.revision;
    label = d.label;
    priority = d.priority;
    payload = d.payload;
    digest = d.digest;
    return this;
  }

  @Override
  public BatchBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Batch getDefaultInstanceForType() {
    return Batch.getDefaultInstance();
  }

  public Batch build() {
    Batch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Batch buildParsed() throws InvalidProtocolBufferException {
    Batch result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Batch buildPartial() {
    Batch result = new Batch(this);
    result.bitField0_ = bitField0_;
    result.version = version;
    // Both lists are copied and then wrapped, so later adds, sets or removes on this builder never
    // reach a Batch already built.
    result.sessions = Collections.unmodifiableList(new ArrayList<Session2>(sessions));
    result.segments = Collections.unmodifiableList(new ArrayList<NamedValue>(segments));
    result.revision = revision;
    result.label = label;
    result.priority = priority;
    result.payload = payload;
    result.digest = digest;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public BatchBuilder mergeFrom(Batch other) {
    // Identity test against the shared default instance: merging the default is a no-op, while any
    // other message, even one with equal contents, is merged field by field.
    if (other == Batch.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      version = other.version;
    }
    // Both repeated lists are appended in full whatever the presence bits say; the singular fields
    // below are taken only when other set them.
    sessions.addAll(other.sessions);
    segments.addAll(other.segments);
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      revision = other.revision;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      label = other.label;
    }
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      priority = other.priority;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      payload = other.payload;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      digest = other.digest;
    }
    return this;
  }

  @Override
  public BatchBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Reads tag after tag until readTag returns 0 at end of input, or until parseUnknownField
    // reports an end-group tag. Unrecognised fields are handed to the superclass rather than
    // failing the parse.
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
          version = input.readInt32();
          break;
        }
        // Tags 18 and 26 are fields 2 and 3 with wire type 2; each occurrence adds one nested
        // message in wire order without a required-field check.
        case 18: {
          SessionBuilder sub = Session2.newBuilder();
          input.readMessage(sub, extensionRegistry);
          sessions.add(sub.buildPartial());
          break;
        }
        case 26: {
          NamedValueBuilder sub = NamedValue.newBuilder();
          input.readMessage(sub, extensionRegistry);
          segments.add(sub.buildPartial());
          break;
        }
        // Tag 32 is field 4, varint (4 << 3). The later tags follow the same rule, e.g. 66 = 8 <<
        // 3 | 2 for digest.
        case 32: {
          bitField0_ |= 0x00000002;
          revision = input.readInt32();
          break;
        }
        // label is kept as raw bytes; no text conversion happens here.
        case 42: {
          bitField0_ |= 0x00000004;
          label = input.readBytes();
          break;
        }
        case 48: {
          bitField0_ |= 0x00000008;
          priority = input.readInt32();
          break;
        }
        case 58: {
          bitField0_ |= 0x00000010;
          payload = input.readBytes();
          break;
        }
        case 66: {
          bitField0_ |= 0x00000020;
          digest = input.readBytes();
          break;
        }
      }
    }
  }

  public int getVersion() {
    return version;
  }

  public BatchBuilder setVersion(int value) {
    bitField0_ |= 0x00000001;
    version = value;
    return this;
  }

  public boolean hasRevision() {
    return (bitField0_ & 0x00000002) != 0;
  }

  public BatchBuilder setRevision(int value) {
    bitField0_ |= 0x00000002;
    revision = value;
    return this;
  }

  public boolean hasPriority() {
    return (bitField0_ & 0x00000008) != 0;
  }

  public int getPriority() {
    return priority;
  }

  public boolean hasPayload() {
    return (bitField0_ & 0x00000010) != 0;
  }

  public BatchBuilder setPayload(ByteString value) {
    // Null is refused before the bit is set, so a failed call leaves both the bit and the old
    // payload as they were.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    payload = value;
    return this;
  }

  public boolean hasDigest() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public BatchBuilder setDigest(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
    digest = value;
    return this;
  }

  public int getSessionsCount() {
    return sessions.size();
  }

  public Session2 getSessions(int index) {
    return sessions.get(index);
  }

  public BatchBuilder addSessions(Session2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sessions.add(value);
    return this;
  }
  public BatchBuilder addSessions(SessionBuilder builderForValue) {
    return addSessions(builderForValue.build());
  }

  /**
   * Replaces in place; the index must already exist, so this can never append, even to an empty
   * list.
   */
  public BatchBuilder setSessions(int index, Session2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    sessions.set(index, value);
    return this;
  }
  /**
   * The nested builder is built first, so a Session2 missing a required field throws before the
   * list is touched.
   */
  public BatchBuilder setSessions(int index, SessionBuilder builderForValue) {
    return setSessions(index, builderForValue.build());
  }

  public BatchBuilder removeSessions(int index) {
    // Later sessions shift down; removing index 0 from three entries moves the old index 2 to
    // index 1.
    sessions.remove(index);
    return this;
  }

}
