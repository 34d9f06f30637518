/*
 * Defines the geometry category: id 2000, a name and icon resolved through ResourceHelper on each
 * call, and five geometry entries. Those entries are added through addTool in its loadTools hook,
 * each built with this category.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.screen.geometry.AreaEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.geometry.CircleEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.geometry.HeronEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.geometry.RightTriangleEntry;
import com.lorrerio.mathsolver.calculatorallinone.screen.geometry.VolumeEntry;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class GeometryCategory extends CategoryBase {

    @Override
    public int getId() {
        // Must stay distinct from the other category ids, since the registry rejects duplicates.
        return 2000;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.category_geometry);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_geometry);
    }

    @Override
    protected void loadTools() {
        // Entries are added in this order, each handed this category.
        addTool(new AreaEntry(this));
        addTool(new VolumeEntry(this));
        addTool(new RightTriangleEntry(this));
        addTool(new HeronEntry(this));
        addTool(new CircleEntry(this));
    }

}
