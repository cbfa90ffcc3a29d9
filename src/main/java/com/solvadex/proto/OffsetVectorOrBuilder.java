/*
 * Read access to the three float offsets, with a has-method per offset that tells an unset offset
 * from one set to zero. OffsetVector implements it.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface OffsetVectorOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract float getOffsetX();
  
  public abstract float getOffsetY();
  
  public abstract float getOffsetZ();
  
  public abstract boolean hasOffsetX();
  
  public abstract boolean hasOffsetY();
  
  public abstract boolean hasOffsetZ();
}
