/*
 * Contract every registered section fulfils: a unique id, a title and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.sections.model;

import android.graphics.drawable.Drawable;

public interface Section {

    int getId();

    String getTitle();

    Drawable getIcon();
}
