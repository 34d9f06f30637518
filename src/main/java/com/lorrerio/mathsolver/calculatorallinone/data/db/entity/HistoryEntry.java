package com.lorrerio.mathsolver.calculatorallinone.data.db.entity;

import android.database.Cursor;

/**
 * One row of the search cursor (ScreenContract.SearchColumns): a screen row plus the search
 * text (column 6, query) and the name or keyword it matched (column 7, match; null without a
 * search text).
 */
public class HistoryEntry extends ScreenRecord {
    private final String query;
    private final String match;

    public HistoryEntry(Cursor cursor) {
        super(cursor);
        query = cursor.getString(6);
        match = cursor.getString(7);
    }

    /**
     * The search text, which is the term to mark.
     */
    public String getQuery() {
        return query;
    }

    /**
     * The matched name or keyword, which is the text the term is marked in.
     */
    public String getMatch() {
        return match;
    }
}
