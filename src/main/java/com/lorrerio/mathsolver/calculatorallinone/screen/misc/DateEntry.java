/*
 * Describes the date calculator for a parent Category. It gives a localized name through
 * ResourceUtils.ResourceHelper and a new Date fragment on each call. Its keyword ids cover date
 * difference, add and subtract, start and end dates, and years, months and days. It also returns
 * the fixed id 7010 and a drawable icon, and it marks the screen as paged.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.misc;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.Date;
import libs.common.utils.ResourceUtils;

public class DateEntry extends CalculatorEntry {

    public DateEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_misc_date);
    }

    @Override
    public Fragment getFragment() {
        return new Date();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_miscellaneous, R.string.date_difference,
                R.string.date_add_subtract, R.string.date_start_date,
                R.string.date_end_date, R.string.time_years,
                R.string.time_months, R.string.time_days
        };
    }

    @Override
    public int getId() {
        return 7010;
    }

    /**
     * Returns true, as TimeEntry does; the other miscellaneous entries shown leave isPaged to
     * CalculatorEntry.
     */
    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_date;
    }

}
