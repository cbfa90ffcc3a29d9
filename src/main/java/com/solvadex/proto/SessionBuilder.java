/*
 * Collects the fields of a Session2 message from setters, from another Session2 or from protobuf
 * wire bytes, and copies them into a new Session2 when built. Each singular field has a presence
 * bit in bitField0_. The two repeated lists, segments and details, have no bit and only grow.
 * mergeFrom(Session2) and the stream parser follow the same rules: scalars and enums overwrite,
 * nested messages merge into a value already present, and lists append. build and buildParsed both
 * go through buildPartial and differ only in which exception reports a message that is not
 * initialized.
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
 * Builder of Session2. Holds the fields and their presence bits until build copies them into a new Session2.
 */
public final class SessionBuilder extends GeneratedMessageLite.Builder<Session2, SessionBuilder> {
  /**
   * Presence bits: 0x1 status, 0x2 timestamp, 0x4 name, 0x8 limit, 0x10 state, 0x20 size, 0x40
   * config, 0x80 options, 0x100 metadata. buildPartial copies the whole word into the message
   * unchanged.
   */
  private int bitField0_;
  private EventType status_;
  private long timestamp_;
  /**
   * Holds a String when set through setName and a ByteString when read by the parser; either is
   * copied unchanged into the message.
   */
  private Object name_;
  /**
   * Repeated fields: clear empties them in place and every merge or parse appends to them.
   */
  private List<NamedValue> segments = new ArrayList<NamedValue>();
  private LimitPolicy limit_;
  private RecordState state_;
  private long size_;
  private Policy config_;
  private Scenario options_;
  private ItemList metadata_;
  private List<Sample2> details = new ArrayList<Sample2>();

  private SessionBuilder() {
    // Starting from clear loads the default instance's values, so an unset field already holds the
    // message default.
    clear();
  }
  static SessionBuilder create() {
    return new SessionBuilder();
  }

  @Override
  public SessionBuilder clear() {
    super.clear();
    bitField0_ = 0;
    // Values come from the default instance, so a new builder and a cleared one report the same
    // defaults as an empty message.
    Session2 d = Session2.getDefaultInstance();
    status_ = d.status_;
    timestamp_ = d.timestamp_;
    name_ = d.name_;
    segments.clear();
    limit_ = d.limit_;
    state_ = d.state_;
    size_ = d.size_;
    config_ = d.config_;
    options_ = d.options_;
    metadata_ = d.metadata_;
    details.clear();
    return this;
  }

