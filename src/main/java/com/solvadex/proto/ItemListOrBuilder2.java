package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view of the message: a presence check and value for version, plus whole-list, indexed
 * and count access to the ConfigOptions items.
 */
public interface ItemListOrBuilder2
    extends MessageLiteOrBuilder {
  
  // required int32 version = 1;
  boolean hasVersion();
  int getVersion();
  
  // repeated ConfigOptions items = 2;
  List<ConfigOptions> getItemList();
  ConfigOptions getItem(int index);
  int getItemCount();
}
