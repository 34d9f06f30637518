/*
 * Registers the time converter as a calculator entry. It returns a resource-looked-up title, a
 * fresh TimeConverter fragment, keyword string ids, a fixed id and an icon drawable, and hands the
 * Category unchanged to CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.TimeConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link TimeConverter}.
 */
public class TimeScreen extends CalculatorEntry {
    public TimeScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_time);
    }

    @Override
    public Fragment getFragment() {
        // A new TimeConverter instance is returned per call.
        return new TimeConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Twelve ids: the category string first, then unit names ordered from millisecond up to
        // millennium, with no short forms.
        return new int[]{
                R.string.category_unit_converters,
                R.string.time_millisecond, R.string.time_second,
                R.string.time_minute, R.string.time_hour,
                R.string.time_day, R.string.time_week, R.string.time_month,
                R.string.time_year, R.string.time_decade,
                R.string.time_century, R.string.time_millennium,
        };
    }

    @Override
    public int getId() {
        // Fixed constant, independent of the Category given at construction.
        return 3170;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_time_1;
    }
}
