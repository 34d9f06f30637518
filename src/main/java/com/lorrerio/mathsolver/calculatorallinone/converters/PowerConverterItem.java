/*
 * Declares the power converter as a CalculatorEntry supplying a title, a new PowerConverter
 * fragment, keyword ids, id 3110 and a power icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.PowerConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class PowerConverterItem extends CalculatorEntry
{
    public PowerConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Looks up screen_unit_converters_power through ResourceHelper on each call.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_power);
    }

    /**
     * Creates the fragment fresh for every request.
     */
    @Override
    public Fragment getFragment()
    {
        return new PowerConverter();
    }

    /**
     * Eleven ids: the category, then watt, megawatt, kilowatt, milliwatt and horse power, each
     * written as a name id followed by an abbreviation id.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.power_watt,
                        R.string.power_w,
                        R.string.power_megawatt,
                        R.string.power_mw,
                        R.string.power_kilowatt,
                        R.string.power_kw,
                        R.string.power_milliwatt,
                        R.string.power_mw,
                        R.string.power_horse_power,
                        R.string.power_hp
                };
    }

    /**
     * 3110 comes after numeric base's 3100.
     */
    @Override
    public int getId()
    {
        return 3110;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_power;
    }
}
