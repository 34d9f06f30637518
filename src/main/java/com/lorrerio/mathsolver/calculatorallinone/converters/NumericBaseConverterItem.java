/*
 * Describes the numeric base converter as a CalculatorEntry with a title, a new
 * NumericBaseConverter fragment, keyword ids for bases, id 3100 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.NumericBaseConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class NumericBaseConverterItem extends CalculatorEntry
{
    public NumericBaseConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Resolves screen_unit_converters_numeric_base on every call rather than storing it.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_numeric_base);
    }

    /**
     * Each call returns a newly constructed NumericBaseConverter.
     */
    @Override
    public Fragment getFragment()
    {
        return new NumericBaseConverter();
    }

    /**
     * Sixteen ids: the category, then one id per base from numeric_base_2 up to numeric_base_16 in
     * ascending order, with none of the name-and-abbreviation pairs most unit converters use.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.numeric_base_2,
                        R.string.numeric_base_3,
                        R.string.numeric_base_4,
                        R.string.numeric_base_5,
                        R.string.numeric_base_6,
                        R.string.numeric_base_7,
                        R.string.numeric_base_8,
                        R.string.numeric_base_9,
                        R.string.numeric_base_10,
                        R.string.numeric_base_11,
                        R.string.numeric_base_12,
                        R.string.numeric_base_13,
                        R.string.numeric_base_14,
                        R.string.numeric_base_15,
                        R.string.numeric_base_16
                };
    }

    /**
     * 3100, above fuel's 3090 and below power's 3110.
     */
    @Override
    public int getId()
    {
        return 3100;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_numeric_base;
    }
}
