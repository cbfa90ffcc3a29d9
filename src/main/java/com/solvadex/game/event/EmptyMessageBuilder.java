/*
 * Protocol Buffers lite builder for EmptyMessage, a message with no known fields. clear resets the
 * base builder, clone round-trips through buildPartial, and build and buildParsed differ only in
 * the exception they throw for an uninitialised result. Parsing reads tags until the input ends
 * and hands every tag to parseUnknownField.
 */
package com.solvadex.game.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of EmptyMessage. Holds the fields and their presence bits until build copies them into a new EmptyMessage.
 */
public final class EmptyMessageBuilder extends GeneratedMessageLite.Builder<EmptyMessage, EmptyMessageBuilder> {
  private int bitField0_;

  private EmptyMessageBuilder() {
    clear();
  }
  static EmptyMessageBuilder create() {
    return new EmptyMessageBuilder();
  }

  @Override
  public EmptyMessageBuilder clear() {
    super.clear();
    bitField0_ = 0;
    return this;
  }

  @Override
  public EmptyMessageBuilder clone() {
    // Copies by building a partial message and merging it into a fresh builder, the same path
    // every builder here uses.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public EmptyMessage getDefaultInstanceForType() {
    return EmptyMessage.getDefaultInstance();
  }

  public EmptyMessage build() {
    EmptyMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  EmptyMessage buildParsed() throws InvalidProtocolBufferException {
    EmptyMessage result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public EmptyMessage buildPartial() {
    EmptyMessage result = new EmptyMessage(this);
    return result;
  }

  public final boolean isInitialized() {
    // Builds a throwaway message on every call just to ask it whether it is initialised.
    return buildPartial().isInitialized();
  }

  @Override
  public EmptyMessageBuilder mergeFrom(EmptyMessage other) {
    // With no fields to copy, merging any message, default or not, leaves the builder as it is.
    if (other == EmptyMessage.getDefaultInstance()) return this;
    return this;
  }

  @Override
  public EmptyMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the input, so parsing stops there.
        case 0:
          return this;
        default:
          // parseUnknownField returns false on an end-group tag, which ends this message when it
          // sits inside an enclosing group.
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
      }
    }
  }

}
