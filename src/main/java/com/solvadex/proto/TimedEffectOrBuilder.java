/*
 * Read access to amount and duration, with has-methods that tell an unset field from one set to
 * zero.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface TimedEffectOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract int getAmount();
  
  public abstract int getDuration();
  
  public abstract boolean hasAmount();
  
  public abstract boolean hasDuration();
}
