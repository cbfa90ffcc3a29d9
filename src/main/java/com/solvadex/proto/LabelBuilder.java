/*
 * Mutable builder for Label with three optional string fields, primary, secondary and tertiary,
 * tracked by presence bits 0x1, 0x2 and 0x4. The fields are typed Object because they hold a
 * String when given through a setter and a ByteString when read from wire data. buildPartial hands
 * whichever form is stored to the new Label unchanged. Merging copies only the fields present in
 * the source.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of Label. Holds the fields and their presence bits until build copies them into a new Label.
 */
public final class LabelBuilder extends GeneratedMessageLite.Builder<Label, LabelBuilder> {
  private int bitField0_;
  /**
   * Holds a String from setPrimary or a ByteString from parsing; it is never decoded in this
   * class.
   */
  private Object primary_;
  private Object secondary_;
  private Object tertiary_;

  private LabelBuilder() {
    clear();
  }
  static LabelBuilder create() {
    return new LabelBuilder();
  }

  @Override
  public LabelBuilder clear() {
    super.clear();
    bitField0_ = 0;
    Label d = Label.getDefaultInstance();
    // Defaults are taken from the default Label's fields, in whatever form they hold.
    primary_ = d.primary_;
    secondary_ = d.secondary_;
    tertiary_ = d.tertiary_;
    return this;
  }

  @Override
  public LabelBuilder clone() {
    // The clone shares the same field objects, which are immutable String or ByteString values.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public Label getDefaultInstanceForType() {
    return Label.getDefaultInstance();
  }

  public Label build() {
    Label result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  Label buildParsed() throws InvalidProtocolBufferException {
    Label result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Label buildPartial() {
    Label result = new Label(this);
    result.bitField0_ = bitField0_;
    result.primary_ = primary_;
    result.secondary_ = secondary_;
    result.tertiary_ = tertiary_;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public LabelBuilder mergeFrom(Label other) {
    if (other == Label.getDefaultInstance()) return this;
    // A present field in other replaces this one even when the new value is empty; absent fields
    // are kept.
    if ((other.bitField0_ & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      primary_ = other.primary_;
    }
    if ((other.bitField0_ & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      secondary_ = other.secondary_;
    }
    if ((other.bitField0_ & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      tertiary_ = other.tertiary_;
    }
    return this;
  }

  @Override
  public LabelBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default:
          // Tags for other fields are skipped by parseUnknownField. A false result ends the loop
          // early with the fields read so far.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Fields 1 to 3 are length-delimited (wire type 2), so their tags are 10, 18 and 26. The
        // raw bytes are stored without UTF-8 checking here.
        case 10: {
          bitField0_ |= 0x00000001;
          primary_ = input.readBytes();
          break;
        }
        case 18: {
          bitField0_ |= 0x00000002;
          secondary_ = input.readBytes();
          break;
        }
        case 26: {
          bitField0_ |= 0x00000004;
          tertiary_ = input.readBytes();
          break;
        }
      }
    }
  }

  public LabelBuilder setPrimary(String value) {
    // Null is refused. An empty string is accepted and still marks the field present.
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    primary_ = value;
    return this;
  }

  public LabelBuilder setSecondary(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    secondary_ = value;
    return this;
  }

  public LabelBuilder setTertiary(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    tertiary_ = value;
    return this;
  }

}
