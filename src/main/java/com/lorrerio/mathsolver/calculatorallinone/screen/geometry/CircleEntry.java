/*
 * Describes the circle calculator for a parent Category. It gives a localized name read through
 * ResourceUtils.ResourceHelper, a fresh Circle fragment each time getFragment is called, string
 * resource ids as keywords, the fixed id 2050 and a drawable icon. Unlike AreaEntry, it leaves
 * isPaged to CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.geometry;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.Circle;
import libs.common.utils.ResourceUtils;

public class CircleEntry extends CalculatorEntry {

    public CircleEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_geometry_circle);
    }

    /**
     * Each call creates a separate Circle instance rather than handing back a shared one.
     */
    @Override
    public Fragment getFragment() {
        return new Circle();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_geometry, R.string.geometry_radius, R.string.geometry_diameter,
                R.string.geometry_area, R.string.geometry_perimeter, R.string.shape_circle
        };
    }

    @Override
    public int getId() {
        return 2050;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_circle;
    }

}
