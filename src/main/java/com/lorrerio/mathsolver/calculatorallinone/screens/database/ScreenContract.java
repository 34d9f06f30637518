/*
 * Column names for the search cursor that ScreenCursorLoader builds; addRecordRow must supply its
 * values in this order.
 */
package com.lorrerio.mathsolver.calculatorallinone.screens.database;

public interface ScreenContract {
    interface SearchColumns {
        String[] projection = new String[]{
                "_id",
                "category_id",
                "screen_id",
                "name",
                "enabled",
                "favorite",
                "query",
                "match"
        };
    }
}
