/*
 * Registers the percentage calculator as a tool of its category and, like the equation solver,
 * reports itself paged. The other methods give a fixed id, a resource name, a new Percentage
 * fragment, keyword ids and an icon resource, while CalculatorEntry stores the category and caches
 * the drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.Percentage;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class PercentageEntry extends CalculatorEntry {

    public PercentageEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // 1010 is the lowest id among these algebra entries, but list order comes from the order
        // loadTools adds tools, not from the ids.
        return 1010;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_percentage);
    }

    @Override
    public Fragment getFragment() {
        return new Percentage();
    }

    @Override
    public boolean isPaged() {
        // Overrides the base default of false, so this entry reports itself paged.
        return true;
    }

    @Override
    public int[] getKeywordIds() {
        // Seven string ids: the category, five percentage variants and the percent sign.
        return new int[]{R.string.category_algebra, R.string.percentage_discount, R.string.percentage_increase, R.string.percentage_simple, R.string.percentage_x_from_y, R.string.percentage_inc_dec, R.string.sign_percentage};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_percentage_1;
    }
}
