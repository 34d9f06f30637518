/*
 * Shows a two-page screen of time tools: page 0 finds the difference between times and page 1 adds
 * to or subtracts from a time. Each getter maps a page position to that page's icon, title,
 * description or fragment through the same switch, so positions 0 and 1 must mean the same page in
 * all four. Any other position reaches Preconditions.fail and then returns null.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.time.TimeAddSubtract;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.time.TimeDifference;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils;

/**
 * Tampilkan berbagai alat waktu.
 */
public class Time extends PagedScreenFragment {
    /**
     * Position 0 and 1 icons must stay in step with the pages built in createPage.
     */
    @Override
    protected Drawable getPageIcon(int position) {
        switch (position) {
            case 0:
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_time_difference);

            case 1:
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_time_add_subtract);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    /**
     * Title strings use the same position-to-page mapping as the other getters.
     */
    @Override
    protected String getPageTitle(int position) {
        switch (position) {
            case 0:
                return getString(R.string.time_difference);

            case 1:
                return getString(R.string.time_add_subtract);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected String getPageDescription(int position) {
        switch (position) {
            case 0:
                return getString(R.string.time_difference_desc);

            case 1:
                return getString(R.string.time_add_subtract_desc);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    /**
     * A new fragment instance is returned on each call.
     */
    @Override
    protected Fragment createPage(int position) {
        switch (position) {
            case 0:
                return new TimeDifference();

            case 1:
                return new TimeAddSubtract();

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected int getPageCount() {
        // Must equal the number of cases handled in each switch above; a larger count would send a
        // position to the failing default branch.
        return 2;
    }
}
