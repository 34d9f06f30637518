/*
 * Registers the speed converter as a calculator entry. It passes the given Category straight to
 * the CalculatorEntry constructor and supplies a title looked up from string resources, a
 * SpeedConverter fragment, a keyword list of string resource ids, a fixed numeric id and an icon
 * drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.SpeedConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link SpeedConverter}.
 */
public class SpeedScreen extends CalculatorEntry {
    public SpeedScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        // The title is fetched through ResourceHelper on every call rather than stored in a field.
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_speed);
    }

    @Override
    public Fragment getFragment() {
        // Builds a new SpeedConverter on every call; this class keeps no reference to it.
        return new SpeedConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Thirteen ids: the category string first, then most units as a full name followed by its
        // short form, with knot and mach listed without short forms.
        return new int[]{
                R.string.category_unit_converters,
                R.string.speed_kilometers_per_hour, R.string.speed_kmph,
                R.string.speed_meters_per_second, R.string.speed_mps,
                R.string.speed_miles_per_hour, R.string.speed_miph,
                R.string.speed_foot_per_second, R.string.speed_ftps,
                R.string.speed_foot_per_minute, R.string.speed_ftpm,
                R.string.speed_knot, R.string.speed_mach,
        };
    }

    @Override
    public int getId() {
        // A fixed constant that does not depend on the Category given to the constructor.
        return 3150;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_speed;
    }
}
