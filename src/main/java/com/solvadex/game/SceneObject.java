/*
 * Lists the static objects placed on the map: trees, cut trees, stumps, roots, rocks, shells,
 * grass and assorted props. Each has an entity type, a .bin file name and a charge count. One
 * entity type often covers many constants; for example, every STUMP_ row shares OBJECT_TYPE_ROOT.
 * File names cannot always be derived from constant names, so BinFile() is the way to get them.
 * Declaration order sets ordinal() and values(), so inserting a constant in the middle shifts the
 * ordinal of every later one.
 */
package com.solvadex.game;

public enum SceneObject {

  /**
   * This is the only row with 0 charges; the other OBJECT_TYPE_NONE rows each carry 1.
   */
  TREE_FANTOM         (EntityType.OBJECT_TYPE_NONE             ,"tree_fantom.bin"             , 0),

  /**
   * Standing trees use OBJECT_TYPE_TREE with 9, 12, 15 or 18 charges, and each TREE_n has the same
   * count as TREE_CUT_n (TREE_6 and TREE_CUT_6 are both 15). Keeping the pairs equal means editing
   * both rows.
   */
  TREE_1              (EntityType.OBJECT_TYPE_TREE             ,"tree_1.bin"                  , 12),
  TREE_2              (EntityType.OBJECT_TYPE_TREE             ,"tree_2.bin"                  , 9),
  TREE_3              (EntityType.OBJECT_TYPE_TREE             ,"tree_3.bin"                  , 12),
  TREE_4              (EntityType.OBJECT_TYPE_TREE             ,"tree_4.bin"                  , 9),
  TREE_5              (EntityType.OBJECT_TYPE_TREE             ,"tree_5.bin"                  , 9),
  TREE_6              (EntityType.OBJECT_TYPE_TREE             ,"tree_6.bin"                  , 15),
  TREE_7              (EntityType.OBJECT_TYPE_TREE             ,"tree_7.bin"                  , 15),
  TREE_8              (EntityType.OBJECT_TYPE_TREE             ,"tree_8.bin"                  , 9),
  TREE_9              (EntityType.OBJECT_TYPE_TREE             ,"tree_9.bin"                  , 9),
  TREE_10             (EntityType.OBJECT_TYPE_TREE             ,"tree_10.bin"                 , 12),
  TREE_11             (EntityType.OBJECT_TYPE_TREE             ,"tree_11.bin"                 , 18),
  TREE_12             (EntityType.OBJECT_TYPE_TREE             ,"tree_12.bin"                 , 15),
  TREE_13             (EntityType.OBJECT_TYPE_TREE             ,"tree_13.bin"                 , 18),
  TREE_14             (EntityType.OBJECT_TYPE_TREE             ,"tree_14.bin"                 , 18),
    
