/*
 * Central constants for the game's SQLite files: file names and paths under the app's database
 * directory, and the save database version. Also holds SQL text that drops and creates the content
 * tables and the three save-state tables. DatabaseSaveHelper opens saveDbPath, passes
 * saveDbFileName and saveDbVersion to SQLiteOpenHelper, and executes the three create*State
 * statements. Loading the class calls RunGame.getInstance(), so the paths depend on that instance
 * already existing.
 */
package com.solvadex.game.data;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.solvadex.game.RunGame;

import java.io.File;

/**
 * Silences the Android lint check for hard-coded data-directory paths across this class.
 */
@SuppressLint("SdCardPath")
public class DatabaseConstants {
    public static final boolean enabled = true;

    /**
     * Evaluated when the class loads and calls RunGame.getInstance(), so this class must not be
     * touched before that instance exists. It is the directory SQLiteOpenHelper uses, e.g.
     * "/data/data/" + package + "/databases/".
     */
    public static final String databaseDirPath = RunGame.getInstance().getDatabasePath(DatabaseConstants.dbBaseName).getParent() + File.separator;
    /**
     * Because dbBaseName is a compile-time constant, its use in databaseDirPath above is inlined
     * and sees "fairydale" even though it is declared later. A non-constant initializer here would
     * be read as null there.
     */
    public static final String dbBaseName = "fairydale";
    public static final String saveDbFileName = "fairydalesave.db";
    /**
     * Built at class load from databaseDirPath, e.g. ".../databases/" + "fairydalesave.db". It is
     * the same file SQLiteOpenHelper resolves from saveDbFileName, since both use the context's
     * database directory.
     */
    public static final String saveDbPath = databaseDirPath + saveDbFileName;
    /**
     * Has no extension; absoluteDbFileName appends ".db" to it.
     */
    public static final String dbPath = databaseDirPath + dbBaseName;
    /**
     * Joined with the platform separator, e.g. "db/fairydale" on Android.
     */
    public static final String relativeDbPath = "db" + File.separator + dbBaseName;

    public static final int bufferSize = 8192;
    /**
     * DatabaseSaveHelper.getInstance passes this as the SQLiteOpenHelper version.
     */
    public static final int saveDbVersion = 16;

    /**
     * Content tables come in drop/create pairs. The create statements lack IF NOT EXISTS, so the
     * matching drop must run first or CREATE fails on an existing table.
     */
    static final String dropChapterTable =
            "DROP TABLE IF EXISTS \"chapter\";";
    /**
     * Here id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite uses it as the rowid alias
     * and may reuse ids of deleted rows. The other tables declare AUTOINCREMENT.
     */
    static final String createChapterTable =
            "CREATE TABLE \"chapter\" " +
                    "(\"id\"  INTEGER, " +
                    "\"name\"  TEXT, " +
                    "\"description\"  TEXT, " +
                    "PRIMARY KEY (\"id\"));";

    static final String dropQuestTable =
            "DROP TABLE IF EXISTS \"quest\";";
    static final String createQuestTable =
            "CREATE TABLE \"quest\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "\"name\"  TEXT, " +
                    "\"maxtime\"  INTEGER, " +
                    "\"title\"  TEXT, " +
                    "\"description\"  TEXT, " +
                    "\"chapter\"  INTEGER, " +
                    "\"questgiver\"  TEXT, " +
                    "\"questicon\"  TEXT, " +
                    "\"finaldescription\"  TEXT, " +
                    "\"adventure\"  INTEGER);";

    static final String dropClauseTable =
            "DROP TABLE IF EXISTS \"clause\";";
    /**
     * "order" must stay quoted because ORDER is an SQL keyword. The same holds in award,
     * func_param, need, do and event_for_need. No foreign keys are declared, so links such as
     * quest_id are kept only by the code that fills the tables.
     */
    static final String createClauseTable =
            "CREATE TABLE \"clause\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"quest_id\"  INTEGER, " +
                    "\"order\"  INTEGER, " +
                    "\"need_count\"  INTEGER, " +
                    "\"finish_collection_name\"  TEXT, " +
                    "\"name\"  TEXT, " +
                    "\"find_object_name\"  TEXT, " +
                    "\"find_object_id\"  INTEGER);";

    static final String dropBcollectionTable =
            "DROP TABLE IF EXISTS \"bcollection\";";
    static final String createBcollectionTable =
            "CREATE TABLE \"bcollection\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"name\"  TEXT, " +
                    "\"building_name\"  TEXT, " +
                    "\"building_count\"  INTEGER);";

    static final String dropRcollectionTable =
            "DROP TABLE IF EXISTS \"rcollection\";";
    /**
     * resource_count is REAL, so fractional amounts survive storage.
     */
    static final String createRcollectionTable =
            "CREATE TABLE \"rcollection\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"name\"  TEXT, " +
                    "\"resource_id\"  INTEGER, " +
                    "\"resource_count\"  REAL);";

