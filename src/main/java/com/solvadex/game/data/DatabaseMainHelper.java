/*
 * Keeps a read-only quest database copied from the app's assets and turns its tables into the
 * quest objects held in the static maps of QuestEventHandler and GameState. initialize copies the
 * asset file when it is missing or its stored version is not 16. After that, loadFunctions,
 * loadQuestDependencies and loadQuestData fill the shared maps. loadQuestData ends by calling
 * loadQuestConditions, which reads the condition, need, do and parameter tables for the starting
 * quests and every quest they depend on. loadQuestConditions reads the dependency map filled by
 * loadQuestDependencies, so that method has to run before loadQuestData for dependencies to be
 * followed.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.QCChapterBlock;
import com.solvadex.game.event.QCCollectionBlock;
import com.solvadex.game.event.QCCompare;
import com.solvadex.game.event.QCCondition;
import com.solvadex.game.event.QCConditionBlock;
import com.solvadex.game.event.QCFind;
import com.solvadex.game.event.QCFunction;
import com.solvadex.game.event.QCNeed;
import com.solvadex.game.event.QCQuestBlock;
import com.solvadex.game.event.QCVarCompare;
import com.solvadex.game.event.QuestEventHandler;
import com.solvadex.services.ServiceConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Extends SQLiteOpenHelper only to get a writable handle through getWritableDatabase. Its onCreate
 * and onUpgrade do nothing, and the schema comes from the copied asset file.
 */
public class DatabaseMainHelper extends SQLiteOpenHelper {
    /**
     * Log tag shared by every message this class writes.
     */
    private static final String TAG = DatabaseMainHelper.class.getSimpleName();

    /**
     * Lazily created single instance returned by getInstance.
     */
    private static DatabaseMainHelper instance = null;

    /**
     * Handle used by the load methods. initialize leaves it closed, and openMainDatabase replaces
     * it with a writable handle before each load.
     */
    private SQLiteDatabase database = null;

    /**
     * Passes the locale-specific file name and the given schema version to SQLiteOpenHelper, with
     * the default cursor factory.
     */
    public DatabaseMainHelper(Context context, int version) {
        super(context, DatabaseConstants.defaultDbFileName(ServiceConstants.locale), null, version);
        Log.i(TAG, "Creating new main database instance!");
    }

