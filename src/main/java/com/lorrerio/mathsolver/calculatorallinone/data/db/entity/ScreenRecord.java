package com.lorrerio.mathsolver.calculatorallinone.data.db.entity;

import android.database.Cursor;

/**
 * One row of screen_table, read from the cursor's current row by column index in
 * ScreenDatabase.ScreenColumns order (0 _id, 1 category_id, 2 screen_id, 3 name, 4 enabled,
 * 5 favorite). The search cursor starts with the same six columns.
 */
public class ScreenRecord {
    private final int id;
    private final int categoryId;
    private final int screenId;
    private final String name;
    private final boolean enabled;
    private final boolean favorite;

    public ScreenRecord(Cursor cursor) {
        id = cursor.getInt(0);
        categoryId = cursor.getInt(1);
        screenId = cursor.getInt(2);
        name = cursor.getString(3);
        enabled = cursor.getInt(4) > 0;
        favorite = cursor.getInt(5) > 0;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getScreenId() {
        return screenId;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
