/*
 * Read-only accessors for Metadata's three strings and its int count, each with a presence check.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetadataOrBuilder extends
    MessageLiteOrBuilder {
  
  boolean hasTitle();
  String getTitle();
  
  boolean hasAuthor();
  String getAuthor();
  
  boolean hasSource();
  String getSource();
  
  boolean hasCount();
  int getCount();
}
