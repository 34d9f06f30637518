/*
 * Contract for a category: id, name, icon, and its tools, listed or found by id.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface Category {

    int getId();
    String getName();
    Drawable getIcon();
    List<Tool> getTools();
    Tool getTool(int toolId);

}
