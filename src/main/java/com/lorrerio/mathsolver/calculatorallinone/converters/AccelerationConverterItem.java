/*
 * Wraps the acceleration unit converter as a CalculatorEntry, supplying its display name, the
 * fragment that shows it, keyword string ids, a fixed numeric id and an icon drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.AccelerationConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class AccelerationConverterItem extends CalculatorEntry
{
    /**
     * Passes the category unchanged to the CalculatorEntry constructor; this class keeps no other
     * state.
     */
    public AccelerationConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_acceleration);
    }

    /**
     * Builds a new AccelerationConverter on every call, so callers never share one fragment
     * instance.
     */
    @Override
    public Fragment getFragment()
    {
        return new AccelerationConverter();
    }

    /**
     * Returns string resource ids rather than text, leaving resolution to the caller: the
     * converter category id first, then eight unit ids, nine in all. A fresh array is made per
     * call, so changing it cannot affect later calls.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.acceleration_meter_per_square_second,
                        R.string.acceleration_mpsqs,
                        R.string.acceleration_foot_per_square_second,
                        R.string.acceleration_fpsqs,
                        R.string.acceleration_gravity,
                        R.string.acceleration_gzero,
                        R.string.acceleration_gal,
                        R.string.acceleration_cmpsqs
                };
    }

    @Override
    public int getId()
    {
        return 3010;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_acceleration;
    }
}
