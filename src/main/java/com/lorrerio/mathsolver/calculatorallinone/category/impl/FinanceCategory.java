/*
 * Defines the finance category: id 4000, a name and icon read through ResourceHelper, and six
 * finance screens added in its loadTools hook. Each screen is given this category when built.
 * Every screen is added through addTool, just as the converters and entries of the other
 * categories are.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.CurrencyScreen;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.InterestScreen;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.LoanScreen;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.SalesTaxScreen;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.TipScreen;
import com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance.UnitPriceScreen;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class FinanceCategory extends CategoryBase {

    @Override
    public int getId() {
        // Unique among the six registered ids; CategoryRegistry places finance fourth, after unit
        // converters (3000).
        return 4000;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.category_finance);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_finance);
    }

    @Override
    protected void loadTools() {
        // Screens are added one by one in this order; each receives this category in its
        // constructor.
        addTool(new CurrencyScreen(this));
        addTool(new UnitPriceScreen(this));
        addTool(new SalesTaxScreen(this));
        addTool(new TipScreen(this));
        addTool(new LoanScreen(this));
        addTool(new InterestScreen(this));
    }

}
