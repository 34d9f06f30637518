/*
 * Registers the loan calculator as a finance calculator entry. It passes the Category to
 * CalculatorEntry and returns a title looked up in string resources, a new Loan fragment, keyword
 * ids, a fixed id and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.Loan;
import libs.common.utils.ResourceUtils;

public class LoanScreen extends CalculatorEntry {
    public LoanScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_loan);
    }

    @Override
    public Fragment getFragment() {
        // Returns a new Loan fragment per call.
        return new Loan();
    }

    @Override
    public int[] getKeywordIds() {
        // Three ids: the finance category string, the loan term, and a term taken from the
        // interest-prefixed string group.
        return new int[]{
                R.string.category_finance,
                R.string.loan_loan,
                R.string.interest_interest,
        };
    }

    @Override
    public int getId() {
        // Fixed id that ignores the constructor's Category.
        return 4040;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_loan;
    }
}
