/*
 * Describes the average calculator as a tool of its category, giving a fixed id, a name read from
 * string resources, a new Average fragment and search keyword ids, while CalculatorEntry keeps the
 * category and builds the icon from getIconRes.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.Average;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class AverageEntry extends CalculatorEntry {

    public AverageEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // Has to differ from every other tool id in the same category, since CategoryBase.addTool
        // fails its precondition when an id repeats.
        return 1020;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_average);
    }

    @Override
    public Fragment getFragment() {
        return new Average();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[]{R.string.category_algebra, R.string.average_arithmetic, R.string.average_geometric, R.string.average_harmonic};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_average;
    }
}
