/*
 * Registers the interest calculator as a finance calculator entry. It returns a resource-based
 * title, a new Interest fragment, keyword ids, a fixed id and an icon. It is the one screen here
 * that overrides isPaged.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.Interest;
import libs.common.utils.ResourceUtils;

public class InterestScreen extends CalculatorEntry {
    public InterestScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_interest);
    }

    @Override
    public Fragment getFragment() {
        // Creates a fresh Interest fragment on each call.
        return new Interest();
    }

    @Override
    public int[] getKeywordIds() {
        // Three ids: the finance category string, then the simple and compound interest terms.
        return new int[]{
                R.string.category_finance,
                R.string.interest_simple, R.string.interest_compound,
        };
    }

    @Override
    public int getId() {
        // Fixed constant, unaffected by the Category passed in.
        return 4050;
    }

    /**
     * Returns a constant true, replacing the base class's answer, so this screen counts as
     * paged in every case.
     */
    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_interest;
    }
}
