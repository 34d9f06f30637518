package libs.common.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import libs.common.db.RefCountedDatabase;

public class DbUtils {

    /**
     * Adds a column to an existing table, e.g. ("screen_table", "enabled", "INTEGER DEFAULT 1").
     * Table and column names cannot be bound as parameters, so only the code's own names go here.
     */
    public static void addColumn(SQLiteDatabase db, String table, String column, String type) {
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    /**
     * Null-safe, so it can run in a finally block whether or not the query returned.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Gives back the reference taken by acquire().
     */
    public static void closeQuietly(RefCountedDatabase<?> database) {
        if (database != null) {
            database.release();
        }
    }
}
