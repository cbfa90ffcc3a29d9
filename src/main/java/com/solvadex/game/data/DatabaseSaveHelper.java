/*
 * Singleton over the save database that keeps quest progress: condition outcomes, clause slot
 * values and quest counters. initSaveDatabase creates the file with its three state tables when it
 * is missing, then logs the version. The save* methods use the shared database field directly, so
 * openSaveDb must have run before them. loadSaveState opens the database itself and pushes each
 * stored row into blocks looked up through QuestEventHandler.
 */
package com.solvadex.game.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvadex.game.RunGame;
import com.solvadex.game.event.QCConditionBlock;
import com.solvadex.game.event.QCQuestBlock;
import com.solvadex.game.event.QuestEventHandler;

import java.io.File;

public class DatabaseSaveHelper extends SQLiteOpenHelper {

    private static final String logTag = DatabaseSaveHelper.class.getSimpleName();
    private static DatabaseSaveHelper instance = null;
    /**
     * The one shared handle. Several methods replace or close it, so it may be null, closed or
     * read-only at any given time.
     */
    private SQLiteDatabase database = null;

    public static DatabaseSaveHelper getInstance() {
        // Created on first call, using RunGame's instance as the Context.
        if (instance == null)
            instance = new DatabaseSaveHelper(RunGame.getInstance(), DatabaseConstants.saveDbVersion);
        return instance;
    }

    public DatabaseSaveHelper(Context context, int version) {
        // Passing saveDbFileName makes SQLiteOpenHelper open the same file as
        // DatabaseConstants.saveDbPath.
        super(context, DatabaseConstants.saveDbFileName, null, version);
        Log.i(logTag, "Creating new save database instance!");
    }

    /**
     * getWritableDatabase on a file with version 0 calls this. The tables come from
     * createSaveDatabase and performUpgrade instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * A version change seen by getWritableDatabase only lands here. The state tables are rebuilt
     * only when performUpgrade is called.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens the save database at saveDbPath read-only, logs its version and closes it, so
     * database is left closed afterwards.
     */
    private boolean checkVersion() {
        database = SQLiteDatabase.openDatabase(DatabaseConstants.saveDbPath, null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (database == null) {
            return false;
        }

        int oldVersion = database.getVersion();
        Log.i(logTag, "Версия БД сохранения: " + oldVersion);

        database.close();

        return true;
    }

    public void upgradeSaveDatabase(int oldVersion, int newVersion) {
        // Works on the shared field, so a writable handle from openSaveDb must be open. After
        // initSaveDatabase the field holds a closed handle.
        performUpgrade(database, oldVersion, newVersion);
    }

    public void performUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(logTag, "Текущая версия: " + oldVersion + ", новая версия: " + newVersion + ". Обновляем БД...");
        // Dropping before recreating discards all saved clause, condition and variable state on
        // upgrade.
        db.execSQL("DROP TABLE IF EXISTS \"clause_state\";");
        db.execSQL("DROP TABLE IF EXISTS \"condition_state\";");
        db.execSQL("DROP TABLE IF EXISTS \"variable_state\";");

        onCreate(db);
        db.execSQL(DatabaseConstants.createClauseStateTable);
        db.execSQL(DatabaseConstants.createConditionStateTable);
        db.execSQL(DatabaseConstants.createVariableStateTable);

        // Written last, after the tables exist again.
        db.setVersion(newVersion);
    }

    /**
     * Quest key and condition text form the pair that loadSaveState later resolves with
     * getConditionBlock.
     */
    public void saveConditionState(QCConditionBlock condition, boolean isAccomplishment) {
        ContentValues values = new ContentValues();

        values.put("quest_name", condition.getQuestBlock().getKey());
        values.put("condition_name", condition.getText());
        values.put("is_accomplishment", isAccomplishment ? 1 : 0);

        database.insert("condition_state", null, values);
    }

