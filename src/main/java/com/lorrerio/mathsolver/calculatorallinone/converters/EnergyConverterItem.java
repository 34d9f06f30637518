/*
 * Declares the energy converter as a CalculatorEntry with a string-resource title, a new
 * EnergyConverter fragment, keyword ids, id 3060 and an energy icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.EnergyConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class EnergyConverterItem extends CalculatorEntry
{
    public EnergyConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_energy);
    }

    /**
     * Constructs the EnergyConverter fragment anew for each caller.
     */
    @Override
    public Fragment getFragment()
    {
        return new EnergyConverter();
    }

    /**
     * Eleven units, joule to british thermal unit, each as a name id then an abbreviation id,
     * follow the category id for 23 ids. The comma after energy_btu is a legal trailing comma and
     * adds no element.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.energy_joule,
                        R.string.energy_j,
                        R.string.energy_megajoule,
                        R.string.energy_mj,
                        R.string.energy_kilojoule,
                        R.string.energy_kj,
                        R.string.energy_ergs,
                        R.string.energy_erg,
                        R.string.energy_electronvolt,
                        R.string.energy_ev,
                        R.string.energy_calorie,
                        R.string.energy_cal,
                        R.string.energy_kilocalorie,
                        R.string.energy_kcal,
                        R.string.energy_foot_pound,
                        R.string.energy_ftlbf,
                        R.string.energy_kilowatt_hour,
                        R.string.energy_kwh,
                        R.string.energy_watt_hour,
                        R.string.energy_wh,
                        R.string.energy_british_thermal_unit,
                        R.string.energy_btu,
                };
    }

    /**
     * 3060; the ids of the converter entries shown here are all different, running from 3010 to
     * 3140.
     */
    @Override
    public int getId()
    {
        return 3060;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_energy;
    }
}
