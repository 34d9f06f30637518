/*
 * Background loader that turns one of five screen queries into a Cursor. Each static factory fixes
 * a numeric loader type and sets only the fields that query reads. onLoadInBackground calls
 * loadCursor, which holds a reference on the shared ScreenDatabase while queryForType dispatches
 * on the type. The search type reads every row and rebuilds the results in memory as a
 * MatrixCursor, putting name matches ahead of keyword matches.
 */
package com.lorrerio.mathsolver.calculatorallinone.screens;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenContract;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDatabase;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;

import libs.common.debug.Preconditions;
import libs.common.utils.DbUtils;
import libs.common.utils.ResourceUtils;

public class ScreenCursorLoader extends CursorLoader {
    /**
     * Set once by a factory: 0 is category plus screen, 1 is category listing, 2 is recently
     * opened, 3 is favorites and 4 is search.
     */
    private int loaderType;
    private int categoryId;
    private int screenId;
    private String searchText;
    private boolean includeDisabled;

    public static ScreenCursorLoader forCategoryAndScreen(Context context, int categoryId, int screenId) {
        return new ScreenCursorLoader(context, 0).setCategoryId(categoryId).setScreenId(screenId);
    }

    public static ScreenCursorLoader forCategoryEnabled(Context context, int categoryId, boolean includeDisabled) {
        return new ScreenCursorLoader(context, 1).setIncludeDisabled(includeDisabled).setCategoryId(categoryId);
    }

    public static ScreenCursorLoader forRecentlyOpened(Context context) {
        return new ScreenCursorLoader(context, 2);
    }

    public static ScreenCursorLoader forFavorites(Context context) {
        return new ScreenCursorLoader(context, 3);
    }

    public static ScreenCursorLoader forSearch(Context context, String searchText) {
        return new ScreenCursorLoader(context, 4).setSearchText(searchText);
    }

    /**
     * Private, so the factories are the only way to build a loader and the type is always 0 to 4.
     */
    private ScreenCursorLoader(Context context, int loaderType) {
        super(context);
        this.loaderType = loaderType;
    }

    private ScreenCursorLoader setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    private ScreenCursorLoader setIncludeDisabled(boolean includeDisabled) {
        this.includeDisabled = includeDisabled;
        return this;
    }

    private ScreenCursorLoader setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    private ScreenCursorLoader setScreenId(int screenId) {
        this.screenId = screenId;
        return this;
    }

    @Override
    protected Cursor onLoadInBackground() {
        return loadCursor();
    }

    protected Cursor loadCursor() {
        ScreenDatabase db = ScreenDatabase.getInstance();
        try {
            // acquire is paired with closeQuietly in the finally block, so the reference is handed
            // back even when the query throws.
            db.acquire();
            return queryForType(db);
        } finally {
            DbUtils.closeQuietly(db);
        }
    }

    private Cursor queryForType(ScreenDatabase db) {
        switch (loaderType) {
            case 0:
                return db.queryByCategoryAndScreen(categoryId, screenId);
            case 1:
                return db.queryEnabledInCategory(categoryId, includeDisabled);
            case 2:
                return db.queryRecentlyOpened();
            case 3:
                return db.queryFavorites();
            case 4:
                return filterCursor(db.queryAllByName(), searchText);
            default:
                // Unreachable through the factories, since each one passes a type that has a case
                // here.
                Preconditions.fail("Invalid loader type");
                return null;
        }
    }

    private Cursor filterCursor(Cursor cursor, String searchText) {
        // Rows added below follow SearchColumns.projection, so addRecordRow must write its values
        // in that column order.
        MatrixCursor filteredCursor = new MatrixCursor(ScreenContract.SearchColumns.projection);
        List<ScreenRecord> records = new ArrayList<>();
        while (cursor.moveToNext()) {
            records.add(new ScreenRecord(cursor));
        }
        // The source is drained into records and closed before filtering, so the passes below can
        // remove entries from the list.
        cursor.close();
        if (!TextUtils.isEmpty(searchText)) {
            // First pass adds name matches, in the source's case-insensitive name order, and
            // removes them so the keyword pass cannot add them twice.
            for (Iterator<ScreenRecord> it = records.iterator(); it.hasNext(); ) {
                ScreenRecord record = it.next();
                if (containsIgnoreCase(record.getName(), searchText)) {
                    addRecordRow(filteredCursor, record, searchText, record.getName());
                    it.remove();
                }
            }
            // Second pass over the rest adds a record at most once, for the first keyword that
            // matches, and stores that keyword in the match column; e.g. "root" lists a screen
            // named "Square Root" in the first pass, then one whose keyword contains "root" here.
            for (Iterator<ScreenRecord> it = records.iterator(); it.hasNext(); ) {
                ScreenRecord record = it.next();
                Tool tool = CategoryRegistry.getTool(record.getCategoryId(), record.getScreenId());
                if (tool == null) {
                    continue;
                }
                for (int keywordId : tool.getKeywordIds()) {
                    String keyword = ResourceUtils.ResourceHelper.getString(keywordId);
                    if (containsIgnoreCase(keyword, searchText)) {
                        addRecordRow(filteredCursor, record, searchText, keyword);
                        it.remove();
                        break;
                    }
                }
            }
        } else {
            // Null or empty search text returns every record, with a null match column.
            for (ScreenRecord record : records) {
                addRecordRow(filteredCursor, record, searchText, null);
            }
        }

        return filteredCursor;
    }

    private boolean containsIgnoreCase(String str, String subString) {
        // Both sides are lowercased with the default locale, so matching follows the device
        // language's case rules.
        return str.toLowerCase(Locale.getDefault()).contains(subString.toLowerCase(Locale.getDefault()));
    }

    private void addRecordRow(MatrixCursor cursor, ScreenRecord record, String searchText, String keyword) {
        // Booleans are written as 1 or 0, as the screen table stores them.
        cursor.addRow(new Object[]{
                record.getId(), record.getCategoryId(), record.getScreenId(), record.getName(),
                record.isEnabled() ? 1 : 0, record.isFavorite() ? 1 : 0, searchText, keyword
        });
    }
}
