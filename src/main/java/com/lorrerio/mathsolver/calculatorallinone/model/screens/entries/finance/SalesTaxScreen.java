/*
 * Registers the sales tax calculator as a finance calculator entry. It supplies a resource-based
 * title, a new SalesTax fragment, a keyword list, a fixed id and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.SalesTax;
import libs.common.utils.ResourceUtils;

public class SalesTaxScreen extends CalculatorEntry {
    public SalesTaxScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_sales_tax);
    }

    @Override
    public Fragment getFragment() {
        // Each call creates a distinct SalesTax fragment.
        return new SalesTax();
    }

    @Override
    public int[] getKeywordIds() {
        // This single-element array holds just the finance category id, so no screen-specific
        // words are supplied as keywords.
        return new int[]{
                R.string.category_finance,
        };
    }

    @Override
    public int getId() {
        // Fixed constant, independent of the Category passed in.
        return 4020;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_sales_tax;
    }
}
