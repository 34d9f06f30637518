/*
 * Assembles five percentage calculators as pages of one paged screen. Four lookups keyed by page
 * position supply each page's icon, title, description and fragment. All four switches and
 * getPageCount have to agree on positions 0 to 4 and on their order, or a page would get another
 * page's label.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage.Discount;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage.Increase;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage.PercentageIncDec;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage.PercentageSimple;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage.PercentageXFromY;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class Percentage extends PagedScreenFragment {

    /**
     * Position 0 is the discount page and 4 is the increase/decrease page, matching the order in
     * createPage. Any other position reaches Preconditions.fail and then returns null.
     */
    @Override
    protected Drawable getPageIcon(int position) {
        switch (position) {
            case 0: return ResourceHelper.getDrawable(R.drawable.vector_discount);
            case 1: return ResourceHelper.getDrawable(R.drawable.vector_increase);
            case 2: return ResourceHelper.getDrawable(R.drawable.vector_percentage_1);
            case 3: return ResourceHelper.getDrawable(R.drawable.vector_percentage_2);
            case 4: return ResourceHelper.getDrawable(R.drawable.vector_growth);
            default: Preconditions.fail("Unhandled page position"); return null;
        }
    }

    /**
     * Titles follow the same position order as the icons and fragments. Adding a page means adding
     * a case here and in the other three switches.
     */
    @Override
    protected String getPageTitle(int position) {
        switch (position) {
            case 0: return getString(R.string.percentage_discount);
            case 1: return getString(R.string.percentage_increase);
            case 2: return getString(R.string.percentage_simple);
            case 3: return getString(R.string.percentage_x_from_y);
            case 4: return getString(R.string.percentage_inc_dec);
            default: Preconditions.fail("Unhandled page position"); return null;
        }
    }

    /**
     * Each description string pairs with the title at the same position. An unknown position falls
     * to Preconditions.fail and null.
     */
    @Override
    protected String getPageDescription(int position) {
        switch (position) {
            case 0: return getString(R.string.percentage_discount_description);
            case 1: return getString(R.string.percentage_increase_description);
            case 2: return getString(R.string.percentage_simple_description);
            case 3: return getString(R.string.percentage_x_from_y_description);
            case 4: return getString(R.string.percentage_inc_dec_description);
            default: Preconditions.fail("Unhandled page position"); return null;
        }
    }

    /**
     * A new fragment instance is built for each call. The page classes come from the percentage
     * subpackage.
     */
    @Override
    protected Fragment createPage(int position) {
        switch (position) {
            case 0: return new Discount();
            case 1: return new Increase();
            case 2: return new PercentageSimple();
            case 3: return new PercentageXFromY();
            case 4: return new PercentageIncDec();
            default: Preconditions.fail("Unhandled page position"); return null;
        }
    }

    /**
     * Must equal the number of cases each switch handles. A larger count would send positions past
     * 4 to Preconditions.fail.
     */
    @Override
    protected int getPageCount() {
        return 5;
    }

}
