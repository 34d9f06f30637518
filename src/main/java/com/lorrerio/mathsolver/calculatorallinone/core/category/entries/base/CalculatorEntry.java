/*
 * Holds the state shared by calculator entries: the owning category, set once in the constructor,
 * and a drawable that is loaded lazily from the subclass's getIconRes. Subclasses supply the id,
 * name, fragment and icon resource, and may override the keywords and paging.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;

import libs.common.utils.ResourceUtils.ResourceHelper;

public abstract class CalculatorEntry implements Tool {

    private Category category;
    private Drawable icon;

    public CalculatorEntry(Category category) {
        this.category = category;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public Drawable getIcon() {
        // Lazy load; if getDrawable returns null, the field stays null and the next call tries
        // again.
        if (icon == null) {
            icon = ResourceHelper.getDrawable(getIconRes());
            if (icon != null) {
                // mutate gives this drawable its own state, so changes made to it, such as
                // tinting, do not carry over to other drawables loaded from the same resource.
                icon.mutate();
            }
        }
        return icon;
    }

    public abstract int getIconRes();

    @Override
    public int[] getKeywordIds() {
        return new int[0];
    }

    @Override
    public String toString() {
        // Calls getCategory().getName(), so this throws NullPointerException if the entry was
        // built with a null category.
        return "Screen [category=" + getCategory().getName() + "] [name=" + getName() + "]";
    }

    @Override
    public boolean isPaged() {
        // Entries are single screens unless a subclass overrides this.
        return false;
    }
}
