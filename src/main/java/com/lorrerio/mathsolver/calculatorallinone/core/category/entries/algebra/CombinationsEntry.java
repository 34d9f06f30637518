/*
 * Describes the combinations screen to the category that owns it: the base class stores that
 * category and turns getIconRes into a cached drawable, while this class fixes the id, name,
 * fragment and keywords.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.Combinations;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class CombinationsEntry extends CalculatorEntry {

    public CombinationsEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        return 1050;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_combinations);
    }

    @Override
    public Fragment getFragment() {
        // Each call builds a new fragment instance rather than handing back a kept one.
        return new Combinations();
    }

    @Override
    public int[] getKeywordIds() {
        // Only the category string is given as a keyword, replacing the base default of an empty
        // array.
        return new int[]{R.string.category_algebra};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_combinations;
    }
}
