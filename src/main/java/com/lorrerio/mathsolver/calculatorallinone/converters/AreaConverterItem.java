/*
 * Exposes the area unit converter as a CalculatorEntry whose name, fragment, keyword ids, id and
 * icon are all fixed by this class.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.AreaConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class AreaConverterItem extends CalculatorEntry
{
    public AreaConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Reads geometry_area rather than a screen_unit_converters_* string as the other converter
     * entries do, so this title changes whenever geometry_area is edited.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.geometry_area);
    }

    @Override
    public Fragment getFragment()
    {
        return new AreaConverter();
    }

    /**
     * Twenty ids: the category, then nine units from meter to mile as name-and-abbreviation pairs,
     * then area_acre alone with no abbreviation id after it.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.area_meter,
                        R.string.area_m,
                        R.string.area_millimeter,
                        R.string.area_mm,
                        R.string.area_centimeter,
                        R.string.area_cm,
                        R.string.area_kilometer,
                        R.string.area_km,
                        R.string.area_hectare,
                        R.string.area_ha,
                        R.string.area_inch,
                        R.string.area_in,
                        R.string.area_foot,
                        R.string.area_ft,
                        R.string.area_yard,
                        R.string.area_yd,
                        R.string.area_mile,
                        R.string.area_mi,
                        R.string.area_acre
                };
    }

    /**
     * 3030 places this entry between angle (3020) and cooking (3035) by id.
     */
    @Override
    public int getId()
    {
        return 3030;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_area_2;
    }
}