    static final String dropAwardTable =
            "DROP TABLE IF EXISTS \"award\";";
    static final String createAwardTable =
            "CREATE TABLE \"award\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"order\"  INTEGER, " +
                    "\"text\"  TEXT, " +
                    "\"icon\"  TEXT, " +
                    "\"quest_id\"  INTEGER );";

    static final String dropFunctionsTable =
            "DROP TABLE IF EXISTS \"functions\";";
    static final String createFunctionsTable =
            "CREATE TABLE \"functions\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"name\"  TEXT);";

    static final String dropFuncParamTable =
            "DROP TABLE IF EXISTS \"func_param\";";
    static final String createFuncParamTable =
            "CREATE TABLE \"func_param\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"order\"  INTEGER, " +
                    "\"do_id\"  INTEGER, " +
                    "\"string_value\"  TEXT, " +
                    "\"event_subevent\"  INTEGER, " +
                    "\"event_param_num\"  INTEGER, " +
                    "\"function_id\"  INTEGER);";

    static final String dropConditionTable =
            "DROP TABLE IF EXISTS \"condition\";";
    static final String createConditionTable =
            "CREATE TABLE \"condition\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"quest_id\"  INTEGER, " +
                    "\"name\"  TEXT, " +
                    "\"endflag\"  INTEGER, " +
                    "\"timeout\"  INTEGER, " +
                    "\"clause\"  INTEGER);";

    static final String dropNeedTable =
            "DROP TABLE IF EXISTS \"need\";";
    /**
     * variable_value is REAL here, whereas variable_state stores variable values as INTEGER.
     */
    static final String createNeedTable =
            "CREATE TABLE \"need\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"base_condition_id\"  INTEGER, " +
                    "\"order\"  INTEGER, " +
                    "\"logical_operation\"  INTEGER, " +
                    "\"type\"  INTEGER, " +

                    "\"quest_condition_id\"  INTEGER, " +
                    "\"variable_name\"  TEXT, " +
                    "\"variable_operation\"  INTEGER, " +
                    "\"variable_value\"  REAL, " +
                    "\"quest_or_condition_negation\"  INTEGER, " +
                    "\"sub_block\" INTEGER);";

    static final String dropDoTable =
            "DROP TABLE IF EXISTS \"do\";";
    static final String createDoTable =
            "CREATE TABLE \"do\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"sub_block\"  INTEGER, " +
                    "\"condition_id\"  INTEGER, " +
                    "\"order\"  INTEGER);";

    static final String dropEventForNeedTable =
            "DROP TABLE IF EXISTS \"event_for_need\";";
    static final String createEventForNeedTable =
            "CREATE TABLE \"event_for_need\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"need_id\"  INTEGER, " +
                    "\"event_subevent\"  INTEGER, " +
                    "\"order\"  INTEGER, " +
                    "\"logical_operation\"  INTEGER, " +
                    "\"param_num\"  INTEGER, " +
                    "\"operation\"  INTEGER, " +
                    "\"number_value\"  REAL, " +
                    "\"string_value\"  TEXT);";

    /**
     * The three state tables use IF NOT EXISTS, so createSaveDatabase and performUpgrade can run
     * them on a file that already holds them. saveClauseState keeps one row per quest_name and
     * clause_num by looking up before writing, not through a UNIQUE constraint.
     */
    static final String createClauseStateTable =
            "CREATE TABLE IF NOT EXISTS \"clause_state\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"quest_name\"  TEXT, " +
                    "\"clause_num\"  INTEGER, " +
                    "\"value\"  INTEGER);";
    static final String dropClauseStateTable =
            "DROP TABLE IF EXISTS \"clause_state\";";

    /**
     * is_accomplishment holds 0 or 1. No uniqueness is declared, and saveConditionState inserts a
     * new row on each call.
     */
    static final String createConditionStateTable =
            "CREATE TABLE IF NOT EXISTS \"condition_state\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"quest_name\"  TEXT, " +
                    "\"condition_name\"  TEXT, " +
                    "\"is_accomplishment\"  INTEGER);";
    static final String dropConditionStateTable =
            "DROP TABLE IF EXISTS \"condition_state\";";

    /**
     * variable_value is INTEGER, matching the int that saveVariableState writes and loadSaveState
     * reads.
     */
    static final String createVariableStateTable =
            "CREATE TABLE IF NOT EXISTS \"variable_state\" " +
                    "(\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "\"quest_name\"  TEXT, " +
                    "\"variable_name\"  TEXT, " +
                    "\"variable_value\"  INTEGER);";
    static final String dropVariableStateTable =
            "DROP TABLE IF EXISTS \"variable_state\";";

    /**
     * Returns dbPath plus ".db", e.g. databaseDirPath + "fairydale.db".
     */
    public static String absoluteDbFileName(String localization) {
        return dbPath + ".db";
    }

    /**
     * Returns e.g. "db/fairydale.db", built with the platform separator.
     */
    public static String relativeDbFileName(String localization) {
        return relativeDbPath + ".db";
    }

    /**
     * Returns the bare file name "fairydale.db".
     */
    public static String defaultDbFileName(String localization) {
        return dbBaseName + ".db";
    }
}
