/*
 * Keeps a per-account search history in one SQLite table reached through DbManager. The
 * constructor has DbManager create the table, then holds one writable and one readable handle for
 * every later call. insert tags each row with the current account's doc flow, and the queries
 * return names newest first by SEARCH_ID.
 */
package com.galnelor.doc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.IntDef;

import com.galnelor.doc.manager.AccountManager;
import com.galnelor.doc.manager.DbManager;
import com.galnelor.doc.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    public static final String TABLE_NAME = "SEARCH_HISTORY_TABLE";
    public static final String SEARCH_NAME = "SEARCH_NAME";
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    public static final int SEARCH_TYPE_COM_MED = 1;
    public static final String DOC_FLOW = "DOC_FLOW";
    public static final String SEARCH_ID = "SEARCH_ID";

    /**
     * IF NOT EXISTS makes running this again on an existing table a no-op. AUTOINCREMENT never
     * reuses a deleted id, and the DESC orderings rely on that to put the newest row first.
     */
    public static final String CREATE_SEARCH_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + SEARCH_NAME + " TEXT, "
                    + SEARCH_TYPE + " INTEGER, "
                    + DOC_FLOW + " TEXT, "
                    + SEARCH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT);";

    private final SQLiteDatabase mWritableDb;
    private final SQLiteDatabase mReadableDb;
    private final DbManager mDbManager;

    /**
     * SOURCE retention makes this a lint-only check, so nothing validates the int at run time.
     */
    @IntDef(value = {SEARCH_TYPE_COM_MED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType{}

    public SearchHistoryDao(Context context) {
        mDbManager = new DbManager(context);
        mDbManager.createTable(CREATE_SEARCH_TABLE_SQL);
        // Both handles live as long as this object. The queries return an empty list once the
        // readable handle is closed, while the writes do not make that test.
        mWritableDb = mDbManager.getWritableDatabase();
        mReadableDb = mDbManager.getReadableDatabase();
    }

    public void insert(String name, @SearchType int searchType) {
        // A name that StringUtils reports as empty is dropped before anything is deleted or
        // written.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        // Removing this account's earlier rows with the same name first keeps each name once and
        // moves it to the top, since the new row gets a higher SEARCH_ID. Other accounts' rows stay.
        String docFlow = AccountManager.getInstance().getDocFlow();
        mWritableDb.delete(TABLE_NAME, SEARCH_NAME + " = ? AND " + DOC_FLOW + " = ?", new String[] {name, docFlow});
        ContentValues values = new ContentValues();
        values.put(SEARCH_NAME, name);
        values.put(SEARCH_TYPE, searchType);
        values.put(DOC_FLOW, docFlow);
        // Example: with "aspirin" stored as id 3 and 6 as the last id used, the delete removes row
        // 3 and this row gets id 7, so it now sorts first.
        mWritableDb.insert(TABLE_NAME, null, values);
    }

    /**
     * 倒序查询所有
     */
    public List<String> queryAll() {
        List<String> searchList = new ArrayList<>();
        if (mReadableDb.isOpen()) {
            // There is no WHERE clause, so names from every doc flow come back, and a name saved
            // by two accounts appears twice.
            Cursor cursor = mReadableDb.rawQuery(
                    "SELECT * FROM " + TABLE_NAME + " ORDER BY " + SEARCH_ID + " DESC " , null);
            while (cursor.moveToNext()) {
                searchList.add(cursor.getString(cursor.getColumnIndex(SEARCH_NAME)));
            }
            cursor.close();
        }
        return searchList;
    }

    /**
     * 按倒序查询指定条数
     */
    public List<String> queryLimit(int limit, String docFlow) {
        List<String> searchList = new ArrayList<>();
        if (mReadableDb.isOpen()) {
            // LIMIT 0,? skips no rows and returns at most limit of them, so a limit of 0 gives an
            // empty list.
            Cursor cursor = mReadableDb.rawQuery(
                    "SELECT * FROM " + TABLE_NAME + " WHERE " + DOC_FLOW + "=? ORDER BY " + SEARCH_ID + " DESC LIMIT 0,?",
                    new String[] {docFlow, String.valueOf(limit)});
            while (cursor.moveToNext()) {
                searchList.add(cursor.getString(cursor.getColumnIndex(SEARCH_NAME)));
            }
            cursor.close();
        }
        return searchList;
    }

    /**
     * 按searchType查询，倒序指定条数
     */
    public List<String> queryByType(@SearchType int searchType, int limit) {
        List<String> searchList = new ArrayList<>();
        if (mReadableDb.isOpen()) {
            // Only SEARCH_TYPE is filtered here, so rows from all doc flows share the limit.
            Cursor cursor = mReadableDb.rawQuery(
                    "SELECT * FROM " + TABLE_NAME + " WHERE " + SEARCH_TYPE + "=? ORDER BY " + SEARCH_ID +
                            " DESC LIMIT 0,?", new String[] {String.valueOf(searchType), String.valueOf(limit)});
            while (cursor.moveToNext()) {
                searchList.add(cursor.getString(cursor.getColumnIndex(SEARCH_NAME)));
            }
            cursor.close();
        }
        return searchList;
    }

    public void deleteByName(String name) {
        // Rows are matched on name alone, so the name leaves every account's history.
        mWritableDb.delete(TABLE_NAME, SEARCH_NAME + " = ?", new String[] {name});
    }

    public void deleteAll() {
        mDbManager.deleteTable(TABLE_NAME);
    }

    public void deleteByDocFlow(String docFlow) {
        String deleteAll = "DELETE FROM "+TABLE_NAME +" WHERE "+DOC_FLOW+"=?";
        // execSQL returns nothing, so unlike the delete calls above, no row count is reported.
        mWritableDb.execSQL(deleteAll, new Object[] {docFlow});
    }
}
