/*
 * Registers the fraction simplifier as a tool of its category, with a fixed id, a resource name, a
 * new FractionSimplifier fragment, two keyword ids and an icon resource, while the category and
 * the cached icon live in CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.FractionSimplifier;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class FractionSimplifierEntry extends CalculatorEntry {

    public FractionSimplifierEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // Any value works as long as it is unique in the category, because CategoryBase.addTool
        // rejects a repeated id.
        return 1070;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_fraction_simplifier);
    }

    @Override
    public Fragment getFragment() {
        return new FractionSimplifier();
    }

    @Override
    public int[] getKeywordIds() {
        // Besides the category, the common decimal string is listed, so two string ids are
        // returned.
        return new int[]{R.string.category_algebra, R.string.common_decimal};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_fraction_simplifier;
    }
}