  @Override
  public SessionBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, so the clone gets
    // the same presence bits and its own list copies. A missing required field does not stop the
    // copy.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Session2 getDefaultInstanceForType() {
    return Session2.getDefaultInstance();
  }

  public Session2 build() {
    Session2 result = buildPartial();
    // Only the finished message is checked, so the builder may hold an incomplete state until
    // build is called.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Session2 buildParsed() throws InvalidProtocolBufferException {
    Session2 result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Session2 buildPartial() {
    Session2 result = new Session2(this);
    result.bitField0_ = bitField0_;
    result.status_ = status_;
    result.timestamp_ = timestamp_;
    result.name_ = name_;
    // The list is copied, then wrapped read-only, so later adds to this builder never change a
    // message already built.
    result.segments = Collections.unmodifiableList(new ArrayList<NamedValue>(segments));
    result.limit_ = limit_;
    result.state_ = state_;
    result.size_ = size_;
    result.config_ = config_;
    result.options_ = options_;
    result.metadata_ = metadata_;
    result.details = Collections.unmodifiableList(new ArrayList<Sample2>(details));
    return result;
  }

  /**
   * Builds a whole partial message on every call, so it costs as much as buildPartial.
   */
  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public SessionBuilder mergeFrom(Session2 other) {
    // Merging the shared default instance is skipped by an identity check.
    if (other == Session2.getDefaultInstance()) return this;
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      status_ = other.status_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      timestamp_ = other.timestamp_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      name_ = other.name_;
    }
    // other's entries are appended after this builder's and never replace them; merging the same
    // message twice doubles them.
    segments.addAll(other.segments);
    if ((other.bitField0_ & 0x00000008) != 0) {
      bitField0_ |= 0x00000008;
      limit_ = other.limit_;
    }
    if ((other.bitField0_ & 0x00000010) != 0) {
      bitField0_ |= 0x00000010;
      state_ = other.state_;
    }
    if ((other.bitField0_ & 0x00000020) != 0) {
      bitField0_ |= 0x00000020;
      size_ = other.size_;
    }
    if ((other.bitField0_ & 0x00000040) != 0) {
      // When both sides have config, the two are merged field by field through a fresh Policy
      // builder; when only other has it, other's instance is taken as is. The bit is set after the
      // test because the test reads whether this builder already had a value.
      config_ = (bitField0_ & 0x00000040) != 0 ? Policy.newBuilder().mergeFrom(config_).mergeFrom(other.config_).buildPartial() : other.config_;
      bitField0_ |= 0x00000040;
    }
    if ((other.bitField0_ & 0x00000080) != 0) {
      options_ = (bitField0_ & 0x00000080) != 0 ? Scenario.newBuilder().mergeFrom(options_).mergeFrom(other.options_).buildPartial() : other.options_;
      bitField0_ |= 0x00000080;
    }
    if ((other.bitField0_ & 0x00000100) != 0) {
      metadata_ = (bitField0_ & 0x00000100) != 0 ? ItemList.newBuilder().mergeFrom(metadata_).mergeFrom(other.metadata_).buildPartial() : other.metadata_;
      bitField0_ |= 0x00000100;
    }
    details.addAll(other.details);
    return this;
  }

  @Override
  public SessionBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 8 is field 1 as a
      // varint, 26 is field 3 length-delimited, 162 is field 20 and 242 is field 30, both
      // length-delimited.
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 marks the end of the input.
        case 0:
          return this;
        default:
          // Unknown tags are skipped through the base class; a false result, as for an end-group
          // tag, ends this message's read.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        case 8: {
          EventType value = EventType.valueOf(input.readEnum());
          // valueOf gives null for a number with no EventType constant, and the field and its bit
          // are then left as they were; limit and state below follow the same rule.
          if (value != null) {
            bitField0_ |= 0x00000001;
            status_ = value;
          }
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          timestamp_ = input.readInt64();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          name_ = input.readBytes();
          break;
        }
        case 34: {
          NamedValueBuilder sub = NamedValue.newBuilder();
          input.readMessage(sub, extensionRegistry);
          // Each occurrence adds one element. buildPartial keeps the element even if its required
          // fields are missing.
          segments.add(sub.buildPartial());
          break;
        }
        case 40: {
          LimitPolicy value = LimitPolicy.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000008;
            limit_ = value;
          }
          break;
        }
        case 48: {
          RecordState value = RecordState.valueOf(input.readEnum());
          if (value != null) {
            bitField0_ |= 0x00000010;
            state_ = value;
          }
          break;
        }
        case 56: {
          bitField0_ |= 0x00000020;
          size_ = input.readInt64();
          break;
        }
        case 66: {
          PurchaseData sub = Policy.newBuilder();
          // A repeated occurrence of a singular message field merges into the value already read
          // rather than replacing it; options and metadata below do the same.
          if ((bitField0_ & 0x00000040) != 0) {
            sub.mergeFrom(config_);
          }
          input.readMessage(sub, extensionRegistry);
          config_ = sub.buildPartial();
          bitField0_ |= 0x00000040;
          break;
        }
        case 74: {
          ScenarioBuilder sub = Scenario.newBuilder();
          if ((bitField0_ & 0x00000080) != 0) {
            sub.mergeFrom(options_);
          }
          input.readMessage(sub, extensionRegistry);
          options_ = sub.buildPartial();
          bitField0_ |= 0x00000080;
          break;
        }
        case 162: {
          ItemListBuilder sub = ItemList.newBuilder();
          if ((bitField0_ & 0x00000100) != 0) {
            sub.mergeFrom(metadata_);
          }
          input.readMessage(sub, extensionRegistry);
          metadata_ = sub.buildPartial();
          bitField0_ |= 0x00000100;
          break;
        }
        case 242: {
          SampleBuilder sub = Sample2.newBuilder();
          input.readMessage(sub, extensionRegistry);
          details.add(sub.buildPartial());
          break;
        }
      }
    }
  }

  public SessionBuilder setStatus(EventType value) {
    // Object-valued setters reject null before touching the presence bit, so a failed call leaves
    // the builder unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    status_ = value;
    return this;
  }

  public SessionBuilder setTimestamp(long value) {
    bitField0_ |= 0x00000002;
    timestamp_ = value;
    return this;
  }

  /**
   * Returns the default value when the field was never set; only bit 0x2 tells the two apart.
   */
  public long getTimestamp() {
    return timestamp_;
  }

  public SessionBuilder setName(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    name_ = value;
    return this;
  }

  public SessionBuilder addSegments(NamedValue value) {
    if (value == null) {
      throw new NullPointerException();
    }
    segments.add(value);
    return this;
  }
  public SessionBuilder addSegments(NamedValueBuilder builderForValue) {
    // Builds the element builder fully, so this throws if that element lacks a required field.
    return addSegments(builderForValue.build());
  }

  public SessionBuilder setLimit(LimitPolicy value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    limit_ = value;
    return this;
  }

  public LimitPolicy getLimit() {
    return limit_;
  }

  public SessionBuilder setState(RecordState value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000010;
    state_ = value;
    return this;
  }

  public SessionBuilder setSize(long value) {
    bitField0_ |= 0x00000020;
    size_ = value;
    return this;
  }

  public boolean hasSize() {
    return (bitField0_ & 0x00000020) != 0;
  }

  public SessionBuilder setConfig(Policy value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
    config_ = value;
    return this;
  }
  public SessionBuilder setConfig(PurchaseData builderForValue) {
    return setConfig(builderForValue.build());
  }

  public SessionBuilder setOptions(Scenario value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
    options_ = value;
    return this;
  }
  public SessionBuilder setOptions(ScenarioBuilder builderForValue) {
    return setOptions(builderForValue.build());
  }

  public SessionBuilder setMetadata(ItemList value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
    metadata_ = value;
    return this;
  }
  public SessionBuilder setMetadata(ItemListBuilder builderForValue) {
    return setMetadata(builderForValue.build());
  }

  public SessionBuilder addDetails(Sample2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    details.add(value);
    return this;
  }
  public SessionBuilder addDetails(SampleBuilder builderForValue) {
    return addDetails(builderForValue.build());
  }

}
