/*
 * Registers the weight converter as a calculator entry. It supplies a title from string resources,
 * a new WeightConverter fragment, keyword string ids, a fixed id and an icon, passing the Category
 * unchanged to CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.WeightConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link WeightConverter}.
 */
public class WeightScreen extends CalculatorEntry {
    public WeightScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_weight);
    }

    @Override
    public Fragment getFragment() {
        // Returns a fresh WeightConverter on each call.
        return new WeightConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Eighteen ids: the category string, then seven metric and customary units each paired
        // with its short form, then stone, short ton and long ton without short forms.
        return new int[]{
                R.string.category_unit_converters,
                R.string.weight_gram, R.string.weight_g,
                R.string.weight_milligram, R.string.weight_mg,
                R.string.weight_centigram, R.string.weight_cg,
                R.string.weight_kilogram, R.string.weight_kg,
                R.string.weight_metric_ton, R.string.weight_t,
                R.string.weight_ounce, R.string.weight_oz,
                R.string.weight_pound, R.string.weight_lbs,
                R.string.weight_stone, R.string.weight_short_ton,
                R.string.weight_long_ton,
        };
    }

    @Override
    public int getId() {
        // Fixed constant that the Category does not affect.
        return 3210;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_weight_1;
    }
}
