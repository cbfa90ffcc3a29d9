/*
 * Represents a protobuf-lite message with three optional float offsets, X, Y and Z, carried as
 * wire fields 1, 2 and 3. One bit of bitField0_ tracks the presence of each offset, and
 * getSerializedSize and writeTo include only fields whose bit is set. Instances come from
 * OffsetVectorBuilder: every parseFrom and parseDelimitedFrom overload creates a builder, merges
 * the input into it and calls buildParsed. toBuilder copies an instance back into a new builder.
 * The serialized size and the initialization state are cached in memo fields on first use.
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

public final class OffsetVector
  extends GeneratedMessageLite
  implements OffsetVectorOrBuilder
{
  public static final int AMOUNT_FIELD_NUMBER = 1;
  public static final int X_FIELD_NUMBER = 2;
  public static final int Y_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  private static final OffsetVector defaultInstance = new OffsetVector(true);
  /**
   * Presence bits: 0x1 for offsetX_, 0x2 for offsetY_, 0x4 for offsetZ_. This field and the value
   * fields are package-private, so other code in the package can fill them directly.
   */
  int bitField0_;
  float offsetX_;
  float offsetY_;
  float offsetZ_;
  /**
   * Both caches use -1 for "not yet computed". Nothing here resets them, so they assume the fields
   * stay unchanged after the first query.
   */
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  
  /**
   * Runs after defaultInstance is assigned above and zeroes its offsets. Its bitField0_ stays 0,
   * so the default reports no field present and serializes to zero bytes.
   */
  static
  {
    defaultInstance.initFields();
  }
  
  OffsetVector(OffsetVectorBuilder paramOffsetVectorBuilder)
  {
    super(paramOffsetVectorBuilder);
  }
  
  /**
   * The flag is unused. defaultInstance is the only caller in this class, and this path skips the
   * builder.
   */
  private OffsetVector(boolean paramBoolean) {}
  
  public static OffsetVector getDefaultInstance()
  {
    return defaultInstance;
  }
  
  /**
   * Returns null, instead of building an empty message, when the builder's mergeDelimitedFrom
   * reports false.
   */
  public static OffsetVector parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    OffsetVectorBuilder localOffsetVectorBuilder = newBuilder();
    if (localOffsetVectorBuilder.mergeDelimitedFrom(paramInputStream)) {
      return localOffsetVectorBuilder.buildParsed();
    }
    return null;
  }
  
  public static OffsetVector parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    OffsetVectorBuilder localOffsetVectorBuilder = newBuilder();
    if (localOffsetVectorBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return localOffsetVectorBuilder.buildParsed();
    }
    return null;
  }
  
  public static OffsetVector parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramByteString).buildParsed();
  }
  
  public static OffsetVector parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite).buildParsed();
  }
  
  public static OffsetVector parseFrom(CodedInputStream paramCodedInputStream)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream).buildParsed();
  }
  
  public static OffsetVector parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }
  
  public static OffsetVector parseFrom(InputStream paramInputStream)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramInputStream).buildParsed();
  }
  
  public static OffsetVector parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws java.io.IOException
  {
    return newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite).buildParsed();
  }
  
  public static OffsetVector parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramArrayOfByte).buildParsed();
  }
  
  public static OffsetVector parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite).buildParsed();
  }
  
  public static OffsetVectorBuilder newBuilder()
  {
    return OffsetVectorBuilder.create();
  }
  
  public static OffsetVectorBuilder newBuilder(OffsetVector paramOffsetVector)
  {
    return newBuilder().mergeFrom(paramOffsetVector);
  }
  
  private void initFields()
  {
    this.offsetX_ = 0.0F;
    this.offsetY_ = 0.0F;
    this.offsetZ_ = 0.0F;
  }
  
  public OffsetVector getDefault()
  {
    return defaultInstance;
  }
  
  public MessageLite getDefaultInstanceForType()
  {
    return getDefault();
  }
  
  public float getOffsetX()
  {
    return this.offsetX_;
  }
  
  public float getOffsetY()
  {
    return this.offsetY_;
  }
  
  public float getOffsetZ()
  {
    return this.offsetZ_;
  }
  
  /**
   * Adds one float field size for each present bit. A float field numbered below 16 costs a
   * one-byte tag plus four fixed bytes, so the result is 5 with only X set and 15 with all three
   * set. The sum is stored in memoizedSerializedSize and returned unchanged on later calls.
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
        j = 0 + CodedOutputStream.computeFloatSize(1, this.offsetX_);
      }
      i = j;
      if ((this.bitField0_ & 0x2) == 2) {
        i = j + CodedOutputStream.computeFloatSize(2, this.offsetY_);
      }
      j = i;
      if ((this.bitField0_ & 0x4) == 4) {
        j = i + CodedOutputStream.computeFloatSize(3, this.offsetZ_);
      }
      this.memoizedSerializedSize = j;
    }
    return j;
  }
  
  public boolean hasOffsetX()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  public boolean hasOffsetY()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  public boolean hasOffsetZ()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
  
  /**
   * The message has no required fields, so the check always passes and only records 1 in the
   * cache.
   */
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public OffsetVectorBuilder createBuilder()
  {
    return newBuilder();
  }
  
  // Builder pre-filled with this message's fields
  public OffsetVectorBuilder copyToBuilder()
  {
    return newBuilder(this);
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
   * The result of the size call is discarded; the call fills the size cache before writing. Fields
   * go out in number order, each only if its presence bit is set, so a default instance writes
   * nothing.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      paramCodedOutputStream.writeFloat(1, this.offsetX_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      paramCodedOutputStream.writeFloat(2, this.offsetY_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      paramCodedOutputStream.writeFloat(3, this.offsetZ_);
    }
  }
}
