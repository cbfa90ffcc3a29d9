/*
 * ConfigOptions implements it; when a has method is false, the getter yields the default, an empty
 * string or CurrencyType.NONE.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access to the fields of ConfigOptions and their presence.
 */
public interface ConfigOptionsOrBuilder extends MessageLiteOrBuilder {
  boolean hasUrl();
  String getUrl();

  boolean hasMode();
  CurrencyType getMode();

  boolean hasLocale();
  String getLocale();
}
