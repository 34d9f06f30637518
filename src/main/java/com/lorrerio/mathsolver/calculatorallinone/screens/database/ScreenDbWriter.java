/*
 * Performs the actual screen table writes, each inside an acquire and closeQuietly pair on the
 * shared ScreenDatabase. All methods are static synchronized, so they take turns on the class lock
 * even when the executor runs several tasks at once. syncScreens makes the table mirror
 * CategoryRegistry: it upserts every tool in one transaction, then deletes the rows whose ids no
 * longer resolve to a tool in a second one. Most writers then send request message 1001, but
 * savePositions and setScreenOpened do not.
 */
package com.lorrerio.mathsolver.calculatorallinone.screens.database;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;

import libs.common.debug.Logger;
import libs.common.request.RequestService;
import libs.common.utils.DbUtils;

/**
 * Writes screen changes to the database.
 */
public class ScreenDbWriter {

    /**
     * Silences the lint hint to use SparseArray for the Integer-keyed map of stale rows.
     */
    @SuppressLint("UseSparseArrays")
    public static synchronized void syncScreens() {
        ScreenDatabase db = ScreenDatabase.getInstance();
        Cursor cursor = null;
        try {
            db.acquire();
            db.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    // Insert/Update all the tools
                    for (Tool tool : CategoryRegistry.getAllTools()) {
                        // Each tool is first updated by its category and screen id, and a new row
                        // is inserted only when no row matched, so re-running the sync does not
                        // duplicate a tool.
                        if (db.updateScreen(tool)) {
                            Logger.getInstance().verbose(Logger.LogCategory.database, "ScreenDbGateway", "Updated: " + tool.toString());
                        } else if (db.insertScreen(tool)) {
                            Logger.getInstance().verbose(Logger.LogCategory.database, "ScreenDbGateway", "Inserted: " + tool.toString());
                        }
                    }
                }
            });

            cursor = db.queryAllByName();
            // Stale rows are collected while the cursor is read and deleted afterwards, keyed by
            // _id, with the name kept for the log line.
            final Map<Integer, String> staleRows = new HashMap<>();
            while (cursor.moveToNext()) {
                // Collect the ones that no longer exist
                Tool tool = CategoryRegistry.getTool(cursor.getInt(1), cursor.getInt(2));
                if (tool == null) {
                    staleRows.put(cursor.getInt(0), cursor.getString(3));
                }
            }

            if (!staleRows.isEmpty()) {
                db.runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        for (Integer pk : staleRows.keySet()) {
                            Logger.getInstance().verbose(Logger.LogCategory.database, "ScreenDbGateway", "Deleted: " + staleRows.get(pk));
                            db.deleteScreen(pk);
                        }
                    }
                });
            }
            // Sent after both passes, whether or not any row changed.
            RequestService.getInstance().sendMessage(1001);
        } finally {
            DbUtils.closeQuietly(cursor);
            DbUtils.closeQuietly(db);
        }
    }

    public static synchronized void savePositions(final String positionColumn, final List<ScreenRecord> records) {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.acquire();
            db.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    int index = 0;
                    for (ScreenRecord record : records) {
                        // The index is the list position, e.g. records [A, B, C] get 0, 1 and 2 in
                        // the given column, which queryEnabledInCategory or queryFavorites then
                        // sort on.
                        db.updatePosition(record.getCategoryId(), record.getScreenId(), positionColumn, index);
                        index++;
                    }
                }
            });
        } finally {
            DbUtils.closeQuietly(db);
        }
    }

    public static synchronized void enableAllScreens() {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.acquire();
            db.enableAll();
            RequestService.getInstance().sendMessage(1001);
        } finally {
            DbUtils.closeQuietly(db);
        }
    }

    public static synchronized void setScreenEnabled(int categoryId, int screenId, boolean enabled) {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.acquire();
            // Enabling or disabling also zeroes the opened time and clears the favorite flag,
            // leaving its timestamp alone. The screen then drops out of the recent list
            // (timestamp_opened != 0) and the favorites list (favorite != 0).
            db.setEnabled(categoryId, screenId, enabled);
            db.setTimestampOpened(categoryId, screenId, 0);
            db.setFavorite(categoryId, screenId, false, false);
            RequestService.getInstance().sendMessage(1001);
        } finally {
            DbUtils.closeQuietly(db);
        }
    }

    public static synchronized void setScreenFavorite(int categoryId, int screenId, boolean favorite, boolean updateTimestamp) {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.acquire();
            db.setFavorite(categoryId, screenId, favorite, updateTimestamp);
            RequestService.getInstance().sendMessage(1001);
        } finally {
            DbUtils.closeQuietly(db);
        }
    }

    public static synchronized void setScreenOpened(int categoryId, int screenId, long timestamp) {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            db.acquire();
            // No message is sent here, unlike the other state writers.
            db.setTimestampOpened(categoryId, screenId, timestamp);
        } finally {
            DbUtils.closeQuietly(db);
        }
    }
}
