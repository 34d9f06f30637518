/*
 * Describes the proportion screen as a tool of its category: a fixed id, a name from string
 * resources, a new Proportion fragment, keyword ids for direct and inverse proportion, and an icon
 * resource that the base class resolves into a cached drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.Proportion;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * isPaged is not overridden, so the base default of false applies.
 */
public class ProportionEntry extends CalculatorEntry {

    public ProportionEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // Must stay unique among the category's tools, since a repeat fails the check in
        // CategoryBase.addTool.
        return 1030;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_proportion);
    }

    @Override
    public Fragment getFragment() {
        return new Proportion();
    }

    @Override
    public int[] getKeywordIds() {
        // The category plus both kinds of proportion, three string ids in all.
        return new int[]{R.string.category_algebra, R.string.proportion_directly_proportional, R.string.proportion_indirectly_proportional};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_proportion;
    }
}
