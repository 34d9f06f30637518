/*
 * Describes the area calculator as a CalculatorEntry under a parent Category. It supplies a
 * localized name read through ResourceUtils.ResourceHelper and a new Area fragment on each
 * request. It also provides string resource ids used as keywords, the fixed id 2010 and a drawable
 * icon, and it marks the screen as paged.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.geometry;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.Area;
import libs.common.utils.ResourceUtils;

public class AreaEntry extends CalculatorEntry {

    public AreaEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_geometry_area);
    }

    @Override
    public Fragment getFragment() {
        return new Area();
    }

    /**
     * Builds a new array on every call, so a caller that edits the result cannot change what later
     * calls return; the entries are string resource ids, and none is turned into text here.
     */
    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_geometry, R.string.geometry_perimeter, R.string.shape_triangle,
                R.string.shape_square, R.string.shape_rectangle, R.string.shape_parallelogram,
                R.string.shape_trapezoid, R.string.shape_rhombus, R.string.shape_pentagon,
                R.string.shape_hexagon, R.string.shape_circle, R.string.shape_circle_arc,
                R.string.shape_ellipse
        };
    }

    @Override
    public int getId() {
        return 2010;
    }

    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_area;
    }

}
