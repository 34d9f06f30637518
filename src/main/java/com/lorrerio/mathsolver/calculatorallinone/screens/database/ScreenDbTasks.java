/*
 * Front end for ScreenDbWriter that does not wait: every method posts one writer call to
 * Threads.BackgroundExecutor and returns at once, so callers never touch the database on their own
 * thread. Writes still run one at a time because each writer method is synchronized.
 */
package com.lorrerio.mathsolver.calculatorallinone.screens.database;

import java.util.List;

import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;

import libs.common.utils.Threads;

public class ScreenDbTasks {
    public static void runSync() {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.syncScreens();
            }
        });
    }

    /**
     * The list is captured by reference, not copied, and its order sets the stored positions, so
     * it must not be changed before the task runs.
     */
    public static void savePositionsByCategory(final List<ScreenRecord> records) {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.savePositions("position_category", records);
            }
        });
    }

    public static void savePositionsByFavorite(final List<ScreenRecord> records) {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.savePositions("positionn_favorite", records);
            }
        });
    }

    public static void resetAllEnabled() {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.enableAllScreens();
            }
        });
    }

    /**
     * Tool fields are read on the background thread when the task runs, not when this method is
     * called.
     */
    public static void setScreenEnabled(final Tool tool, final boolean enabled) {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.setScreenEnabled(
                        tool.getCategory().getId(), tool.getId(), enabled);
            }
        });
    }

    /**
     * The favorite timestamp is refreshed only when a screen is marked as a favorite; unmarking
     * keeps the old timestamp.
     */
    public static void setScreenFavorite(Tool tool, boolean favorite) {
        setScreenFavorite(tool, favorite, favorite);
    }

    public static void setScreenFavorite(final Tool tool, final boolean favorite, final boolean updateTimestamp) {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ScreenDbWriter.setScreenFavorite(tool.getCategory().getId(),
                        tool.getId(), favorite, updateTimestamp);
            }
        });
    }

    public static void setScreenOpened(final Tool tool) {
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The open time is taken when the task runs, and queryRecentlyOpened sorts by it.
                ScreenDbWriter.setScreenOpened(tool.getCategory().getId(),
                        tool.getId(), System.currentTimeMillis());
            }
        });
    }
}
