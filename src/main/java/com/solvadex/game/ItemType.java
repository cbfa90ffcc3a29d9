/*
 * Nine item categories as plain constants, carrying no data or methods.
 */
package com.solvadex.game;

public enum ItemType {
  UNKNOWN,
  TIME,
  CURRENCY,
  EXP_LEVEL,
  RESOURCE,
  PRODUCT,
  CONSTR_MATERIAL,
  COLLECTION_ITEM,
  BOOST_ITEM;
}
