/*
 * Registers the unit price calculator as a finance calculator entry. It forwards the Category to
 * CalculatorEntry and returns a resource-based title, a new UnitPrice fragment, keyword ids, a
 * fixed id and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.UnitPrice;
import libs.common.utils.ResourceUtils;

public class UnitPriceScreen extends CalculatorEntry {
    public UnitPriceScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_unit_price);
    }

    @Override
    public Fragment getFragment() {
        // Creates a new UnitPrice fragment each time it is called.
        return new UnitPrice();
    }

    @Override
    public int[] getKeywordIds() {
        // Three ids: the finance category string, then quantity and price taken from the common
        // string group rather than unit-price-specific strings.
        return new int[]{
                R.string.category_finance,
                R.string.common_quantity, R.string.common_price,
        };
    }

    @Override
    public int getId() {
        // Fixed constant that does not depend on the Category passed in.
        return 4015;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_unit_price;
    }
}
