package com.lorrerio.mathsolver.calculatorallinone.category.model;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

/**
 * CategoryRegistry finds a tool by its category's id plus the tool's id.
 */
public interface Tool {

    int getId();
    Category getCategory();
    String getName();
    Drawable getIcon();
    Fragment getFragment();
    /**
     * True for a screen of pages with its own tabs (a PagedScreenFragment); the screen host then
     * hides the toolbar's shadow.
     */
    boolean isPaged();
    int[] getKeywordIds();

}
