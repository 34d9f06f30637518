/*
 * Exposes the pressure converter as a CalculatorEntry with a resource-backed title, a new
 * PressureConverter fragment, keyword ids, id 3120 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.PressureConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class PressureConverterItem extends CalculatorEntry
{
    public PressureConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Reads the title from screen_unit_converters_pressure on every call.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_pressure);
    }

    /**
     * Returns a new PressureConverter each time; no fragment is cached.
     */
    @Override
    public Fragment getFragment()
    {
        return new PressureConverter();
    }

    /**
     * Twenty-five ids: the category, then twelve units as name-and-abbreviation pairs, from
     * pascal, megapascal and kilopascal through bar, pound per square inch and foot, and
     * atmosphere, to mm of water, mm and inches of mercury, torr and newton per square meter.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.pressure_pascal,
                        R.string.pressure_pa,
                        R.string.pressure_megapascal,
                        R.string.pressure_mpa,
                        R.string.pressure_kilopascal,
                        R.string.pressure_kpa,
                        R.string.pressure_bar,
                        R.string.pressure_b,
                        R.string.pressure_pound_square_inch,
                        R.string.pressure_psi,
                        R.string.pressure_pound_square_foot,
                        R.string.pressure_psf,
                        R.string.pressure_atmosphere,
                        R.string.pressure_atm,
                        R.string.pressure_mm_of_water,
                        R.string.pressure_mmh2o,
                        R.string.pressure_mm_of_mercury,
                        R.string.pressure_mmhg,
                        R.string.pressure_in_of_mercury,
                        R.string.pressure_inhg,
                        R.string.pressure_torr,
                        R.string.pressure_tor,
                        R.string.pressure_newton_square_meter,
                        R.string.pressure_nsqm
                };
    }

    /**
     * 3120 lies between power (3110) and ring size (3125).
     */
    @Override
    public int getId()
    {
        return 3120;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_pressure;
    }
}
