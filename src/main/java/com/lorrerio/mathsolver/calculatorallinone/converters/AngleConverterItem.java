/*
 * Registers the angle converter as a CalculatorEntry, pairing a name read from string resources
 * with a new AngleConverter fragment, keyword ids, id 3020 and an angle icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.AngleConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class AngleConverterItem extends CalculatorEntry
{
    public AngleConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Looks the name up through ResourceHelper on each call instead of caching it in a field.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_angle);
    }

    @Override
    public Fragment getFragment()
    {
        return new AngleConverter();
    }

    /**
     * Fifteen ids: the unit converters category first, then seven units from radian to circle,
     * each given as a name id followed by its abbreviation id, such as angle_degree then
     * angle_deg.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.angle_radian,
                        R.string.angle_rad,
                        R.string.angle_degree,
                        R.string.angle_deg,
                        R.string.angle_minute,
                        R.string.angle_min,
                        R.string.angle_second,
                        R.string.angle_sec,
                        R.string.angle_sextant,
                        R.string.angle_sext,
                        R.string.angle_quadrant,
                        R.string.angle_quad,
                        R.string.angle_circle,
                        R.string.angle_circ
                };
    }

    /**
     * 3020 is ten above the acceleration entry's 3010; converter ids here mostly step by ten, with
     * 3035 and 3125 placed between steps.
     */
    @Override
    public int getId()
    {
        return 3020;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_angle;
    }
}
