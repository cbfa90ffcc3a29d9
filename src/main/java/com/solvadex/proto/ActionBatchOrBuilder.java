/*
 * Read-only access to a batch's Stats list: the whole list, one element by index, and the size.
 */
package com.solvadex.proto;

public interface ActionBatchOrBuilder
                         extends com.google.protobuf.MessageLiteOrBuilder {
  

  java.util.List<Stats> 
      getActionsList();
  Stats getActions(int index);
  int getActionsCount();
  
  
}
