/*
 * Opens the "doc.db" SQLite database at schema version 2. onCreate creates no tables, so callers
 * create them on demand through createTable and empty them through deleteTable. An upgrade drops
 * SEARCH_HISTORY_TABLE.
 */
package com.galnelor.doc.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galnelor.doc.util.LogUtils;

/**
 * 数据库管理类
 */
public class DbManager extends SQLiteOpenHelper {

    public DbManager(Context context) {
        // Version 2: a database stored at a lower version goes through onUpgrade when it is
        // opened.
        super(context, "doc.db", null, 2);
        LogUtils.d("database init");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d("database onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // 删除表
            db.execSQL("DROP TABLE IF EXISTS SEARCH_HISTORY_TABLE");
            // onCreate only logs, so the dropped table is not rebuilt here; it returns only when
            // createTable is called again.
            this.onCreate(db);
        }
    }

    /**
     * 创建数据表
     *
     * @param sql sql语句
     */
    public void createTable(String sql) {
        getReadableDatabase().execSQL(sql);
    }

    /**
     * 清空数据表中的所有记录
     *
     * @param tableName 数据表名称
     */
    public void deleteTable(String tableName) {
        // Passing null as the where clause deletes every row but keeps the table.
        getReadableDatabase().delete(tableName, null, null);
    }

}
