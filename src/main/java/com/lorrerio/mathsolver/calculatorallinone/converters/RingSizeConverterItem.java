/*
 * Describes the ring size converter as a CalculatorEntry: a title, a new RingSizeConverter
 * fragment, a keyword list holding only the category id, id 3125 and a ring icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.RingSizeConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class RingSizeConverterItem extends CalculatorEntry
{
    public RingSizeConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_ring_size);
    }

    @Override
    public Fragment getFragment()
    {
        return new RingSizeConverter();
    }

    /**
     * Returns a one-element array holding only the unit converters category id, so no unit names
     * are attached as keywords for this entry.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters
                };
    }

    /**
     * 3125 is not a multiple of ten and sits between pressure's 3120 and Roman numerals' 3130.
     */
    @Override
    public int getId()
    {
        return 3125;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_ring;
    }
}
