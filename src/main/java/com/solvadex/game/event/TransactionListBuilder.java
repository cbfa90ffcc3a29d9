/*
 * Protocol Buffers lite builder for TransactionList: an optional int count with one presence bit
 * and a repeated list of TransactionRecord messages. Parsing reads each record through its own
 * builder, merging copies count only when set and appends the records, and buildPartial gives the
 * message the bit mask, count and a frozen copy of the list.
 */
package com.solvadex.game.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of TransactionList. Holds the fields and their presence bits until build copies them into a new TransactionList.
 */
public final class TransactionListBuilder extends GeneratedMessageLite.Builder<TransactionList, TransactionListBuilder> {
  private int bitField0_;
  private int count;
  private List<TransactionRecord> items = new ArrayList<TransactionRecord>();

  private TransactionListBuilder() {
    clear();
  }
  static TransactionListBuilder create() {
    return new TransactionListBuilder();
  }

  @Override
  public TransactionListBuilder clear() {
    super.clear();
    bitField0_ = 0;
    TransactionList d = TransactionList.getDefaultInstance();
    count = d.count;
    items.clear();
    return this;
  }

  @Override
  public TransactionListBuilder clone() {
    return create().mergeFrom(buildPartial());
  }

  @Override
  public TransactionList getDefaultInstanceForType() {
    return TransactionList.getDefaultInstance();
  }

  public TransactionList build() {
    TransactionList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /** Like build, but a missing required field is reported as a parse error. */
  TransactionList buildParsed() throws InvalidProtocolBufferException {
    TransactionList result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public TransactionList buildPartial() {
    TransactionList result = new TransactionList(this);
    result.bitField = bitField0_;
    result.count = count;
    // Copied then wrapped, so records added to the builder later don't appear in messages already
    // built.
    result.items = Collections.unmodifiableList(new ArrayList<TransactionRecord>(items));
    return result;
  }

  public final boolean isInitialized() {
    return buildPartial().isInitialized();
  }

  @Override
  public TransactionListBuilder mergeFrom(TransactionList other) {
    if (other == TransactionList.getDefaultInstance()) return this;
    if ((other.bitField & 0x00000001) != 0) {
      bitField0_ |= 0x00000001;
      count = other.count;
    }
    // Records are appended, never replaced, so merging lists of 2 and 3 records gives 5.
    items.addAll(other.items);
    return this;
  }

  @Override
  public TransactionListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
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
        // Tag 8 is field 1, count, as a varint; tag 18 is field 2, one length-delimited
        // TransactionRecord per occurrence.
        case 8: {
          bitField0_ |= 0x00000001;
          count = input.readInt32();
          break;
        }
        case 18: {
          // readMessage bounds parsing to the record's length prefix and feeds those bytes to the
          // sub-builder's own mergeFrom.
          TransactionRecordBuilder sub = TransactionRecord.newBuilder();
          input.readMessage(sub, extensionRegistry);
          // buildPartial adds the record without checking whether it is initialised.
          items.add(sub.buildPartial());
          break;
        }
      }
    }
  }

}
