/*
 * Registers the length converter as a CalculatorEntry that returns its title from string
 * resources, a new LengthConverter fragment, unit keyword ids, id 3080 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.LengthConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class LengthConverterItem extends CalculatorEntry
{
    public LengthConverterItem(Category category)
    {
        super(category);
    }

    /**
     * The title is fetched through ResourceHelper each time getName runs.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_length);
    }

    /**
     * A fresh LengthConverter is built per call.
     */
    @Override
    public Fragment getFragment()
    {
        return new LengthConverter();
    }

    /**
     * Twenty-seven ids: the category, then thirteen units as name-and-abbreviation pairs, running
     * from meter, nanometer and micrometer up to kilometer, then inch, feet, yard and mile, and
     * finally nautical mile. These length_* ids are separate from the area converter's area_* ids,
     * e.g. length_feet here against area_foot there.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.length_meter,
                        R.string.length_m,
                        R.string.length_nanometer,
                        R.string.length_nm,
                        R.string.length_micrometer,
                        R.string.length_um,
                        R.string.length_millimeter,
                        R.string.length_mm,
                        R.string.length_centimeter,
                        R.string.length_cm,
                        R.string.length_decimeter,
                        R.string.length_dm,
                        R.string.length_decameter,
                        R.string.length_dam,
                        R.string.length_kilometer,
                        R.string.length_km,
                        R.string.length_inch,
                        R.string.length_in,
                        R.string.length_feet,
                        R.string.length_ft,
                        R.string.length_yard,
                        R.string.length_yd,
                        R.string.length_mile,
                        R.string.length_mi,
                        R.string.length_nautical_mile,
                        R.string.length_nmi
                };
    }

    /**
     * 3080, between force (3070) and fuel (3090).
     */
    @Override
    public int getId()
    {
        return 3080;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_length_1;
    }
}
