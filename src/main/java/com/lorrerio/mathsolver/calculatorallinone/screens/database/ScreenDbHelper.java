/*
 * Creates and migrates the SQLite file behind ScreenDatabase at schema version 2. A new install
 * gets the full table, while a version 1 file only gains the enabled column.
 */
package com.lorrerio.mathsolver.calculatorallinone.screens.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import libs.common.utils.DbUtils;

public class ScreenDbHelper extends SQLiteOpenHelper implements ScreenContract {
    public ScreenDbHelper(Context context) {
        super(context, "com.lorrerio.mathsolver.calculatorallinone.db.screen", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Existing rows take the default of 1, so every screen is enabled after the upgrade.
            case 1:
                // Version 1 had no enabled column
                DbUtils.addColumn(db, "screen_table", "enabled", "INTEGER DEFAULT 1");
                break;
        }
    }

    /**
     * Replaces SQLiteOpenHelper's default, which throws on a downgrade, so an older build opens
     * the newer file with its schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call harmless; ScreenDatabase queries these exact column
        // names, spelling included.
        String createTable = "CREATE TABLE IF NOT EXISTS screen_table (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "category_id INTEGER, " +
                "screen_id INTEGER, " +
                "name TEXT, " +
                "enabled INTEGER DEFAULT 1, " +
                "favorite INTEGER DEFAULT 0, " +
                "timestamp_opened INTEGER DEFAULT 0, " +
                "timestamp_favorite INTEGER DEFAULT 0, " +
                "position_category INTEGER DEFAULT 0, " +
                "positionn_favorite INTEGER DEFAULT 0)";
        db.execSQL(createTable);
    }
}
