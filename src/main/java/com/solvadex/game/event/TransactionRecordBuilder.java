/*
 * Protocol Buffers lite builder for TransactionRecord with three optional scalar fields, type,
 * amount and timestamp, each with a presence bit in bitField0_. clear resets them to the default
 * instance's values, both mergeFrom methods set a field and its bit together, and buildPartial
 * copies fields and bits into a new TransactionRecord, which the TransactionList parser adds to
 * its list.
 */
package com.solvadex.game.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Builder of TransactionRecord. Holds the fields and their presence bits until build copies them into a new TransactionRecord.
 */
public final class TransactionRecordBuilder extends GeneratedMessageLite.Builder<TransactionRecord, TransactionRecordBuilder> {
  /**
   * Bit 0x01 marks type, 0x02 amount and 0x04 timestamp as present.
   */
  private int bitField0_;
  private int type;
  private long amount;
  private long timestamp;

  private TransactionRecordBuilder() {
    clear();
  }
  static TransactionRecordBuilder create() {
    return new TransactionRecordBuilder();
  }

  @Override
  public TransactionRecordBuilder clear() {
    super.clear();
    bitField0_ = 0;
    TransactionRecord d = TransactionRecord.getDefaultInstance();
    type = d.type;
    amount = d.amount;
    timestamp = d.timestamp;
    return this;
  }

  @Override
  public TransactionRecordBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public TransactionRecord getDefaultInstanceForType() {
    return TransactionRecord.getDefaultInstance();
  }

  public TransactionRecord build() {
    TransactionRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  TransactionRecord buildParsed() throws InvalidProtocolBufferException {
    TransactionRecord result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public TransactionRecord buildPartial() {
    TransactionRecord result = new TransactionRecord(this);
    result.bitField = bitField0_;
    result.type = type;
    result.amount = amount;
    result.timestamp = timestamp;
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public TransactionRecordBuilder mergeFrom(TransactionRecord other) {
    if (other == TransactionRecord.getDefaultInstance()) return this;
    // Copies a field only when other has it set, so merging a record with only amount present
    // changes amount and leaves type and timestamp as they were.
    if ((other.bitField & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      type = other.type;
    }
    if ((other.bitField & 0x00000002) != 0) {
      bitField0_ |= 0x00000002;
      amount = other.amount;
    }
    if ((other.bitField & 0x00000004) != 0) {
      bitField0_ |= 0x00000004;
      timestamp = other.timestamp;
    }
    return this;
  }

  @Override
  public TransactionRecordBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Listed first, but Java tries the numbered cases before it, so only unmatched tags reach
        // parseUnknownField.
        default:
          if (!parseUnknownField(input, extensionRegistry, tag)) {
            return this;
          }
          break;
        // Tags are field number times 8 plus wire type 0: 8 is field 1, 16 field 2, 24 field 3,
        // all varints.
        case 8: {
          bitField0_ |= 0x00000001;
          type = input.readInt32();
          break;
        }
        case 16: {
          bitField0_ |= 0x00000002;
          // amount and timestamp are read as 64-bit varints into long, so values past the int
          // range survive.
          amount = input.readInt64();
          break;
        }
        case 24: {
          bitField0_ |= 0x00000004;
          timestamp = input.readInt64();
          break;
        }
      }
    }
  }

}
