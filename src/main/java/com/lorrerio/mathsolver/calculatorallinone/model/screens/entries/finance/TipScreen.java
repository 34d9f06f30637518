/*
 * Registers the tip calculator as a finance calculator entry. It returns a title read from string
 * resources, a new Tip fragment, keyword string ids, a fixed id and an icon drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.model.screens.entries.finance;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.Tip;
import libs.common.utils.ResourceUtils;

public class TipScreen extends CalculatorEntry {
    public TipScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_finance_tip);
    }

    @Override
    public Fragment getFragment() {
        // A fresh Tip fragment is returned on every call.
        return new Tip();
    }

    @Override
    public int[] getKeywordIds() {
        // Seven ids: the finance category string, then terms for bill, final bill, tip amount,
        // cost, people and tip.
        return new int[]{
                R.string.category_finance,
                R.string.tip_bill, R.string.tip_final_bill,
                R.string.tip_tip_amount, R.string.tip_cost,
                R.string.tip_people, R.string.tip_tip,
        };
    }

    @Override
    public int getId() {
        // Fixed id, unaffected by the Category given at construction.
        return 4030;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_tip;
    }
}
