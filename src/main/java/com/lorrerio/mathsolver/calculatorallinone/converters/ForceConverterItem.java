/*
 * Defines the force converter entry: a CalculatorEntry returning a resource-backed name, a fresh
 * ForceConverter fragment, keyword ids, id 3070 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.ForceConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class ForceConverterItem extends CalculatorEntry
{
    public ForceConverterItem(Category category)
    {
        super(category);
    }

    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_force);
    }

    /**
     * Every call yields its own ForceConverter instance.
     */
    @Override
    public Fragment getFragment()
    {
        return new ForceConverter();
    }

    /**
     * Thirteen ids: the category, then newton, kilogram-force, gram-force, dyne, pound-force and
     * ounce-force, each as a name id followed by its abbreviation id, e.g. force_newton then
     * force_n.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.force_newton,
                        R.string.force_n,
                        R.string.force_kilogram_force,
                        R.string.force_kgf,
                        R.string.force_gram_force,
                        R.string.force_gf,
                        R.string.force_dyne,
                        R.string.force_dyn,
                        R.string.force_pound_force,
                        R.string.force_lbf,
                        R.string.force_ounce_force,
                        R.string.force_ozf
                };
    }

    /**
     * 3070 sits between energy's 3060 and length's 3080.
     */
    @Override
    public int getId()
    {
        return 3070;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_force;
    }
}
