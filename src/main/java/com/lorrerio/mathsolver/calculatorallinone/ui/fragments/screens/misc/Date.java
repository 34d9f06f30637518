/*
 * Defines a two-page date screen: position 0 is the date difference page and position 1 the
 * add/subtract page. Each per-position method maps those two positions to the matching icon,
 * title, description or page fragment. Any other position calls Preconditions.fail and then
 * returns null.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.date.DateAddSubtract;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.date.DateDifference;

import libs.common.debug.Preconditions;
import libs.common.utils.ResourceUtils;

public class Date extends PagedScreenFragment
{
	@Override
	protected Drawable getPageIcon(int position)
	{
		switch (position)
		{
			case 0:
				return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_date_difference);
			case 1:
				return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_date_add_subtract);
			default:
				Preconditions.fail("Unhandled page position");
				return null;
		}
	}

	@Override
	protected String getPageTitle(int position)
	{
		switch (position)
		{
			case 0:
				return getString(R.string.date_difference);
			case 1:
				return getString(R.string.date_add_subtract);
			default:
				Preconditions.fail("Unhandled page position");
				return null;
		}
	}

	@Override
	protected String getPageDescription(int position)
	{
		switch (position)
		{
			case 0:
				return getString(R.string.date_difference_desc);
			case 1:
				return getString(R.string.date_add_subtract_desc);
			default:
				Preconditions.fail("Unhandled page position");
				return null;
		}
	}

	@Override
	protected Fragment createPage(int position)
	{
		// Creates a new fragment on every call; nothing is cached here.
		switch (position)
		{
			case 0:
				return new DateDifference();
			case 1:
				return new DateAddSubtract();
			default:
				Preconditions.fail("Unhandled page position");
				return null;
		}
	}

	@Override
	protected int getPageCount()
	{
		// This count must stay in step with the cases in the switches above. A higher count would
		// reach the failing default branch.
		return 2;
	}
}
