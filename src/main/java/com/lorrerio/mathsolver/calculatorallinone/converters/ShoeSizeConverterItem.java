/*
 * Describes the shoe size converter as a CalculatorEntry; besides the title, fragment,
 * category-only keyword array, id 3140 and icon, it also overrides isPaged to report true.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.ShoeSizeConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class ShoeSizeConverterItem extends CalculatorEntry
{
    public ShoeSizeConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_shoe_size);
    }

    /**
     * Builds a new ShoeSizeConverter fragment per call.
     */
    @Override
    public Fragment getFragment()
    {
        return new ShoeSizeConverter();
    }

    /**
     * Only the category id is returned, as in the ring size and Roman numerals entries.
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
     * 3140 is the highest id among these converter entries.
     */
    @Override
    public int getId()
    {
        return 3140;
    }

    /**
     * This is the only converter entry that overrides isPaged, and it returns true.
     */
    @Override
    public boolean isPaged()
    {
        return true;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_shoe_size;
    }
}
