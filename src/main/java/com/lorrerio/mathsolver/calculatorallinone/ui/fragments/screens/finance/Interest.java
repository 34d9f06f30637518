/*
 * Sets up a two-page interest screen, with simple interest at position 0 and compound interest at
 * position 1. The paged base class asks for a page count and then, for each position, an icon, a
 * title, a description and a page fragment. All four lookups switch on the same positions, so they
 * must stay in step with getPageCount.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.interest.InterestCompound;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.interest.InterestSimple;
import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils;

public class Interest extends PagedScreenFragment {

    @Override
    protected Drawable getPageIcon(int position) {
        // Positions other than 0 and 1 reach Preconditions.fail and then return null, so a new
        // page also needs a case in the title, description and createPage switches.
        switch (position) {
            case 0:
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_linear_equation);

            case 1:
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_increase);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected String getPageTitle(int position) {
        switch (position) {
            case 0:
                return getString(R.string.interest_simple);

            case 1:
                return getString(R.string.interest_compound);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected String getPageDescription(int position) {
        switch (position) {
            case 0:

                return getString(R.string.interest_simple_desc);

            case 1:

                return getString(R.string.interest_compound_desc);

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected Fragment createPage(int position) {
        // Each call builds a new fragment instance for the page rather than handing back an
        // existing one.
        switch (position) {
            case 0:
                return new InterestSimple();

            case 1:
                return new InterestCompound();

            default:
                Preconditions.fail("Unhandled page position");
                return null;
        }
    }

    @Override
    protected int getPageCount() {
        // Must match the cases in every switch above: raising it to 3 without a case 2 sends
        // position 2 to the failing default.
        return 2;
    }

}
