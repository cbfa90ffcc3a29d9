/*
 * Read-only accessors for Policy's nine fields, each pairing a has method that reports presence
 * with a getter; Policy itself implements this interface.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PolicyOrBuilder extends
    MessageLiteOrBuilder {
  
  boolean hasKind();
  ProviderType getKind();
  
  boolean hasMode();
  CurrencyType getMode();
  
  boolean hasTimeout();
  long getTimeout();
  
  boolean hasWeight();
  float getWeight();
  
  boolean hasMeta();
  Metadata getMeta();
  
  boolean hasLabel();
  Label getLabel();
  
  boolean hasOrder();
  PurchaseStatus getOrder();
  
  boolean hasExtra();
  ConfigOptions getExtra();
  
  boolean hasName();
  String getName();
}
