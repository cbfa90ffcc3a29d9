/*
 * Read-only contract for a scenario: list, indexed and count accessors for the six repeated
 * fields, and has/get pairs for the five singular ones.
 */
package com.solvadex.proto;

public interface ScenarioOrBuilder
                         extends com.google.protobuf.MessageLiteOrBuilder {
  
  // primary_items = 1, repeated
  java.util.List<com.solvadex.proto.PlayerItem> 
      getPrimaryItemsList();
  /**
   * Valid indices run from 0 to getPrimaryItemsCount() minus one.
   */
  com.solvadex.proto.PlayerItem getPrimaryItem(int index);
  int getPrimaryItemsCount();
  
  // start_time = 2
  boolean hasStartTime();
  /**
   * In Scenario this returns 0 when unset, so pair it with hasStartTime to tell the two apart.
   */
  long getStartTime();
  
  // level = 3
  boolean hasLevel();
  int getLevel();
  
  // secondary_items = 4, repeated
  java.util.List<com.solvadex.proto.PlayerItem> 
      getSecondaryItemsList();
  /**
   * Indexed like getPrimaryItem but reads the separate field-4 list.
   */
  com.solvadex.proto.PlayerItem getSecondaryItem(int index);
  
  int getSecondaryItemsCount();
  
  // end_time = 5
  boolean hasEndTime();
  long getEndTime();
  
  // score = 6
  boolean hasScore();
  int getScore();
  
  // start_actions = 7, repeated ItemAction
  java.util.List<com.solvadex.proto.ItemAction> 
      getStartActionsList();
  com.solvadex.proto.ItemAction getStartActions(int index);
  int getStartActionsCount();
  
  // end_actions = 8, repeated ItemAction
  java.util.List<com.solvadex.proto.ItemAction> 
      getEndActionsList();
  com.solvadex.proto.ItemAction getEndActions(int index);
  int getEndActionsCount();
  
  // config = 10
  boolean hasConfig();
  /**
   * In Scenario this yields the default TimedEffect, not null, when hasConfig is false.
   */
  com.solvadex.proto.TimedEffect getConfig();
  
  // conditions = 11, repeated
  java.util.List<com.solvadex.proto.Condition> 
      getConditionsList();
  com.solvadex.proto.Condition getConditions(int index);
  int getConditionsCount();

  // extra_conditions = 12, repeated
  java.util.List<com.solvadex.proto.Condition>
      getExtraConditionsList();
  /**
   * Indexed like getConditions but reads the separate field-12 list.
   */
  com.solvadex.proto.Condition getExtraConditions(int index);
  int getExtraConditionsCount();
  
  
}
