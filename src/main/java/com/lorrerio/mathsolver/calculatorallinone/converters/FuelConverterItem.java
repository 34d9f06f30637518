/*
 * Presents the fuel converter as a CalculatorEntry with its title, a new FuelConverter fragment,
 * keyword ids, id 3090 and a fuel icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.FuelConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class FuelConverterItem extends CalculatorEntry
{
    public FuelConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_fuel);
    }

    @Override
    public Fragment getFragment()
    {
        return new FuelConverter();
    }

    /**
     * Six ids, unlike the paired lists elsewhere: the category, screen_misc_mileage from outside
     * the fuel_* group, then four fuel_* unit ids with no separate full-name ids.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.screen_misc_mileage,
                        R.string.fuel_l100km,
                        R.string.fuel_kml,
                        R.string.fuel_mpgus,
                        R.string.fuel_mpgimp
                };
    }

    /**
     * 3090 is higher than LengthConverterItem's 3080 even though this file comes first, so id
     * order and file order differ.
     */
    @Override
    public int getId()
    {
        return 3090;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_fuel;
    }
}
