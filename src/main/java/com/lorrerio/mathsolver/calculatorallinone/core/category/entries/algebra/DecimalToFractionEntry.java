/*
 * Exposes the decimal-to-fraction converter as a tool of its category, returning its id, a
 * resource-backed name, a new screen fragment, keyword string ids and an icon resource, while
 * CalculatorEntry handles storing the category and caching the icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.DecimalToFraction;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class DecimalToFractionEntry extends CalculatorEntry {

    public DecimalToFractionEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        return 1060;
    }

    @Override
    public String getName() {
        // The name is read through ResourceHelper on each call rather than kept in a field.
        return ResourceHelper.getString(R.string.screen_algebra_decimal_to_fraction);
    }

    @Override
    public Fragment getFragment() {
        return new DecimalToFraction();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[]{R.string.category_algebra};
    }

    @Override
    public int getIconRes() {
        // Turned into a drawable only once, on the first getIcon call in the base class.
        return R.drawable.vector_decimal;
    }
}
