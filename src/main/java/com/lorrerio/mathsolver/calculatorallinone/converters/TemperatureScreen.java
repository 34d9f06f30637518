/*
 * Registers the temperature converter as a calculator entry with the same shape as the other
 * converter screens. It supplies a resource-based title, a new TemperatureConverter fragment,
 * keyword string ids, a fixed id and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.TemperatureConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link TemperatureConverter}.
 */
public class TemperatureScreen extends CalculatorEntry {
    public TemperatureScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_temperature);
    }

    @Override
    public Fragment getFragment() {
        // Creates a fresh fragment each time it is asked; nothing is cached.
        return new TemperatureConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Five ids built into a new array on each call: the category string, then the four scale
        // names, with no short forms listed.
        return new int[]{
                R.string.category_unit_converters,
                R.string.temperature_celsius, R.string.temperature_fahrenheit,
                R.string.temperature_kelvin, R.string.temperature_rankine,
        };
    }

    @Override
    public int getId() {
        // Fixed id, unaffected by the Category passed in.
        return 3160;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_temperature;
    }
}
