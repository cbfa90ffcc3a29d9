/*
 * Represents a protobuf-lite message with two int32 fields, amount and duration, on wire fields 1
 * and 2. Both must be present for the message to count as initialized. One bit of bitField0_
 * records each field's presence, and the has-methods, getSerializedSize and writeTo consult it.
 * Instances are produced through TimedEffectBuilder: each parse overload merges input into a fresh
 * builder and calls buildParsed, and toBuilder copies an instance back. Size and initialization
 * results are cached on first use.
 */
package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TimedEffect
  extends GeneratedMessageLite
  implements TimedEffectOrBuilder
{
  public static final int AMOUNT_FIELD_NUMBER = 1;
  public static final int DURATION_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * Shared empty instance returned by getDefaultInstance and getDefaultInstanceForType. It is
   * built with the flag constructor, which does not go through a builder.
   */
  private static final TimedEffect defaultInstance = new TimedEffect(true);
  int amount_;
  /**
   * Bit 0x1 marks amount_ as set and bit 0x2 marks duration_. A field whose bit is clear is
   * neither counted nor written, whatever its value.
   */
  int bitField0_;
  int duration_;
  /**
   * -1 means "not yet computed". isInitialized stores 0 or 1 here and getSerializedSize stores the
   * byte count in the next field; neither is reset in this class.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  /**
   * Leaves the default instance with both values at 0 and no presence bits, so it fails
   * isInitialized.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  TimedEffect(TimedEffectBuilder paramTimedEffectBuilder)
  {
    super(paramTimedEffectBuilder);
  }
  
  private TimedEffect(boolean paramBoolean) {}
  
  public static TimedEffect getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Yields null, not an empty message, when the builder's mergeDelimitedFrom reports false.
   */
  public static TimedEffect parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    TimedEffectBuilder localTimedEffectBuilder = newBuilder();
    if (localTimedEffectBuilder.mergeDelimitedFrom(paramInputStream)) {
      return localTimedEffectBuilder.buildParsed();
    }
    return null;
  }
  
  public static TimedEffect parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    TimedEffectBuilder localTimedEffectBuilder = newBuilder();
    if (localTimedEffectBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return localTimedEffectBuilder.buildParsed();
    }
    return null;
  }
  
  public static TimedEffect parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramByteString).buildParsed();
  }
  
  public static TimedEffect parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite).buildParsed();
  }
  
  public static TimedEffect parseFrom(CodedInputStream paramCodedInputStream)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream).buildParsed();
  }
  
  public static TimedEffect parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }
  
  public static TimedEffect parseFrom(InputStream paramInputStream)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramInputStream).buildParsed();
  }
  
  public static TimedEffect parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite).buildParsed();
  }
  
  public static TimedEffect parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramArrayOfByte).buildParsed();
  }
  
  public static TimedEffect parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite).buildParsed();
  }
  
  public static TimedEffectBuilder newBuilder()
  {
    return TimedEffectBuilder.create();
  }
  
  public static TimedEffectBuilder newBuilder(TimedEffect paramTimedEffect)
  {
    return newBuilder().mergeFrom(paramTimedEffect);
  }
  
  private void initFields()
  {
    this.amount_ = 0;
    this.duration_ = 0;
  }
  
  public TimedEffect getDefault()
  {
    return defaultInstance;
  }
  
  public int getAmount()
  {
    return this.amount_;
  }
  
  public MessageLite getDefaultInstanceForType()
  {
    return getDefault();
  }
  
  public int getDuration()
  {
    return this.duration_;
  }
  
  /**
   * Each present field costs a one-byte tag plus its int32 varint. For amount 300 and duration 60
   * that is 1+2 plus 1+1, so 5 bytes. A negative int32 takes a ten-byte varint, so that field
   * costs 11 bytes.
   */
  public int getSerializedSize()
  {
    int j = this.memoizedSerializedSize;
    int i = j;
    if (j == -1)
    {
      i = 0;
      j = i;
      if ((0x1 & this.bitField0_) == 1) {
        j = 0 + CodedOutputStream.computeInt32Size(1, this.amount_);
      }
      i = j;
      if ((this.bitField0_ & 0x2) == 2) {
        i = j + CodedOutputStream.computeInt32Size(2, this.duration_);
      }
      this.memoizedSerializedSize = i;
    }
    return i;
  }
  
  public boolean hasAmount()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  public boolean hasDuration()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public TimedEffectBuilder createBuilder()
  {
    return newBuilder();
  }
  
  // Builder pre-filled with this message's fields
  public TimedEffectBuilder copyToBuilder()
  {
    return newBuilder(this);
  }
  
  /**
   * A cached 1 or 0 is answered directly. Otherwise amount is checked before duration, and the
   * first missing field stores 0. The result is true only when both bits are set, so the default
   * instance returns false.
   */
  public final boolean isInitialized()
  {
    boolean bool = true;
    byte b = this.memoizedIsInitialized;
    if (b != -1)
    {
      if (b != 1) {
        bool = false;
      }
    }
    else if (!hasAmount())
    {
      this.memoizedIsInitialized = 0;
      bool = false;
    }
    else if (!hasDuration())
    {
      this.memoizedIsInitialized = 0;
      bool = false;
    }
    else
    {
      this.memoizedIsInitialized = 1;
    }
    return bool;
  }
  
  public MessageLite.Builder newBuilderForType()
  {
    return createBuilder();
  }
  
  public MessageLite.Builder toBuilder()
  {
    return copyToBuilder();
  }
  
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  /**
   * Writes whatever fields are present without consulting isInitialized, so a message missing
   * duration still serializes just amount. The result of the size call is unused; the call fills
   * the cache first.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      paramCodedOutputStream.writeInt32(1, this.amount_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      paramCodedOutputStream.writeInt32(2, this.duration_);
    }
  }
}
