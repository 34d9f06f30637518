package com.lorrerio.mathsolver.calculatorallinone.screens.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;

import libs.common.db.DatabaseCursor;
import libs.common.db.RefCountedDatabase;
import libs.common.utils.ResourceUtils;

/**
 * Singleton over screen_table. Callers acquire it before a query and close it afterwards.
 */
public class ScreenDatabase extends RefCountedDatabase<ScreenDatabase> implements ScreenContract {
    public static volatile ScreenDatabase instance;

    /**
     * The order fixes the cursor indices readers rely on: 0 _id, 1 category_id, 2 screen_id, 3
     * name, 4 enabled, 5 favorite.
     */
    public interface ScreenColumns {
        String[] projection = new String[]{
                "screen_table._id",
                "screen_table.category_id",
                "screen_table.screen_id",
                "screen_table.name",
                "screen_table.enabled",
                "screen_table.favorite"
        };
    }

    protected ScreenDatabase(Context context) {
        super("com.lorrerio.mathsolver.calculatorallinone.db.screen", new ScreenDbHelper(context));
    }

    /**
     * Created once, on first use, from the context returned by ResourceUtils.
     */
    public static ScreenDatabase getInstance() {
        if (instance == null) {
            synchronized (ScreenDatabase.class) {
                if (instance == null) {
                    instance = new ScreenDatabase(ResourceUtils.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Inserts the tool in the screen table
     *
     * @param tool the tool
     * @return true if inserted, false otherwise
     */
    public boolean insertScreen(Tool tool) {
        ContentValues values = new ContentValues();
        values.put("name", tool.getName());
        values.put("screen_id", tool.getId());
        values.put("category_id", tool.getCategory().getId());

        // insert returns the new row id or -1, so > 0 means a row was written. The other columns
        // take the table defaults: enabled 1, favorite 0, and timestamps and positions 0.
        return database.insert("screen_table", null, values) > 0;
    }

    /**
     * Updates the tool in the screen table
     *
     * @param tool the tool
     * @return true if updated, false otherwise
     */
    public boolean updateScreen(Tool tool) {
        ContentValues values = new ContentValues();
        values.put("name", tool.getName());

        // Rows are matched on screen_id and category_id, not _id. Only the name changes, so
        // enabled, favorite, timestamps and positions are kept.
        int rows = database.update("screen_table", values,
                "screen_id = ? AND category_id = ?",
                new String[]{String.valueOf(tool.getId()), String.valueOf(tool.getCategory().getId())});
        return rows > 0;
    }

    /**
     * Deletes the tool in the screen table
     *
     * @param pk the primary key
     * @return true if deleted, false otherwise
     */
    public boolean deleteScreen(int pk) {
        int rows = database.delete("screen_table", "_id = ?",
                new String[]{String.valueOf(pk)});
        return rows > 0;
    }

    /**
     * Queries all the tools alphabetically in the screen table
     *
     * @return the cursor
     */
    public Cursor queryAllByName() {
        // Covers every row, disabled ones included, sorted by name regardless of case, so "area"
        // comes before "Bmi".
        return new DatabaseCursor(this, database.query(
                "screen_table",
                ScreenColumns.projection,
                null,
                null,
                null,
                null,
                "name COLLATE NOCASE"));
    }

    /**
     * Queries the category and screen id in the screen table
     *
     * @param categoryId the category id
     * @param screenId   the screen id
     * @return the cursor
     */
    public Cursor queryByCategoryAndScreen(int categoryId, int screenId) {
        return new DatabaseCursor(this, database.query(
                "screen_table",
                ScreenColumns.projection,
                "category_id = ? AND screen_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(screenId)},
                null,
                null,
                null));
    }

    /**
     * Queries all tools in the category in the screen table
     *
     * @param categoryId      the category id
     * @param includeDisabled whether to include disabled tools as well
     * @return the cursor
     */
    public Cursor queryEnabledInCategory(int categoryId, boolean includeDisabled) {
        String[] projection = ScreenColumns.projection;
        // enabled holds 0 or 1, so "> 0" keeps only enabled rows.
        String selection = "category_id = ? AND enabled > ?";
        String[] selectionArgs = {
                String.valueOf(categoryId),
                // Send in a negative value so that both enabled and disabled tools are included
                String.valueOf(includeDisabled ? -1 : 0)
        };
        // Follows the order saved through savePositionsByCategory. screen_id breaks ties, such as
        // rows still at the default position 0.
        String orderBy = "position_category, screen_id";
        return new DatabaseCursor(this, database.query(
                "screen_table",
                projection,
                selection,
                selectionArgs,
                null,
                null,
                orderBy));
    }

    /**
     * Queries all recently opened enabled tools in the screen table
     *
     * @return the cursor
     */
    public Cursor queryRecentlyOpened() {
        // A timestamp of 0 means never opened, and setScreenEnabled resets it to 0. Newest first.
        String selection = "timestamp_opened != ? AND enabled > 0";
        String[] selectionArgs = new String[]{String.valueOf(0)};
        String orderBy = "timestamp_opened DESC";
        return new DatabaseCursor(this, database.query(
                "screen_table",
                ScreenColumns.projection,
                selection,
                selectionArgs,
                null,
                null,
                orderBy));
    }

    /**
     * Queries all favorite enabled tools in the screen table
     *
     * @return the cursor
     */
    public Cursor queryFavorites() {
        // Saved favorite position first, then the most recently favorited among equal positions,
        // such as the default 0.
        String selection = "favorite != ? AND enabled > 0";
        String[] selectionArgs = new String[]{String.valueOf(0)};
        String orderBy = "positionn_favorite, timestamp_favorite DESC";
        return new DatabaseCursor(this, database.query(
                "screen_table",
                ScreenColumns.projection,
                selection,
                selectionArgs,
                null,
                null,
                orderBy));
    }

    /**
     * Updates the position in the screen table
     *
     * @param categoryId the category id
     * @param screenId   the screen id
     * @param colPos     the column name
     * @param pos        the new position
     * @return true if updated, false otherwise
     */
    public boolean updatePosition(int categoryId, int screenId, String colPos, int pos) {
        ContentValues values = new ContentValues();
        // colPos goes into the SQL as a column name, so it must be an existing column.
        // ScreenDbTasks passes only the two position columns.
        values.put(colPos, pos);
        int rows = database.update("screen_table", values,
                "category_id = ? AND screen_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(screenId)});
        return rows > 0;
    }

    /**
     * Updates the enabled state of all records in the screen table
     *
     * @return true if updated, false otherwise
     */
    public boolean enableAll() {
        ContentValues values = new ContentValues();
        values.put("enabled", 1);

        // With no where clause every row is updated. The result is false only when the table is
        // empty.
        int rows = database.update("screen_table", values, null, null);
        return rows > 0;
    }

    /**
     * Updates the enabled state in the screen table
     *
     * @param categoryId the category id
     * @param screenId   the screen id
     * @param enabled    the new enabled state
     * @return true if updated, false otherwise
     */
    public boolean setEnabled(int categoryId, int screenId, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled ? 1 : 0);

        return database.update("screen_table", values,
                "category_id = ? AND screen_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(screenId)}) > 0;
    }

    /**
     * Updates the favorite state in the screen table
     *
     * @param categoryId      the category id
     * @param screenId        the screen id
     * @param favorite        the favorite state
     * @param updateTimestamp whether to update the timestamp
     * @return true if updated, false otherwise
     */
    public boolean setFavorite(int categoryId, int screenId, boolean favorite, boolean updateTimestamp) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // When updateTimestamp is false, the previous timestamp_favorite stays and favorite
        // ordering among ties is unchanged.
        if (updateTimestamp) {
            values.put("timestamp_favorite", System.currentTimeMillis());
        }

        return database.update("screen_table", values,
                "category_id = ? AND screen_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(screenId)}) > 0;
    }

    /**
     * Updates the timestamp opened in the screen table
     *
     * @param categoryId the category id
     * @param screenId   the screen id
     * @param timestamp  the timestamp
     * @return true if updated, false otherwise
     */
    public boolean setTimestampOpened(int categoryId, int screenId, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("timestamp_opened", timestamp);

        return database.update("screen_table", values,
                "category_id = ? AND screen_id = ?",
                new String[]{String.valueOf(categoryId), String.valueOf(screenId)}) > 0;
    }
}