    public void saveClauseState(String questName, int clause, int slotValue) {
        // Lookup, then update-or-insert. The key columns are set only on insert, so
        // saveClauseState("q", 2, 5) followed by ("q", 2, 7) leaves one row with value 7.
        MyCursor cursor = new MyCursor(database.query(
                false, "clause_state", new String[]{"id"}, " quest_name=? AND clause_num=? ",
                new String[]{questName, Integer.toString(clause)}, null, null, " id ", null
        ));

        ContentValues values = new ContentValues();
        values.put("value", slotValue);

        if (cursor.getCount() > 0) {
            // If several rows match, ordering by id picks the oldest one.
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex("id"));

            database.update("clause_state", values, " id=? ", new String[]{Integer.toString(id)});
        } else {
            values.put("quest_name", questName);
            values.put("clause_num", clause);
            database.insert("clause_state", null, values);
        }
        cursor.close();
    }

    public void saveVariableState(String questName, String variableName, int variableValue) {
        // Same lookup-then-update pattern as saveClauseState, keyed by quest and variable name.
        MyCursor cursor = new MyCursor(database.query(
                false, "variable_state", new String[]{"id"}, " quest_name=? AND variable_name=? ",
                new String[]{questName, variableName}, null, null, " id ", null
        ));

        ContentValues values = new ContentValues();
        values.put("variable_value", variableValue);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex("id"));

            database.update("variable_state", values, " id=? ", new String[]{Integer.toString(id)});
        } else {
            values.put("quest_name", questName);
            values.put("variable_name", variableName);
            database.insert("variable_state", null, values);
        }
        cursor.close();
    }

    public boolean openSaveDb() {
        Log.i(logTag, "openSaveDB()");

        // Reopens when there is no handle, when it was opened read-only (as by checkVersion), or
        // when it was closed. getWritableDatabase may run onCreate or onUpgrade depending on the
        // file's version.
        if (database == null || database.isReadOnly() || !database.isOpen()) {
            database = getWritableDatabase();
        }

        return database != null;
    }

    public void closeSaveDb() {
        // The field still references the closed handle afterwards, which openSaveDb detects
        // through isOpen.
        Log.i(logTag, "closeSaveDB()");

        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    public void loadSaveState() {
        // Leaves the database open on return.
        openSaveDb();

        MyCursor cursor = new MyCursor(database.query(
                false, "condition_state", new String[]{"*"}, null, null, null, null, null, null
        ));

        // The count check avoids running the do-while body on an empty cursor, where there is no
        // row to read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int questNameIndex = cursor.getColumnIndex("quest_name");
            int conditionNameIndex = cursor.getColumnIndex("condition_name");
            int isAccomplishmentIndex = cursor.getColumnIndex("is_accomplishment");

            do {
                QCConditionBlock condition = QuestEventHandler.getConditionBlock(
                        cursor.getString(questNameIndex), cursor.getString(conditionNameIndex)
                );

                // Rows whose quest or condition cannot be found through QuestEventHandler are
                // skipped.
                if (condition != null) {
                    condition.setAccomplishmentWithoutActions(cursor.getBoolean(isAccomplishmentIndex));
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        cursor = new MyCursor(database.query(
                false, "clause_state", new String[]{"*"}, null, null, null, null, null, null
        ));

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int questNameIndex = cursor.getColumnIndex("quest_name");
            int clauseNumIndex = cursor.getColumnIndex("clause_num");
            int slotValueIndex = cursor.getColumnIndex("value");

            do {
                QCQuestBlock quest = QuestEventHandler.getQuestBlock(cursor.getString(questNameIndex));
                if (quest != null) {
                    // clause numbers are stored 1-based
                    int num = cursor.getInt(clauseNumIndex) - 1;
                    int slotValue = cursor.getInt(slotValueIndex);
                    quest.setSlotValue(num, slotValue);
                    // The collection is cleared once the restored slot value has reached its
                    // count. For example, with count 3, slot value 3 clears it while 2 keeps it.
                    if (quest.hasCollection(num)) {
                        if (slotValue >= quest.getCollection(num).getCount()) {
                            quest.setCollection(num, null);
                        }
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();

        cursor = new MyCursor(database.query(
                false, "variable_state", new String[]{"*"}, null, null, null, null, null, null
        ));

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int questNameIndex = cursor.getColumnIndex("quest_name");
            int variableNameIndex = cursor.getColumnIndex("variable_name");
            int variableValueIndex = cursor.getColumnIndex("variable_value");

            do {
                QCQuestBlock quest = QuestEventHandler.getQuestBlock(cursor.getString(questNameIndex));
                // Counters are restored by name; rows for unknown quests are skipped.
                if (quest != null) {
                    quest.setCounter(cursor.getString(variableNameIndex),
                            cursor.getInt(variableValueIndex));
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    public void createSaveDatabase() {
        // CREATE_IF_NECESSARY creates an empty file, which is closed at once and reopened through
        // openSaveDb. That new file has version 0, so getWritableDatabase calls onCreate and
        // stamps the helper's version before the tables are made.
        database = SQLiteDatabase.openDatabase(DatabaseConstants.saveDbPath, null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (database != null) {
            database.close();

            openSaveDb();

            database.execSQL(DatabaseConstants.createClauseStateTable);
            database.execSQL(DatabaseConstants.createConditionStateTable);
            database.execSQL(DatabaseConstants.createVariableStateTable);

            // The shared handle is left closed once the tables exist.
            closeSaveDb();
        }
    }

    /**
     * Reads the file's version through a read-only handle while the save database is not open,
     * e.g. after initSaveDatabase.
     */
    public int getVersion() {
        if (database == null || !database.isOpen()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseConstants.saveDbPath, null,
                    SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            int version = db.getVersion();
            db.close();
            return version;
        }
        return database.getVersion();
    }

    public void initSaveDatabase() {
        Log.i(logTag, "Инициализация БД сохранения...");
        File file = new File(DatabaseConstants.saveDbPath);
        // Clears any previous handle. checkVersion then leaves the field on a closed read-only
        // handle, which openSaveDb replaces.
        database = null;

        // Only a missing file gets tables. An existing file is left as it is, and its version is
        // only logged.
        if (!file.exists()) {
            createSaveDatabase();
        }

        if (checkVersion()) {
            Log.i(logTag, "Инициализация БД сохранения закончена");
        }
    }
}