  /**
   * Cut trees keep OBJECT_TYPE_TREE rather than a type of their own, so branching on
   * TypeOfObject() cannot tell a cut tree from a standing one; only the constant or its file name
   * does.
   */
  TREE_CUT_1          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_1.bin"              , 12),
  TREE_CUT_2          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_2.bin"              , 9),
  TREE_CUT_3          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_3.bin"              , 12),
  TREE_CUT_4          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_4.bin"              , 9),
  TREE_CUT_5          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_5.bin"              , 9),
  TREE_CUT_6          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_6.bin"              , 15),
  TREE_CUT_7          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_7.bin"              , 15),
  TREE_CUT_8          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_8.bin"              , 9),
  TREE_CUT_9          (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_9.bin"              , 9),
  TREE_CUT_10         (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_10.bin"             , 12),
  TREE_CUT_11         (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_11.bin"             , 18),
  TREE_CUT_12         (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_12.bin"             , 15),
  TREE_CUT_13         (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_13.bin"             , 18),
  TREE_CUT_14         (EntityType.OBJECT_TYPE_TREE             ,"tree_cut_14.bin"             , 18),
    
  /**
   * Stumps are typed OBJECT_TYPE_ROOT with 1 charge each, while the ROOT_ constants below are
   * OBJECT_TYPE_TRASH, so prefix and entity type do not line up.
   */
  STUMP_1             (EntityType.OBJECT_TYPE_ROOT             ,"stump_1.bin"                 , 1),
  STUMP_2             (EntityType.OBJECT_TYPE_ROOT             ,"stump_2.bin"                 , 1),
  STUMP_3             (EntityType.OBJECT_TYPE_ROOT             ,"stump_3.bin"                 , 1),
  STUMP_4             (EntityType.OBJECT_TYPE_ROOT             ,"stump_4.bin"                 , 1),
  STUMP_5             (EntityType.OBJECT_TYPE_ROOT             ,"stump_5.bin"                 , 1),
  STUMP_6             (EntityType.OBJECT_TYPE_ROOT             ,"stump_6.bin"                 , 1),
  STUMP_7             (EntityType.OBJECT_TYPE_ROOT             ,"stump_7.bin"                 , 1),
  STUMP_8             (EntityType.OBJECT_TYPE_ROOT             ,"stump_8.bin"                 , 1),
  STUMP_9             (EntityType.OBJECT_TYPE_ROOT             ,"stump_9.bin"                 , 1),
  STUMP_10            (EntityType.OBJECT_TYPE_ROOT             ,"stump_10.bin"                , 1),
  STUMP_11            (EntityType.OBJECT_TYPE_ROOT             ,"stump_11.bin"                , 1),
  STUMP_12            (EntityType.OBJECT_TYPE_ROOT             ,"stump_12.bin"                , 1),
  STUMP_13            (EntityType.OBJECT_TYPE_ROOT             ,"stump_13.bin"                , 1),
  STUMP_14            (EntityType.OBJECT_TYPE_ROOT             ,"stump_14.bin"                , 1),

  /**
   * Root file names drop the underscore; ROOT_3 loads "root3.bin", unlike the "stump_3.bin" style
   * above.
   */
  ROOT_1              (EntityType.OBJECT_TYPE_TRASH            , "root1.bin"                  , 3),
  ROOT_2              (EntityType.OBJECT_TYPE_TRASH            , "root2.bin"                  , 3),
  ROOT_3              (EntityType.OBJECT_TYPE_TRASH            , "root3.bin"                  , 3),
  ROOT_4              (EntityType.OBJECT_TYPE_TRASH            , "root4.bin"                  , 3),
  ROOT_5              (EntityType.OBJECT_TYPE_TRASH            , "root5.bin"                  , 3),
  ROOT_6              (EntityType.OBJECT_TYPE_TRASH            , "root6.bin"                  , 3),
  ROOT_7              (EntityType.OBJECT_TYPE_TRASH            , "root7.bin"                  , 3),
  ROOT_8              (EntityType.OBJECT_TYPE_TRASH            , "root8.bin"                  , 3),
  
  /**
   * Strawberry bushes carry 1 charge. The first maps to "bush_strawberries.bin", and later ones
   * add a suffix starting at _2.
   */
  STRAWBERRY_BUSH     (EntityType.OBJECT_TYPE_STRAWBERRY_BUSH  , "bush_strawberries.bin"      , 1),
  TRASH_1             (EntityType.OBJECT_TYPE_TRASH            , "trash_1.bin"                , 3),
  CLAMSHELL_1         (EntityType.OBJECT_TYPE_SEASHELL         , "clamshell_1.bin"            , 3),
  ANCHOR              (EntityType.OBJECT_TYPE_NONE             , "anchor.bin"                 , 1),
  BONE_1              (EntityType.OBJECT_TYPE_BONES            , "bone_1.bin"                 , 3),
  CLAMSHELL_2         (EntityType.OBJECT_TYPE_SEASHELL         , "clamshell_2.bin"            , 3),
  CLAMSHELL_3         (EntityType.OBJECT_TYPE_SEASHELL         , "clamshell_3.bin"            , 3),
  /**
   * Expansion markers carry OBJECT_TYPE_NONE, the same type as ANCHOR and LIFEBUOY, so only the
   * constant tells them apart.
   */
  EXPAND_DOWNLEFT     (EntityType.OBJECT_TYPE_NONE             , "expand_downleft.bin"        , 1),
  EXPAND_DOWNRIGHT    (EntityType.OBJECT_TYPE_NONE             , "expand_downright.bin"       , 1),
  
  LIFEBUOY            (EntityType.OBJECT_TYPE_NONE             , "lifebuoy.bin"               , 1),
  STAR_GREEN          (EntityType.OBJECT_TYPE_SEASTAR          , "star_green.bin"             , 3),
  STAR_RED            (EntityType.OBJECT_TYPE_SEASTAR          , "star_red.bin"               , 3),
  STAR_YELLOW         (EntityType.OBJECT_TYPE_SEASTAR          , "star_yellow.bin"            , 3),
  /**
   * TREE_15 and TREE_CUT_15 sit apart from the tree blocks but keep the paired rule, with 15
   * charges each.
   */
  TREE_15             (EntityType.OBJECT_TYPE_TREE             , "tree_15.bin"                , 15),

  TREE_CUT_15         (EntityType.OBJECT_TYPE_TREE             , "tree_cut_15.bin"            , 15),
  /**
   * Gold bars use OBJECT_TYPE_BAR with 3 charges each.
   */
  GOLD_BAR_1          (EntityType.OBJECT_TYPE_BAR              , "gold_bar_1.bin"             , 3),
  GOLD_BAR_2          (EntityType.OBJECT_TYPE_BAR              , "gold_bar_2.bin"             , 3),
  BRANCH_1            (EntityType.OBJECT_TYPE_TRASH            , "branch_1.bin"               , 3),
  BRANCH_2            (EntityType.OBJECT_TYPE_TRASH            , "branch_2.bin"               , 3),
    
  BRIDGE_PART         (EntityType.OBJECT_TYPE_NONE            , "bridge_part.bin"             , 1),
  /**
   * Puddles map to OBJECT_TYPE_POOL, a type name that differs from the constant prefix.
   */
  PUDDLE_1            (EntityType.OBJECT_TYPE_POOL             , "puddle_1.bin"               , 3),
  PUDDLE_2            (EntityType.OBJECT_TYPE_POOL             , "puddle_2.bin"               , 3),
  SCENE_RIVER_STONES  (EntityType.OBJECT_TYPE_NONE             , "scene_river_stones.bin"     , 1),

  /**
   * ROCK_1 and ROCK_2 are OBJECT_TYPE_ROCK with 5 charges, while ROCK_3 to ROCK_5 are
   * OBJECT_TYPE_MEGA_ROCK with 10, so one prefix covers two types.
   */
  ROCK_1              (EntityType.OBJECT_TYPE_ROCK             ,"rock_1.bin"                  , 5),
  ROCK_2              (EntityType.OBJECT_TYPE_ROCK             ,"rock_2.bin"                  , 5),
  MUSHROOM_1          (EntityType.OBJECT_TYPE_MUSHROOM         ,"mushroom_1.bin"              , 3),
  MUSHROOM_2          (EntityType.OBJECT_TYPE_MUSHROOM         ,"mushroom_2.bin"              , 3),
  MUSHROOM_3          (EntityType.OBJECT_TYPE_MUSHROOM         ,"mushroom_3.bin"              , 3),
  SCENE_WAVE          (EntityType.OBJECT_TYPE_NONE             ,"scene_wave.bin"              , 1),
  /**
   * Wildflowers are typed OBJECT_TYPE_TRASH with 3 charges, the same as TRASH_1, the branches and
   * the roots.
   */
  SCENE_WILDFLOWERS2  (EntityType.OBJECT_TYPE_TRASH            ,"scene_wildflowers2.bin"      , 3),
  SCENE_WILDFLOWERS3  (EntityType.OBJECT_TYPE_TRASH            ,"scene_wildflowers3.bin"      , 3),
  GRASS_1             (EntityType.OBJECT_TYPE_GRASS            ,"grass_1.bin"                 , 3),
   GRASS_2             (EntityType.OBJECT_TYPE_GRASS            ,"grass_2.bin"                , 3),
  GRASS_3             (EntityType.OBJECT_TYPE_GRASS            ,"grass_3.bin"                 , 3),
  GRASS_4             (EntityType.OBJECT_TYPE_GRASS            ,"grass_4.bin"                 , 3),
  
  GRASS_5             (EntityType.OBJECT_TYPE_GRASS            ,"grass_5.bin"                 , 3),
  GRASS_6             (EntityType.OBJECT_TYPE_GRASS            ,"grass_6.bin"                 , 3),
  BONE_2              (EntityType.OBJECT_TYPE_BONES            , "bone_2.bin"                 , 3),
  /**
   * This is the one stump with 15 charges rather than 1, matching TREE_15 and TREE_CUT_15.
   */
  STUMP_15            (EntityType.OBJECT_TYPE_ROOT             ,"stump_15.bin"                , 15),
  STRAWBERRY_BUSH_2   (EntityType.OBJECT_TYPE_STRAWBERRY_BUSH  , "bush_strawberries_2.bin"    , 1),
    
  STRAWBERRY_BUSH_3   (EntityType.OBJECT_TYPE_STRAWBERRY_BUSH  , "bush_strawberries_3.bin"    , 1),
  STRAWBERRY_BUSH_4   (EntityType.OBJECT_TYPE_STRAWBERRY_BUSH  , "bush_strawberries_4.bin"    , 1),
  STRAWBERRY_BUSH_5   (EntityType.OBJECT_TYPE_STRAWBERRY_BUSH  , "bush_strawberries_5.bin"    , 1),
  /**
   * Mega rocks carry 10 charges, double the 5 of ROCK_1 and ROCK_2.
   */
  ROCK_3              (EntityType.OBJECT_TYPE_MEGA_ROCK        ,"rock_3.bin"                  , 10),
  ROCK_4              (EntityType.OBJECT_TYPE_MEGA_ROCK        ,"rock_4.bin"                  , 10),
  ROCK_5              (EntityType.OBJECT_TYPE_MEGA_ROCK        ,"rock_5.bin"                  , 10);

  private final EntityType objectType;
  private final String     binFile;
  /**
   * Charge count per object: 0 only for TREE_FANTOM, and up to 18 for the largest trees.
   */
  private final int        maxCharges;

  /**
   * Arguments are entity type, bin file name and charge count, in that order; no value is checked,
   * so any int is stored as given.
   */
  private SceneObject(EntityType type, String binName, int charges) {
    objectType = type;
    binFile    = binName;
    maxCharges = charges;
  }                      

  /**
   * Returns the file name as listed, for example "bush_strawberries_4.bin" for STRAWBERRY_BUSH_4.
   */
  public String BinFile() {
    return binFile;
  }

  /**
   * Returns the Java identifier, so renaming a constant changes this string.
   */
  public String TheName() {
    return this.name();
  }

  /**
   * Many constants share one entity type, so this result alone does not identify the constant.
   */
  public EntityType TypeOfObject() {
    return objectType;
  }

  /**
   * Returns the stored count unchanged, for example 18 for TREE_11 and 1 for each strawberry bush.
   */
  public int maxChargesCount() {
    return maxCharges;
  }
}
