/*
 * Read-only accessors for Label's three string fields, each paired with a presence check.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LabelOrBuilder extends
    MessageLiteOrBuilder {
  
  boolean hasPrimary();
  String getPrimary();
  
  boolean hasSecondary();
  String getSecondary();
  
  boolean hasTertiary();
  String getTertiary();
}
