/*
 * Describes the time calculator for a parent Category. It gives a localized name fetched through
 * ResourceUtils.ResourceHelper and a new Time fragment on each call. Its keyword ids cover time
 * difference, add and subtract, start and end times, and hours and minutes. It also returns the
 * fixed id 7015 and a drawable icon, and it reports a paged screen.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.misc;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.Time;
import libs.common.utils.ResourceUtils;

public class TimeEntry extends CalculatorEntry {

    public TimeEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_misc_time);
    }

    @Override
    public Fragment getFragment() {
        return new Time();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_miscellaneous, R.string.time_difference,
                R.string.time_add_subtract, R.string.time_start_time,
                R.string.time_end_time, R.string.time_hours,
                R.string.time_minutes
        };
    }

    @Override
    public int getId() {
        return 7015;
    }

    /**
     * Returns true, matching DateEntry, the only other miscellaneous entry shown that overrides
     * isPaged.
     */
    @Override
    public boolean isPaged() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_time_2;
    }

}
