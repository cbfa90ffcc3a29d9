/*
 * Read-only accessors for title, description, count, state, timestamp and details, each paired
 * with a has method that CacheStatus answers from its presence mask.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CacheStatusOrBuilder extends MessageLiteOrBuilder {
  
  public boolean hasTitle();
  public String getTitle();
  
  public boolean hasDescription();
  public String getDescription();
  
  public boolean hasCount();
  public int getCount();
  
  public boolean hasState();
  public ResponseCode getState();
  
  public boolean hasTimestamp();
  public long getTimestamp();
  
  public boolean hasDetails();
  public ClientSettings getDetails();
}
