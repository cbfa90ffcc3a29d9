/*
 * Maps each flying scene object (birds, clouds and phantoms) to its entity type and to the name of
 * its .bin file. Every constant here passes EntityType.OBJECT_TYPE_FLYING_OBJECT, so the type
 * never varies within this enum. Declaration order sets ordinal() and the order of values(), so
 * inserting a constant mid-list shifts every later ordinal.
 */
package com.solvadex.game;

public enum FlyingObject {

  /**
   * Each row passes its entity type first and its bin file name second, which is the constructor's
   * parameter order.
   */
  WHITE                       (EntityType.OBJECT_TYPE_FLYING_OBJECT , "scene_bird_white.bin"),
  WEDGE                       (EntityType.OBJECT_TYPE_FLYING_OBJECT , "scene_bird_wedge.bin"),
  RED                         (EntityType.OBJECT_TYPE_FLYING_OBJECT , "scene_bird_red.bin"),
  BLUE                        (EntityType.OBJECT_TYPE_FLYING_OBJECT , "scene_bird_blue.bin"),

  CLOUD_1                     (EntityType.OBJECT_TYPE_FLYING_OBJECT , "sky_cloud_1.bin"),
  CLOUD_2                     (EntityType.OBJECT_TYPE_FLYING_OBJECT , "sky_cloud_2.bin"),
  CLOUD_3                     (EntityType.OBJECT_TYPE_FLYING_OBJECT , "sky_cloud_3.bin"),

  PHANTOM_CAT                 (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_cat.bin"),
  PHANTOM_DRAGO               (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_drago.bin"),
  PHANTOM_GULIVER             (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_guliver.bin"),
  PHANTOM_ICE                 (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_ice.bin"),
  PHANTOM_PLATFORM            (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_platform.bin"),
  PHANTOM_PROMFABRICA         (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_promfabrica.bin"),
  PHANTOM_RAPUN               (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_rapun.bin"),
  PHANTOM_ROBINGOOD           (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_robingood.bin"),

  /**
   * The phantom location series starts at 2, and each suffix equals the number in the file name;
   * for example, PHANTOM_LOCATION_7 loads "phantom_location_7.bin".
   */
  PHANTOM_LOCATION_2          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_2.bin"),
  PHANTOM_LOCATION_3          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_3.bin"),
  PHANTOM_LOCATION_4          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_4.bin"),
  PHANTOM_LOCATION_5          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_5.bin"),
  PHANTOM_LOCATION_6          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_6.bin"),
  PHANTOM_LOCATION_7          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_7.bin"),
  PHANTOM_LOCATION_8          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_8.bin"),
  PHANTOM_LOCATION_9          (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_9.bin"),
  PHANTOM_LOCATION_10         (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_10.bin"),
  PHANTOM_LOCATION_11         (EntityType.OBJECT_TYPE_FLYING_OBJECT , "phantom_location_11.bin");

  private final EntityType objectType;
  private final String     binFile;

  private FlyingObject(EntityType type, String binName) {
    objectType = type;
    binFile    = binName;
  }                      

  /**
   * Returns the file name exactly as written in the row, with no directory prefix added.
   */
  public String BinFile() {
    return binFile;
  }

  /**
   * Returns the constant's Java identifier, such as "PHANTOM_CAT", so renaming a constant changes
   * this string.
   */
  public String TheName() {
    return this.name();
  }

  public EntityType TypeOfObject() {
    return objectType;
  }
}
