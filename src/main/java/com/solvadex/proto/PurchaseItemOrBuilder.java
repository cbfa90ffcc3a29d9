/*
 * Read-only view of PurchaseItem's nine fields, each paired with a has method that reports its
 * presence bit; sku and description are exposed as String values.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the nine fields of PurchaseItem and their presence.
 */
public interface PurchaseItemOrBuilder extends MessageLiteOrBuilder {
  boolean hasSku();
  String getSku();

  boolean hasQuantity();
  int getQuantity();

  boolean hasPrice();
  int getPrice();

  boolean hasDiscount();
  int getDiscount();

  boolean hasFree();
  boolean getFree();

  boolean hasRefundable();
  boolean getRefundable();

  boolean hasDescription();
  String getDescription();

  boolean hasBonus();
  int getBonus();

  boolean hasBonusType();
  int getBonusType();
}
