/*
 * Registers the currency converter as a finance calculator entry. Unlike the fixed keyword arrays
 * of the other screens, its keyword ids are assembled from CurrencyCatalog entries. The result
 * places the finance category id in front of each catalog item's name resource.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.content.currency.CurrencyCatalog;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.CurrencyConverter;
import libs.common.utils.ResourceUtils;

import java.util.List;

public class CurrencyScreen extends CalculatorEntry {
    public CurrencyScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_currency_converter);
    }

    @Override
    public Fragment getFragment() {
        // A new CurrencyConverter is built on every call.
        return new CurrencyConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Unlike the fixed lists of the other screens, these keywords come from the catalog on
        // every call. They follow whatever getAll returns.
        List<DrawerItem> currencyList = CurrencyCatalog.getAll();
        // The array has one slot more than the catalog so index 0 can hold the category id. An
        // empty catalog gives a one-element array holding just that id.
        int[] result = new int[currencyList.size() + 1];
        result[0] = R.string.category_finance;
        for (int i = 0; i < currencyList.size(); i++) {
            // Catalog item i lands at index i + 1. For example, three currencies fill indices 1 to
            // 3 of a four-slot array.
            result[i + 1] = currencyList.get(i).getNameRes();
        }
        return result;
    }

    @Override
    public int getId() {
        // Fixed id, independent of the catalog and of the Category given to the constructor.
        return 4010;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_currency_converter;
    }
}
