/*
 * Integer type codes, gathered in one place. Zero ends an object or array. Data field types run
 * from 1 to 31, game events from 0x100 to 0x11f, and statistic events from 0x80 to 0x82. Every
 * code here is distinct, so a single int tells the kinds apart without any extra context.
 */
package com.solvadex.game.serializers;

public class FieldTypeConstant {
    /**
     * Zero is reserved as the closing marker, so no field or event type may take it.
     */
    public static final int END_OBJECT_OR_ARRAY = 0;
    public static final int FIELD_TYPE_BOOLEAN = 1;
    public static final int FIELD_TYPE_INT = 2;
    public static final int FIELD_TYPE_FLOAT = 3;
    public static final int FIELD_TYPE_DOUBLE = 4;
    public static final int FIELD_TYPE_CHAR = 5;
    public static final int FIELD_TYPE_POINT = 6;
    public static final int FIELD_TYPE_POINTF = 7;
    public static final int FIELD_TYPE_RECTANGLE = 8;
    public static final int FIELD_TYPE_RHOMBUS = 9;
    public static final int FIELD_TYPE_COLOR = 10;
    public static final int FIELD_TYPE_RESOURCE = 11;
    public static final int FIELD_TYPE_IMAGE = 12;
    public static final int FIELD_TYPE_MAP_OBJECT = 13;
    public static final int FIELD_TYPE_ANIMATED_OBJECT = 14;
    public static final int FIELD_TYPE_OBJECT_POSITION = 15;
    public static final int FIELD_TYPE_ANIMATED_OBJECT_POSITION = 16;
    public static final int FIELD_TYPE_OBJECTS_COLLECTION = 17;
    public static final int FIELD_TYPE_MINIMAP_OBJECTS_COLLECTION = 18;
    public static final int FIELD_TYPE_ADVENTURE = 19;
    public static final int FIELD_TYPE_VISIBLE_MAP = 20;
    public static final int FIELD_TYPE_BUILDING_INFO = 21;

    /**
     * The data types carry on without a gap from 21. A new data type added after 31 must stay
     * below 0x80 (128), or it will run into the statistic event range.
     */
    public static final int FIELD_TYPE_BUILDING_PARAM = 22;
    public static final int FIELD_TYPE_CASCAD_PROBABILITY = 23;
    public static final int FIELD_TYPE_DELETING_CONDITION_LINK = 24;
    public static final int FIELD_TYPE_DIALOG_WINDOW = 25;
    public static final int FIELD_TYPE_EVENT_QUEUE = 26;
    public static final int FIELD_TYPE_HIDE_ALL_CONTROLS = 27;
    public static final int FIELD_TYPE_LOCKED_OBJECTS = 28;
    public static final int FIELD_TYPE_OBJECT_ATTRIBUTES = 29;
    public static final int FIELD_TYPE_QCCOLLECTION_BLOCK = 30;
    public static final int FIELD_TYPE_QCFIND = 31;


    /**
     * Event codes start at 0x100 (256), well above every data field code.
     */
    public static final int FIELD_TYPE_GAME_EVENT = 0x100;
    public static final int FIELD_TYPE_ANIMATED_OBJECT_EVENT = 0x101;
    public static final int FIELD_TYPE_BACK_ADVENTURE_EVENT = 0x102;
    public static final int FIELD_TYPE_BUILD_BUILDING_EVENT = 0x103;
    public static final int FIELD_TYPE_BUILD_PRODUCT_EVENT = 0x104;
    public static final int FIELD_TYPE_CHANGE_MAP_OBJECT_LAYER_EVENT = 0x105;
    public static final int FIELD_TYPE_CHARACTER_MOVE_TO_TILE_EVENT = 0x106;
    public static final int FIELD_TYPE_CHARACTER_NEED_EVENT = 0x107;
    public static final int FIELD_TYPE_CHARACTER_RANDOM_PATH_EVENT = 0x108;
    public static final int FIELD_TYPE_CHARACTER_SEARCH_EVENT = 0x109;
    public static final int FIELD_TYPE_CLEAR_CONTROLS_EVENT = 0x10a;
    public static final int FIELD_TYPE_CLOSE_CONTROL_EVENT = 0x10b;
    public static final int FIELD_TYPE_DELAYED_ACCOMPLISH_CONDITION_EVENT = 0x10c;
    public static final int FIELD_TYPE_DELAYED_QUEST_EVENT = 0x10d;
    public static final int FIELD_TYPE_DELAYED_QUEST_LOADER_EVENT = 0x10e;
    public static final int FIELD_TYPE_DELAYED_QUEST_PARSER_EVENT = 0x10f;
    public static final int FIELD_TYPE_DELETE_ARROW_EVENT = 0x110;
    public static final int FIELD_TYPE_DELETE_OBJECT_AFTER_TIME_EVENT = 0x111;
    /**
     * From here each code is written as base plus offset rather than as a literal, yet the run
     * goes on with no gap. For example, 0x100 + 0x12 = 0x112 comes right after 0x111, and the last
     * one, 0x100 + 0x1f, is 0x11f (287).
     */
    public static final int FIELD_TYPE_GIVE_RESOURCE_EVENT = FIELD_TYPE_GAME_EVENT + 0x12;
    public static final int FIELD_TYPE_HARVEST_EVENT = FIELD_TYPE_GAME_EVENT + 0x13;
    public static final int FIELD_TYPE_LOG_MESSAGE_EVENT = FIELD_TYPE_GAME_EVENT + 0x14;
    public static final int FIELD_TYPE_MAKE_ROAD_EVENT = FIELD_TYPE_GAME_EVENT + 0x15;
    public static final int FIELD_TYPE_MOUSE_BUILDINGS_EVENT = FIELD_TYPE_GAME_EVENT + 0x16;
    public static final int FIELD_TYPE_MOUSE_HARVEST_EVENT = FIELD_TYPE_GAME_EVENT + 0x17;
    public static final int FIELD_TYPE_REPAIR_EVENT = FIELD_TYPE_GAME_EVENT + 0x18;
    public static final int FIELD_TYPE_SHOW_EVALUATE_CONTROL_EVENT = FIELD_TYPE_GAME_EVENT + 0x19;
    public static final int FIELD_TYPE_START_ADVENTURE_EVENT = FIELD_TYPE_GAME_EVENT + 0x1a;
    public static final int FIELD_TYPE_START_AMBIENT_SOUND_EVENT = FIELD_TYPE_GAME_EVENT + 0x1b;
    public static final int FIELD_TYPE_STRAWBERRY_CREATE_EVENT = FIELD_TYPE_GAME_EVENT + 0x1c;
    public static final int FIELD_TYPE_TREE_RESPAWN_EVENT = FIELD_TYPE_GAME_EVENT + 0x1d;
    public static final int FIELD_TYPE_UPDATE_SLIDER_EVENT = FIELD_TYPE_GAME_EVENT + 0x1e;
    public static final int FIELD_TYPE_UPGRADE_BUILDING_EVENT = FIELD_TYPE_GAME_EVENT + 0x1f;

    /**
     * 0x80 (128) lies between the highest data code (31) and the game event base (0x100), so
     * statistic codes never collide with either range.
     */
    public static final int FIELD_TYPE_ST_BASE_EVENT = 0x80;
    /**
     * These come to 0x81 (129) and 0x82 (130).
     */
    public static final int FIELD_TYPE_STATISTIC_EVENT = FIELD_TYPE_ST_BASE_EVENT + 1;
    public static final int FIELD_TYPE_ST_GISTAT_EVENT = FIELD_TYPE_ST_BASE_EVENT + 2;

}
