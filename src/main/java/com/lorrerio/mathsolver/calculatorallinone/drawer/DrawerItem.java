package com.lorrerio.mathsolver.calculatorallinone.drawer;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Menu entry whose label is the string resource named by id, with the optional title appended in
 * parentheses.
 */
public class DrawerItem {

    private String title;
    // string resource of the item's label
    private int id;
    private int iconRes;
    private Drawable icon;

    public DrawerItem(String title, int id, int icon) {
        this.title = title;
        this.id = id;
        this.iconRes = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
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
        return ResourceHelper.getString(id) + (TextUtils.isEmpty(title) ? "" : " (" + title + ")");
    }

    @Override
    public int hashCode() {
        // Requires a non-null title, while toString accepts null.
        return title.hashCode();
    }
}
