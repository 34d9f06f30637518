/*
 * Describes the right-triangle calculator for a parent Category. It gives a localized name fetched
 * through ResourceUtils.ResourceHelper, a new RightTriangle fragment on each call, keyword ids for
 * sides, hypotenuse, area and perimeter, the fixed id 2030 and a drawable icon, and it does not
 * override isPaged.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.geometry;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.RightTriangle;
import libs.common.utils.ResourceUtils;

public class RightTriangleEntry extends CalculatorEntry {

    public RightTriangleEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_geometry_right_triangle);
    }

    @Override
    public Fragment getFragment() {
        return new RightTriangle();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_geometry, R.string.geometry_side,
                R.string.right_triangle_hypotenuse, R.string.geometry_area,
                R.string.geometry_perimeter, R.string.shape_triangle
        };
    }

    /**
     * Constant 2030, which falls between the volume entry's 2020 and the Heron entry's 2040 among
     * the geometry ids shown.
     */
    @Override
    public int getId() {
        return 2030;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_right_triangle;
    }

}
