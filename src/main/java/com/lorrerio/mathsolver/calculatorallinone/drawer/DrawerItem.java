package com.lorrerio.mathsolver.calculatorallinone.drawer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Menu entry whose label is the string resource named by nameRes, with the optional title appended in
 * parentheses.
 */
public class DrawerItem {

    private String title;
    // string resource of the item's label
    private int nameRes;
    private int iconRes;
    private Drawable icon;

    public DrawerItem(String title, int nameRes, int iconRes) {
        this.title = title;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Loads the drawable on the first call and returns the same instance afterwards.
     */
    public Drawable getIcon() {
        if (icon == null) {
            icon = ResourceHelper.getDrawable(iconRes);
        }
        return icon;
    }

    @Override
    public String toString() {
        // Label "Length" with title "km" gives "Length (km)"; a null or empty title gives just
        // "Length".
        return ResourceHelper.getString(nameRes) + (TextUtils.isEmpty(title) ? "" : " (" + title + ")");
    }

    @Override
    public int hashCode() {
        // Requires a non-null title, while toString accepts null.
        return title.hashCode();
    }
}
