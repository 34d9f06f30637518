/*
 * Registers the random number generator as a tool of its category, with a fixed id, a
 * resource-backed name, a new RandomNumberGenerator fragment, a single category keyword and an
 * icon resource, while CalculatorEntry keeps the category and caches the icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.RandomNumberGenerator;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class RandomNumberGeneratorEntry extends CalculatorEntry {

    public RandomNumberGeneratorEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // 1090 is the highest id among these algebra entries, and it still has to be unique within
        // the category for addTool to accept it.
        return 1090;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_random_number_generator);
    }

    @Override
    public Fragment getFragment() {
        return new RandomNumberGenerator();
    }

    @Override
    public int[] getKeywordIds() {
        // Only the category keyword is listed.
        return new int[]{R.string.category_algebra};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_rng;
    }
}