    /**
     * Builds the instance on first use from the running game object, with version 16, which
     * openAndCheckVersion also expects in the file. Later calls return the same object.
     */
    public static DatabaseMainHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseMainHelper(RunGame.getInstance(), 16);
        }
        return instance;
    }

    /**
     * Returns false only when the open call yields null. A version other than 16 triggers a fresh
     * copy of the asset over the file, and the method still returns true.
     */
    private boolean openAndCheckVersion() {
        database = SQLiteDatabase.openDatabase(
                DatabaseConstants.absoluteDbFileName(ServiceConstants.locale),
                null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS
        );
        // When the handle is null, the version check and the copy are both skipped.
        if (database == null) {
            return false;
        }
        int version = database.getVersion();

        Log.i(TAG, "Версия основной БД: " + version);

        // The handle is closed before any copy, so the file is not held open while it is being
        // replaced.
        database.close();

        if (version != 16) {
            copyFromAssets(); //update
        }

        return true;
    }

    /**
     * Streams the asset database to a ".part" file in 8 KB chunks and renames it over the database
     * path when done. An IOException is logged and the partial file is deleted. No error is passed
     * back to the caller.
     */
    private static void copyFromAssets() {
        Log.i(TAG, "Копируем структуру базы данных из ресурсов приложения...");

        InputStream dbInputStream = null;
        OutputStream dbOutputStream = null;
        // The copy is written beside the database and takes its name only when complete.
        File partFile = new File(DatabaseConstants.absoluteDbFileName(ServiceConstants.locale) + ".part");

        try {
            Context context = RunGame.getInstance().getApplicationContext();

            dbInputStream = new BufferedInputStream(
                    context.getAssets().open(
                            DatabaseConstants.relativeDbFileName(ServiceConstants.locale)
                    ),
                    8192
            );


			/* Открываем пустую базу данных
             * как выходящий потоковый байт файл */
            File parentFile = new File(DatabaseConstants.databaseDirPath);
            // The database directory may not exist on first launch, and FileOutputStream cannot
            // create missing parent folders.
            if (!parentFile.exists()) {
                Log.i(TAG, "Папка отсутствует, создаём...");
                parentFile.mkdirs();
            }

            dbOutputStream = new BufferedOutputStream(
                    new FileOutputStream(partFile),
                    8192
            );

			/* Передаём байты от нашего файла БД
             * к заполненной БД...
             */
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which stops the loop.
            while ((length = dbInputStream.read(buffer)) > 0) {
                dbOutputStream.write(buffer, 0, length);
            }

            dbOutputStream.flush();
            dbOutputStream.close();
            dbInputStream.close();
            // The rename only happens after both streams have been flushed and closed, so a copy
            // that stops early never replaces the existing file.
            partFile.renameTo(new File(DatabaseConstants.absoluteDbFileName(ServiceConstants.locale)));
        } catch (IOException e) {
            // After an IOException, the copy is abandoned and the partly written file is deleted;
            // the database file keeps its earlier content, so a later run copies the asset again.
            Log.e(TAG, e.getMessage());
            partFile.delete();
        } finally {
            // Closes whichever streams were opened, including on the failure path. Exceptions
            // thrown while closing are only printed.
            try {
                if (dbOutputStream != null) {
                    dbOutputStream.close();
                }
                if (dbInputStream != null) {
                    dbInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.i(TAG, "Копирование завершено");
    }

    /**
     * Left empty because the tables arrive ready-made in the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Left empty, so any version change made through the helper's own open path does not touch the
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
    }

    /**
     * Runs recreateDatabase on the handle held in the field, which must be open and writable. Call
     * openMainDatabase first.
     */
    public void upgrade(int oldVersion, int newVersion) {
        recreateDatabase(database, oldVersion, newVersion);
    }

    /**
     * Drops all twelve quest tables if they exist, calls onCreate, and stores newVersion in the
     * file. onCreate is empty here, so the file is left without those tables until createTables
     * runs on a writable handle.
     */
    public void recreateDatabase(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.i(TAG, "Текущая версия: " + oldVersion + ", новая версия: " + newVersion + ". Обновляем БД...");

        database.execSQL("DROP TABLE IF EXISTS \"award\";");
        database.execSQL("DROP TABLE IF EXISTS \"bcollection\";");
        database.execSQL("DROP TABLE IF EXISTS \"chapter\";");
        database.execSQL("DROP TABLE IF EXISTS \"clause\";");
        database.execSQL("DROP TABLE IF EXISTS \"condition\";");
        database.execSQL("DROP TABLE IF EXISTS \"do\";");
        database.execSQL("DROP TABLE IF EXISTS \"event_for_need\";");
        database.execSQL("DROP TABLE IF EXISTS \"func_param\";");
        database.execSQL("DROP TABLE IF EXISTS \"functions\";");
        database.execSQL("DROP TABLE IF EXISTS \"need\";");
        database.execSQL("DROP TABLE IF EXISTS \"quest\";");
        database.execSQL("DROP TABLE IF EXISTS \"rcollection\";");

        // Only the onCreate hook runs here. The CREATE statements are in createTables, which this
        // method does not call.
        onCreate(database);
        // Setting the version after the drops means a later version check treats the file as
        // current.
        database.setVersion(newVersion);
    }

    /**
     * Creates the same twelve tables that recreateDatabase drops, on the field's handle, which
     * must be open and writable. The statements have no IF NOT EXISTS, so running this while any
     * of the tables exist makes execSQL fail.
     */
    public void createTables() {
        Log.i(TAG, "Основная база данных отсутствует. Создаём таблицы...");

        database.execSQL("CREATE TABLE \"award\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"order\"  INTEGER, \"text\"  TEXT, \"icon\"  TEXT, \"quest_id\"  INTEGER );");
        database.execSQL("CREATE TABLE \"bcollection\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"name\"  TEXT, \"building_name\"  TEXT, \"building_count\"  INTEGER);");
        database.execSQL("CREATE TABLE \"chapter\" (\"id\"  INTEGER, \"name\"  TEXT, \"description\"  TEXT, PRIMARY KEY (\"id\"));");
        database.execSQL("CREATE TABLE \"clause\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"quest_id\"  INTEGER, \"order\"  INTEGER, \"need_count\"  INTEGER, \"finish_collection_name\"  TEXT, \"name\"  TEXT, \"find_object_name\"  TEXT, \"find_object_id\"  INTEGER);");
        database.execSQL("CREATE TABLE \"condition\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"quest_id\"  INTEGER, \"name\"  TEXT, \"endflag\"  INTEGER, \"timeout\"  INTEGER, \"clause\"  INTEGER);");
        database.execSQL("CREATE TABLE \"do\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"sub_block\"  INTEGER, \"condition_id\"  INTEGER, \"order\"  INTEGER);");
        database.execSQL("CREATE TABLE \"event_for_need\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"need_id\"  INTEGER, \"event_subevent\"  INTEGER, \"order\"  INTEGER, \"logical_operation\"  INTEGER, \"param_num\"  INTEGER, \"operation\"  INTEGER, \"number_value\"  REAL, \"string_value\"  TEXT);");
        database.execSQL("CREATE TABLE \"func_param\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"order\"  INTEGER, \"do_id\"  INTEGER, \"string_value\"  TEXT, \"event_subevent\"  INTEGER, \"event_param_num\"  INTEGER, \"function_id\"  INTEGER);");
        database.execSQL("CREATE TABLE \"functions\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"name\"  TEXT);");
        database.execSQL("CREATE TABLE \"need\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"base_condition_id\"  INTEGER, \"order\"  INTEGER, \"logical_operation\"  INTEGER, \"type\"  INTEGER, \"quest_condition_id\"  INTEGER, \"variable_name\"  TEXT, \"variable_operation\"  INTEGER, \"variable_value\"  REAL, \"quest_or_condition_negation\"  INTEGER, \"sub_block\" INTEGER);");
        database.execSQL("CREATE TABLE \"quest\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, \"name\"  TEXT, \"maxtime\"  INTEGER, \"title\"  TEXT, \"description\"  TEXT, \"chapter\"  INTEGER, \"questgiver\"  TEXT, \"questicon\"  TEXT, \"finaldescription\"  TEXT, \"adventure\"  INTEGER);");
        database.execSQL("CREATE TABLE \"rcollection\" (\"id\"  INTEGER PRIMARY KEY AUTOINCREMENT, \"name\"  TEXT, \"resource_id\"  INTEGER, \"resource_count\"  REAL);");
    }

    /**
     * Copies the asset first if the file is missing, then checks the version. A mismatch causes a
     * second copy, so a stale file is replaced before any load method reads it.
     */
    public void initialize() {
        Log.i(TAG, "Инициализация основной БД...");

        File fl = new File(DatabaseConstants.absoluteDbFileName(ServiceConstants.locale));

        // Cleared so that after this call the field holds only the handle opened by
        // openAndCheckVersion, which that method then closes.
        database = null;

        if (!fl.exists()) {
            copyFromAssets();
        }

        // A false result is only logged. The load methods go on to call openMainDatabase
        // regardless.
        if (!openAndCheckVersion()) {
            Log.e(TAG, "Инициализация БД провалена");
        } else {
            Log.i(TAG, "Инициализация основной БД закончена");
        }
    }

    /**
     * Prefers the open field handle, and only opens the file briefly when the field is null or
     * closed.
     */
    public int getDatabaseVersion() {
        // After initialize the field holds a closed handle, so the file's version is read through
        // a read-only handle of its own.
        if (database == null || !database.isOpen()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseConstants.absoluteDbFileName(ServiceConstants.locale),
                    null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            int version = db.getVersion();
            db.close();
            return version;
        }
        // Reached only when the field holds an open handle, read-only or writable.
        return database.getVersion();
    }

    /**
     * Reuses the field only when it is open and writable. Otherwise it takes the helper's writable
     * handle, which replaces the closed read-only one left by initialize. Returns whether a handle
     * was obtained.
     */
    public boolean openMainDatabase() {
        Log.i(TAG, "openMainDB()");
        if (database == null || database.isReadOnly() || !database.isOpen()) {
            database = this.getWritableDatabase();
        }
        return (database != null);
    }

    /**
     * Closes the handle but keeps the reference. A later openMainDatabase sees it is closed and
     * replaces it.
     */
    public void closeMainDatabase() {
        Log.i(TAG, "closeMainDB()");
        if (database != null) {
            if (database.isOpen()) {
                database.close();
            }
        }
    }

    /**
     * Maps each function name to its numeric id in QuestEventHandler.eventCodes. Column 0 is id
     * and column 1 is name, as listed in the projection.
     */
    public void loadFunctions() {
        openMainDatabase();

        MyCursor cursor = new MyCursor(
                database.query(false, "\"functions\"", new String[]{"id", "name"}, null, null, null, null, null, null)
        );
        // An empty table adds nothing, and moveToFirst is only called when rows exist, because the
        // do-while reads a row before testing moveToNext.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                QuestEventHandler.eventCodes.put(cursor.getString(1), cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Builds the hash-to-quest-id index and two opposite views of the quest_by_quest table. One
     * maps a quest to the quests that depend on it, the other maps a quest to the quests it
     * depends on.
     */
    public void loadQuestDependencies() {
        openMainDatabase();

        // A new map is created on every call, so the hash index only holds the current file's
        // rows.
        QuestEventHandler.questIndexByHash = new HashMap<Integer, Integer>();

        MyCursor cursor = new MyCursor(
                database.query(false, "quest", new String[]{"id, qchash"}, null, null, null, null, null, null)
        );
        // Each hash maps to one quest id, so when two quests share a hash the row read later wins
        // in this map.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int column_id = cursor.getColumnIndex("id");
            int column_qchash = cursor.getColumnIndex("qchash");
            do {
                QuestEventHandler.questIndexByHash.put(
                        cursor.getInt(column_qchash),
                        cursor.getInt(column_id)
                );
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "quest_by_quest", new String[]{"*"}, null, null, null, null, null, null)
        );
        // The two shared maps are only cleared when the table has rows. An empty table leaves
        // whatever a previous call stored.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int column_quest_id = cursor.getColumnIndex("quest_id");
            int column_depend_id = cursor.getColumnIndex("depend_id");
            QuestEventHandler.linkedConditionIds.clear();
            QuestEventHandler.conditionGroups.clear();
            do {
                // Example: a row with quest_id 7 and depend_id 3 adds 7 to linkedConditionIds[3]
                // and adds 3 to conditionGroups[7]. loadQuestConditions follows conditionGroups to
                // pull in prerequisites.
                int main_quest_id = cursor.getInt(column_depend_id);
                int dep_quest_id = cursor.getInt(column_quest_id);

                // Lists are created on first sight of a key, so several rows for the same quest
                // add to one list. A repeated row adds the same id twice.
                if (!QuestEventHandler.linkedConditionIds.containsKey(main_quest_id)) {
                    QuestEventHandler.linkedConditionIds.put(main_quest_id, new ArrayList<Integer>());
                }
                QuestEventHandler.linkedConditionIds.get(main_quest_id).add(dep_quest_id);

                if (!QuestEventHandler.conditionGroups.containsKey(dep_quest_id)) {
                    QuestEventHandler.conditionGroups.put(dep_quest_id, new ArrayList<Integer>());
                }
                QuestEventHandler.conditionGroups.get(dep_quest_id).add(main_quest_id);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Loads tables in a fixed order. Chapters come first, then building and resource collections,
     * then quests, then clauses and awards that attach to those quests by id. Quests are then
     * restarted, the starting set is chosen if nothing is active, and their conditions are loaded.
     * Clauses look up finishing collections by name, so the two collection tables must be read
     * before the clause table.
     */
    public void loadQuestData() {
        openMainDatabase();

        MyCursor cursor = new MyCursor(
                database.query(false, "chapter", new String[]{"*"}, null, null, null, null, null, null)
        );

        // The chapter counts are only cleared when chapters exist. Each chapter block registers
        // itself, so this method keeps no list of them.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = cursor.getColumnIndex("id");
            int name = cursor.getColumnIndex("name");
            int description = cursor.getColumnIndex("description");

            if (GameState.sortedCounts != null) {
                GameState.sortedCounts.clear();
            }

            do {
                int id_ = cursor.getInt(id);
                String name_ = cursor.getString(name);
                String description_ = cursor.getString(description);

                QCChapterBlock chapterBlock = new QCChapterBlock(id_, name_, description_);
                chapterBlock.register();
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "bcollection", new String[]{"*"}, null, null, null, null, null, null)
        );

        // Building collections go into questHashes by name and into questLinks, grouped by the
        // building item's BinFile value. One building can then list every collection that counts
        // it.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int name = cursor.getColumnIndex("name");
            int building_name = cursor.getColumnIndex("building_name");
            int building_count = cursor.getColumnIndex("building_count");

            // Both maps are cleared only here. The resource loop below adds to questHashes without
            // clearing it, so after both loops the map holds both kinds of collection.
            QuestEventHandler.questHashes.clear();
            QuestEventHandler.questLinks.clear();

            do {
                QCCollectionBlock quest_block =
                        new QCCollectionBlock(
                                cursor.getString(name),
                                cursor.getString(building_name),
                                cursor.getInt(building_count)
                        );
                QuestEventHandler.questHashes.put(quest_block.getName(), quest_block);

                if (!QuestEventHandler.questLinks.containsKey(quest_block.getItem().BinFile())) {
                    QuestEventHandler.questLinks.put(
                            quest_block.getItem().BinFile(),
                            new Vector<QCCollectionBlock>()
                    );
                }
                QuestEventHandler.questLinks.get(quest_block.getItem().BinFile()).add(quest_block);
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "rcollection", new String[]{"*"}, null, null, null, null, null, null)
        );

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int name = cursor.getColumnIndex("name");
            int resource_id = cursor.getColumnIndex("resource_id");
            int resource_count = cursor.getColumnIndex("resource_count");


            // Resource collections are grouped by resource id in questTargets. The stored count is
            // a REAL column, cast to int, so 2.9 becomes 2.
            QuestEventHandler.questTargets.clear();
            do {
                QCCollectionBlock quest_block =
                        new QCCollectionBlock(
                                cursor.getString(name),
                                cursor.getInt(resource_id),
                                (int) cursor.getFloat(resource_count)
                        );
                // A resource collection with the same name as a building collection replaces it in
                // questHashes, because this loop runs second.
                QuestEventHandler.questHashes.put(quest_block.getName(), quest_block);

                if (!QuestEventHandler.questTargets.containsKey(quest_block.getResource())) {
                    QuestEventHandler.questTargets.put(
                            quest_block.getResource(),
                            new Vector<QCCollectionBlock>()
                    );
                }
                QuestEventHandler.questTargets.get(quest_block.getResource()).add(quest_block);
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "quest", new String[]{"*"}, null, null, null, null, null, null)
        );
        // Each quest row becomes a QCQuestBlock stored under its row id in sortedEntries. The
        // clause, award and condition steps find quests through that map.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int id = cursor.getColumnIndex("id");
            int name = cursor.getColumnIndex("name");
            int maxtime = cursor.getColumnIndex("maxtime");
            int title = cursor.getColumnIndex("title");
            int description = cursor.getColumnIndex("description");
            int chapter = cursor.getColumnIndex("chapter");
            int questgiver = cursor.getColumnIndex("questgiver");
            int questicon = cursor.getColumnIndex("questicon");
            int finaldesc = cursor.getColumnIndex("finaldescription");
            int adventure = cursor.getColumnIndex("adventure");

            do {
                QCQuestBlock quest_block = new QCQuestBlock(
                        cursor.getString(name),
                        cursor.getInt(maxtime),
                        cursor.getString(questgiver),
                        cursor.getString(questicon),
                        cursor.getString(title),
                        cursor.getString(description),
                        cursor.getString(finaldesc),
                        cursor.getInt(chapter),
                        cursor.getInt(adventure)
                );
                Log.d("Quest Finished Load", cursor.getInt(id) + " - " + quest_block.getKey());
                QuestEventHandler.sortedEntries.put(cursor.getInt(id), quest_block);
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "clause", new String[]{"*"}, null, null, null, null, null, null)
        );
        // Clause rows fill per-slot arrays in their quest. The 1-based order column gives the
        // index, so order 1 writes index 0. The order must fit the arrays the quest block returns.
        // Rows for quest ids not loaded above are skipped.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int quest_id = cursor.getColumnIndex("quest_id");
            int order = cursor.getColumnIndex("order");
            int need_count = cursor.getColumnIndex("need_count");
            int collection_finish = cursor.getColumnIndex("finish_collection_name");
            int clause_name = cursor.getColumnIndex("name");
            int findtext = cursor.getColumnIndex("find_object_name");
            int findid = cursor.getColumnIndex("find_object_id");

            do {
                QCQuestBlock quest_block = QuestEventHandler.sortedEntries.get(cursor.getInt(quest_id));
                if (quest_block != null) {
                    int i = cursor.getInt(order) - 1;
                    // A find-object name takes precedence over a numeric id. A row with a null
                    // name and an id of 0 or less sets no find for that slot.
                    if (cursor.getString(findtext) != null) {
                        QCFind[] finds = quest_block.getFinds();
                        finds[i] = new QCFind(cursor.getString(findtext));
                        quest_block.setFinds(finds);
                    } else if (cursor.getInt(findid) > 0) {
                        QCFind[] finds = quest_block.getFinds();
                        finds[i] = new QCFind(cursor.getInt(findid));
                        quest_block.setFinds(finds);
                    }

                    // Each array is fetched, changed at one index and set back, so the quest block
                    // ends up holding the updated array.
                    int[] slots = quest_block.getSlotCounts();
                    slots[i] = cursor.getInt(need_count);
                    quest_block.setSlotCounts(slots);

                    // The collection is found by name in questHashes. A name with no match there
                    // passes null to setCollection.
                    String finish_name = cursor.getString(collection_finish);
                    if (finish_name != null) {
                        quest_block.setCollection(
                                i,
                                (QCCollectionBlock) QuestEventHandler.questHashes.get(finish_name)
                        );
                    }

                    String c_name = cursor.getString(clause_name);
                    if (c_name != null) {
                        String[] slot_names = quest_block.getSlotStrings();
                        slot_names[i] = c_name;
                        quest_block.setSlotStrings(slot_names);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        cursor = new MyCursor(
                database.query(false, "award", new String[]{"*"}, null, null, null, null, null, null)
        );
        // Awards fill the text and icon arrays at index order − 1 of their quest. A null column
        // leaves that slot as it was.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            int order = cursor.getColumnIndex("order");
            int text = cursor.getColumnIndex("text");
            int icon = cursor.getColumnIndex("icon");
            int quest_id = cursor.getColumnIndex("quest_id");

            do {
                QCQuestBlock quest_block = QuestEventHandler.sortedEntries.get(cursor.getInt(quest_id));
                if (quest_block != null) {
                    int i = cursor.getInt(order) - 1;
                    String tx = cursor.getString(text);
                    if (tx != null) {
                        String[] texts = quest_block.getTextValues();
                        texts[i] = tx;
                        quest_block.setTextValues(texts);
                    }
                    String ic = cursor.getString(icon);
                    if (ic != null) {
                        String[] strings = quest_block.getOtherStrings();
                        strings[i] = ic;
                        quest_block.setOtherStrings(strings);
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Every loaded quest is restarted once all of its clauses and awards are attached, so
        // restart sees the full data.
        Iterator<Map.Entry<Integer, QCQuestBlock>> iterator = QuestEventHandler.sortedEntries.entrySet().iterator();
        Map.Entry<Integer, QCQuestBlock> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            entry.getValue().restart();
        }


        // A starting set is chosen only when nothing has been accomplished and no quest ids are
        // active yet. That is the case on a fresh game.
        if (!QuestEventHandler.hasAccomplished &&
                (
                        QuestEventHandler.activeIds == null ||
                                QuestEventHandler.activeIds.size() == 0
                )
                ) {
            if (QuestEventHandler.activeIds == null) {
                QuestEventHandler.activeIds = new HashSet<Integer>();
            }

            // The starting quests are those whose name begins with "TL" except "TL112", plus the
            // quests named "INTRO" and "BlockButton1".
            String query_condition = "(SUBSTR(`name`, 1, 2)='TL' AND `name`<>'TL112') OR `name`='INTRO' OR `name`='BlockButton1'";
            cursor = new MyCursor(
                    database.query(false, "quest", new String[]{"*"}, query_condition, null, null, null, null, null)
            );
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int id = cursor.getColumnIndex("id");
                do {
                    QuestEventHandler.activeIds.add(cursor.getInt(id));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // activeIds is handed to loadQuestConditions, which can modify the set it is given, and is
        // then set to null. A second call to this method therefore does not load the same set
        // again.
        if (QuestEventHandler.activeIds != null && QuestEventHandler.activeIds.size() > 0) {
            loadQuestConditions(QuestEventHandler.activeIds);
            QuestEventHandler.activeIds = null;
        }

        // Adds 250 to the shared loading progress under a lock on the progress value.
        synchronized (GameState.loadingProgress) {
            GameState.loadingProgress += 250.0F;
        }
    }

    /**
     * Loads conditions, needs and actions for the given quests and for every quest they depend on,
     * directly or indirectly, skipping ids already in accomplishedIds. The given collection is
     * changed in place: known ids are removed and dependencies are added. All resulting ids are
     * then recorded in accomplishedIds, so a later call does not load them again.
     */
    public void loadQuestConditions(Collection<Integer> quest_ids) {
        openMainDatabase();

        int i;
        Integer k;
        if (quest_ids != null && quest_ids.size() > 0) {

            Vector<Integer> temp_quest_ids = new Vector<Integer>();

            // Ids already recorded are collected first and removed afterwards, because removing
            // them while iterating quest_ids would break the loop.
            if (QuestEventHandler.accomplishedIds.size() > 0) {
                for (Integer quest_id : quest_ids) {
                    if (QuestEventHandler.accomplishedIds.contains(quest_id)) {
                        temp_quest_ids.add(quest_id);
                    }
                }

                if (temp_quest_ids.size() > 0) {
                    quest_ids.removeAll(temp_quest_ids);
                }

                temp_quest_ids.clear();
            }

            // add the quests these ones depend on, level by level, skipping already loaded ones
            for (Integer quest_id : quest_ids) {
                // Quests with no entry in conditionGroups have no prerequisites and add nothing.
                if (QuestEventHandler.conditionGroups.get(quest_id) == null) {
                    continue;
                }
                for (Integer other_quest_id : QuestEventHandler.conditionGroups.get(quest_id)) {
                    if (
                            !QuestEventHandler.accomplishedIds.contains(other_quest_id) &&
                                    !quest_ids.contains(other_quest_id) &&
                                    !temp_quest_ids.contains(other_quest_id)
                            ) {
                        temp_quest_ids.add(other_quest_id);
                    }
                }
            }
            // The first level of prerequisites is added to the set before the loop below, so the
            // contains checks there treat these ids as already included.
            quest_ids.addAll(temp_quest_ids);


            Vector<Integer> temp_storage;
            // Each pass looks at the prerequisites of the previous level and keeps only ids not
            // already recorded or included. Example: input {10}, conditionGroups 10→[5] and 5→[2],
            // and 2 already in accomplishedIds. The first level gives [5], so the set is {10, 5}.
            // The next pass finds only 2, which is skipped, so the level is empty and the loop
            // stops. Every id is added at most once, so a cycle in the table also ends the loop.
            while (temp_quest_ids.size() > 0) {
                temp_storage = new Vector<Integer>();
                for (Integer other_quest_id : temp_quest_ids) {
                    if (QuestEventHandler.conditionGroups.get(other_quest_id) == null) {
                        continue;
                    }
                    for (Integer prev_quest_id : QuestEventHandler.conditionGroups.get(other_quest_id)) {
                        if (
                                !QuestEventHandler.accomplishedIds.contains(prev_quest_id) &&
                                        !quest_ids.contains(prev_quest_id) &&
                                        !temp_storage.contains(prev_quest_id)
                                ) {
                            temp_storage.add(prev_quest_id);
                        }
                    }
                }
                if (temp_storage.size() > 0) {
                    quest_ids.addAll(temp_storage);
                }
                temp_quest_ids = temp_storage;
            }
        }

        if (quest_ids != null && quest_ids.size() > 0) {
            // These ids are recorded before their rows are read, which is why an id passed again
            // later is removed at the top of this method.
            QuestEventHandler.accomplishedIds.addAll(quest_ids);
            String q_string = null;
            // Builds a comma-separated id list for the IN clauses. Example: ids 10 and 5 give "10,
            // 5".
            for (Integer question_id : quest_ids) {
                q_string = q_string == null ?
                        "" + question_id
                        : q_string + ", " + question_id;
            }
            // An empty list gives "IN ()", which SQLite accepts and matches no rows.
            String ids = q_string == null ? "" : q_string;


            TreeMap<Integer, QCConditionBlock> condition_blocks = new TreeMap<Integer, QCConditionBlock>();

            MyCursor cursor = new MyCursor(
                    database.query(false, "condition",
                            new String[]{"*"},
                            "quest_id in (" + ids + ")",
                            null, null, null, null, null)
            );

            String col_condition_ids = null;

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                int id = cursor.getColumnIndex("id");
                int quest_id = cursor.getColumnIndex("quest_id");
                int name = cursor.getColumnIndex("name");
                int endflag = cursor.getColumnIndex("endflag");
                int timeout = cursor.getColumnIndex("timeout");
                int clause = cursor.getColumnIndex("clause");
                QCQuestBlock quest_block;
                QCConditionBlock condition_block;
                // Conditions of quests not in sortedEntries are skipped and do not appear in the
                // id list used by the queries below.
                do {
                    quest_block = QuestEventHandler.sortedEntries.get(cursor.getInt(quest_id));
                    if (quest_block != null) {
                        // this name marks the quest's own condition block
                        if (cursor.getString(name).equals("-:_:_:-")) {
                            // The quest's existing block is reused here instead of a new one being
                            // made. It is still registered under this row's id, so needs and
                            // actions can attach to it.
                            condition_block = quest_block.getConditionBlock();
                        } else {
                            condition_block = new QCConditionBlock(
                                    cursor.getString(name),
                                    cursor.getInt(timeout),
                                    cursor.getBoolean(endflag),
                                    cursor.getInt(clause),
                                    quest_block
                            );
                        }

                        i = cursor.getInt(id);
                        condition_blocks.put(i, condition_block);
                        quest_block.addConditionBlock(condition_block);
                        col_condition_ids = col_condition_ids == null ?
                                "" + i
                                : col_condition_ids + ", " + i;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Keyed by need id. Each entry collects the event comparisons for one need, and need
            // rows of type 1 pick them up later.
            TreeMap<Integer, QCCondition> un_built_conditions = new TreeMap<Integer, QCCondition>();

            if (col_condition_ids == null) {
                col_condition_ids = "";
            }

            // Selects event rows whose need belongs to one of the loaded condition blocks. The
            // LEFT JOIN behaves like an inner join here, because the WHERE clause tests a column
            // from the need table.
            cursor = new MyCursor(
                    database.rawQuery(
                            "SELECT event_for_need.* FROM event_for_need " +
                                    "LEFT JOIN\tneed ON event_for_need.need_id = need.id " +
                                    "WHERE need.base_condition_id in (" + col_condition_ids + ")", null
                    )
            );
            int need_id;
            int param;
            String text;

            QCCondition q_condition;
            QCCompare event;

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                int need_id_c = cursor.getColumnIndex("need_id");
                int subevent = cursor.getColumnIndex("event_subevent");
                int operation = cursor.getColumnIndex("logical_operation");
                int param_c = cursor.getColumnIndex("param_num");
                int condition_c = cursor.getColumnIndex("operation");
                int num_value = cursor.getColumnIndex("number_value");
                int text_value = cursor.getColumnIndex("string_value");
                do {
                    // The event code holds two numbers, split by 1000 when the Point is built
                    // below. Example: 12034 gives Point(12, 34).
                    k = cursor.getInt(subevent);
                    need_id = cursor.getInt(need_id_c);
                    text = cursor.getString(text_value);
                    // A non-zero param_num means the row compares one parameter of the event. The
                    // value is compared as text when string_value is present, otherwise as an int
                    // taken from number_value.
                    if ((param = cursor.getInt(param_c)) != 0) {
                        if (text == null) {
                            event = new QCCompare(
                                    k, // event_subevent
                                    param, // param_num
                                    cursor.getInt(condition_c), // operation
                                    cursor.getInt(num_value)
                            );
                        } else {
                            event = new QCCompare(
                                    k, // event_subevent
                                    param, // param_num
                                    cursor.getInt(condition_c), // operation
                                    text
                            );
                        }

                        // The first comparison for a need creates its condition. Later rows add
                        // both the comparison and a logical operator, so a need with n comparisons
                        // gets n − 1 operators.
                        if (un_built_conditions.containsKey(need_id)) {
                            q_condition = un_built_conditions.get(need_id);
                            q_condition.addCompare(event);
                            q_condition.addOperator(cursor.getInt(operation));
                        } else {
                            q_condition = new QCCondition(
                                    new Point(k / 1000, k % 1000),
                                    event
                            );
                            un_built_conditions.put(need_id, q_condition);
                        }
                    } else {
                        // A row with param_num 0 makes a condition that matches the event alone.
                        // It replaces anything stored earlier for the same need, including
                        // comparisons from earlier rows.
                        q_condition = new QCCondition(
                                new Point(k / 1000, k % 1000)
                        );
                        un_built_conditions.put(need_id, q_condition);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Need rows are read in id order, so conditions and operators are appended in that
            // order. Rows whose base block was not loaded are skipped.
            cursor = new MyCursor(
                    database.query(false, "need",
                            new String[]{"*"},
                            "base_condition_id in (" + col_condition_ids + ")",
                            null, null, null, " id ", null)
            );

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                int need_id_c = cursor.getColumnIndex("id");
                int condition_c = cursor.getColumnIndex("base_condition_id");
                int operation = cursor.getColumnIndex("logical_operation");
                int type = cursor.getColumnIndex("type");
                int link = cursor.getColumnIndex("quest_condition_id");
                int variable = cursor.getColumnIndex("variable_name");
                int variable_operation = cursor.getColumnIndex("variable_operation");
                int value = cursor.getColumnIndex("variable_value");
                int quest_condition_negation = cursor.getColumnIndex("quest_or_condition_negation");
                int sub_c = cursor.getColumnIndex("sub_block");

                QCNeed need_block;
                QCCondition condition;
                do {
                    QCConditionBlock base_block = condition_blocks.get(cursor.getInt(condition_c));
                    if (base_block == null) {
                        // In a do-while, continue jumps to the moveToNext test, so the cursor
                        // still advances past a skipped row.
                        continue;
                    }
                    // sub_block chooses between the block's main need and its sub-need. Each
                    // QCNeed is created on first use with empty condition and operator lists.
                    if (!cursor.getBoolean(sub_c)) {
                        if (base_block.getNeed() == null) {
                            base_block.setNeed(
                                    new QCNeed(
                                            base_block.getQuestBlock(),
                                            new ArrayList<QCCondition>(),
                                            new ArrayList<Integer>()
                                    )
                            );
                        }
                        need_block = base_block.getNeed();
                    } else {
                        if (base_block.getSubNeed() == null) {
                            base_block.setSubNeed(
                                    new QCNeed(
                                            base_block.getQuestBlock(),
                                            new ArrayList<QCCondition>(),
                                            new ArrayList<Integer>()
                                    )
                            );
                        }
                        need_block = base_block.getSubNeed();
                    }

                    int type_value = cursor.getInt(type);
                    if (type_value == 3) {
                        Log.d("Quest Load Process", base_block.getQuestBlock().getKey() + " - " + base_block.getText() + "; need quest with id = " + cursor.getInt(link));
                    }
                    // Type 0 is a condition tied only to the quest. Type 1 uses the event
                    // condition built above for this need id. Type 2 refers to another loaded
                    // condition block by its text. Type 3 refers to another quest by its key. Type
                    // 4 compares a variable with a value truncated to int. Type 5 passes the base
                    // block and a variable name. Any other type adds nothing.
                    switch (type_value) {
                        case 0:
                            condition = new QCCondition(base_block.getQuestBlock());
                            break;
                        case 1:
                            condition = un_built_conditions.get(cursor.getInt(need_id_c));
                            condition.setQuestBlock(base_block.getQuestBlock());
                            break;
                        case 2:
                            // When the linked condition block was not loaded, the lookup fails
                            // inside this try and the row is dropped without adding an operator.
                            try {
                                condition = new QCCondition(
                                        base_block.getQuestBlock(),
                                        type_value,
                                        cursor.getBoolean(quest_condition_negation),
                                        condition_blocks.get(cursor.getInt(link)).getText()
                                );
                            } catch (Exception ex) {
                                continue;
                            }
                            break;
                        case 3:
                            condition = new QCCondition(
                                    base_block.getQuestBlock(),
                                    type_value,
                                    cursor.getBoolean(quest_condition_negation),
                                    QuestEventHandler.sortedEntries.get(cursor.getInt(link)).getKey()
                            );
                            break;
                        case 4:
                            condition = new QCCondition(
                                    base_block.getQuestBlock(),
                                    new QCVarCompare(
                                            base_block.getQuestBlock(),
                                            cursor.getString(variable),
                                            cursor.getInt(variable_operation),
                                            (int) cursor.getFloat(value)
                                    )
                            );
                            break;
                        case 5:
                            condition = new QCCondition(
                                    base_block,
                                    cursor.getString(variable)
                            );
                            break;
                        default:
                            condition = null;
                            break;
                    }
                    // The operator is stored together with its condition, so a dropped row leaves
                    // both lists the same length.
                    if (condition != null) {
                        need_block.addOperator(cursor.getInt(operation));
                        need_block.addCondition(condition);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();


            // Maps each do row id to the QCFunction created for it, so func_param rows can fill in
            // its type and arguments.
            Map<Integer, QCFunction> function_map = new TreeMap<Integer, QCFunction>();
            String do_ids = null;

            cursor = new MyCursor(
                    database.query(false, "do",
                            new String[]{"*"},
                            "condition_id in (" + col_condition_ids + ")",
                            null, null, null, " id ", null)
            );

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                int id = cursor.getColumnIndex("id");
                int sub_block = cursor.getColumnIndex("sub_block");
                int condition_id = cursor.getColumnIndex("condition_id");
                int order = cursor.getColumnIndex("order");

                QCConditionBlock condition_block;
                QCFunction new_function;
                do {
                    condition_block = condition_blocks.get(cursor.getInt(condition_id));
                    if (condition_block == null) {
                        continue;
                    }


                    // Each function starts with type 0 and empty arrays of maxParams slots. The
                    // func_param rows later set the real type and fill slots by order.
                    new_function = new QCFunction(
                            0, // function type
                            new Object[QCFunction.maxParams], // parameter values
                            new Rect[QCFunction.maxParams], // event parameters
                            condition_block.getQuestBlock() // quest block
                    );

                    // sub_block chooses whether the action runs in the block's main action list or
                    // its sub-action list.
                    if (!cursor.getBoolean(sub_block)) {
                        condition_block.addDoFunction(new_function);
                    } else {
                        condition_block.addSubDoFunction(new_function);
                    }
                    i = cursor.getInt(id);
                    function_map.put(i, new_function);

                    do_ids = do_ids == null ?
                            "" + i
                            : do_ids + ", " + i;
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Uses the do ids gathered above. When there were none, the empty IN list matches no
            // rows.
            cursor = new MyCursor(
                    database.query(false, "func_param",
                            new String[]{"*"},
                            "do_id in (" + (do_ids == null ? "" : do_ids) + ")",
                            null, null, null, " id ", null)
            );
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                int order = cursor.getColumnIndex("order");
                int do_id = cursor.getColumnIndex("do_id");
                int string_value = cursor.getColumnIndex("string_value");
                int subevent = cursor.getColumnIndex("event_subevent");
                int param_num = cursor.getColumnIndex("event_param_num");
                int function_id = cursor.getColumnIndex("function_id");

                QCFunction function;
                do {
                    function = function_map.get(cursor.getInt(do_id));
                    if (function == null) {
                        continue;
                    }
                    // The type is set from every parameter row, so the last row read for a
                    // function decides it. A row with order 0 gives i = −1 and sets only the type.
                    i = cursor.getInt(order) - 1;

                    function.setType(cursor.getInt(function_id));

                    if (i < 0) {
                        continue;
                    }

                    text = cursor.getString(string_value);
                    // A row without text refers to an event parameter. Example: event code 12034
                    // with param 3 gives Rect(12, 34, 3, 0). A row with text stores the text in
                    // the params slot at the same index.
                    if (text == null) {
                        k = cursor.getInt(subevent);
                        Rect rect = new Rect(
                                k / 1000,
                                k % 1000,
                                cursor.getInt(param_num),
                                0
                        );
                        Rect[] rects = function.getRects();
                        rects[i] = rect;
                        function.setRects(rects);
                    } else {
                        Object[] params = function.getParams();
                        params[i] = text;
                        function.setParams(params);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Event links are made only after every need and action is attached. The quest's own
            // block, named "-:_:_:-", is left out of linking.
            Iterator<Map.Entry<Integer, QCConditionBlock>> it = condition_blocks.entrySet().iterator();
            Map.Entry<Integer, QCConditionBlock> entry;
            while (it.hasNext()) {
                entry = it.next();
                if (!entry.getValue().getText().equals("-:_:_:-")) {
                    entry.getValue().linkToEvents();
                }
            }
        }
    }
}
