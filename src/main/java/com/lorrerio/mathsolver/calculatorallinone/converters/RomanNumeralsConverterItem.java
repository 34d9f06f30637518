/*
 * Presents the Roman numerals converter as a CalculatorEntry with its title, a fresh
 * RomanNumeralsConverter fragment, the category as its sole keyword id, id 3130 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.RomanNumeralsConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class RomanNumeralsConverterItem extends CalculatorEntry
{
    public RomanNumeralsConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_roman_numerals);
    }

    @Override
    public Fragment getFragment()
    {
        return new RomanNumeralsConverter();
    }

    /**
     * Like the ring size and shoe size entries, returns only the category id, in a new one-element
     * array on each call.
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
     * 3130, between ring size's 3125 and shoe size's 3140.
     */
    @Override
    public int getId()
    {
        return 3130;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_roman_numerals;
    }
}
