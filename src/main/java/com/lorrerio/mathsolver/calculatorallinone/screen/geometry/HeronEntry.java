/*
 * Describes the Heron calculator for a parent Category, tagged with triangle, side, height, area
 * and perimeter keywords. It gives a localized name through ResourceUtils.ResourceHelper, a new
 * Heron fragment per call, the fixed id 2040 and a drawable icon, and it leaves isPaged to
 * CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.geometry;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.Heron;
import libs.common.utils.ResourceUtils;

public class HeronEntry extends CalculatorEntry {

    public HeronEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_geometry_heron);
    }

    @Override
    public Fragment getFragment() {
        return new Heron();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_geometry, R.string.geometry_area, R.string.geometry_perimeter,
                R.string.geometry_height, R.string.geometry_side, R.string.shape_triangle
        };
    }

    /**
     * Constant id; the geometry entries shown here take 2010 through 2050, and this one is 2040.
     */
    @Override
    public int getId() {
        return 2040;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_heron;
    }

}
