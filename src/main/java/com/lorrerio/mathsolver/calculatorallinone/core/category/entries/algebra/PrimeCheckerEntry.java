package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.PrimeChecker;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class PrimeCheckerEntry extends CalculatorEntry {

    public PrimeCheckerEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        // 1075 falls between the fraction simplifier's 1070 and the GCF/LCM entry's 1080; it must
        // not collide with either.
        return 1075;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_prime_checker);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is created per call.
        return new PrimeChecker();
    }

    @Override
    public int[] getKeywordIds() {
        // The category plus the next-prime and prime-factor keywords.
        return new int[]{R.string.category_algebra, R.string.prime_next, R.string.prime_factors};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_prime_checker;
    }
}
