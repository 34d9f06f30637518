/*
 * Presents the cooking converter as a CalculatorEntry, giving it a name, a new CookingConverter
 * fragment, volume keyword ids, id 3035 and a cake icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.CookingConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class CookingConverterItem extends CalculatorEntry
{
    public CookingConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_cooking);
    }

    @Override
    public Fragment getFragment()
    {
        return new CookingConverter();
    }

    /**
     * Reuses the volume_* string ids: liter and milliliter as name-and-abbreviation pairs, then
     * gallon, quart, pint, oz, tbsp and tsp each as a US id, an imperial id and a plain id, with
     * cup having only US and plain, 25 ids with the category.
     */
    @Override
    public int[] getKeywordIds()
    {
        // The comma after volume_tsp is allowed by Java array initializers and adds no element.
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.volume_liter,
                        R.string.volume_l,
                        R.string.volume_milliliter,
                        R.string.volume_ml,
                        R.string.volume_us_gallon,
                        R.string.volume_imp_gallon,
                        R.string.volume_gallon,
                        R.string.volume_us_quart,
                        R.string.volume_imp_quart,
                        R.string.volume_quart,
                        R.string.volume_us_pint,
                        R.string.volume_imp_pint,
                        R.string.volume_pint,
                        R.string.volume_us_cup,
                        R.string.volume_cup,
                        R.string.volume_us_oz,
                        R.string.volume_imp_oz,
                        R.string.volume_oz,
                        R.string.volume_us_tbsp,
                        R.string.volume_imp_tbsp,
                        R.string.volume_tbsp,
                        R.string.volume_us_tsp,
                        R.string.volume_imp_tsp,
                        R.string.volume_tsp,
                };
    }

    /**
     * 3035 and ring size's 3125 are the only converter ids here that are not multiples of ten.
     */
    @Override
    public int getId()
    {
        return 3035;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_birthday_cake;
    }
}
