/*
 * Read-only view of the key, value and size fields, each paired with a presence check, implemented
 * by CacheKey.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CacheKeyOrBuilder extends MessageLiteOrBuilder {
  
  public boolean hasKey();
  public String getKey();
  
  public boolean hasValue();
  public String getValue();
  
  public boolean hasSize();
  public int getSize();
}
