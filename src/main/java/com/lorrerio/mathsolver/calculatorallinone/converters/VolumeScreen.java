/*
 * Registers the volume converter as a calculator entry. The Category goes straight to
 * CalculatorEntry, and the overrides return a resource-based title, a fresh VolumeConverter
 * fragment, keyword ids, a fixed id and an icon drawable. The keyword list is the longest of these
 * converter screens.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.VolumeConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link VolumeConverter}.
 */
public class VolumeScreen extends CalculatorEntry {
    public VolumeScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        // Read through ResourceHelper each time it is called; no title is held in a field.
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_volume);
    }

    @Override
    public Fragment getFragment() {
        // Each call yields a distinct VolumeConverter instance.
        return new VolumeConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Thirty-seven ids: the category string, then eight metric and cubic units as name and
        // short-form pairs, then gallon, quart, pint, ounce, tablespoon and teaspoon each as US,
        // imperial and generic forms, with cup listed only as US and generic.
        return new int[]{
                R.string.category_unit_converters,
                R.string.volume_liter, R.string.volume_l,
                R.string.volume_cubic_centimeter, R.string.volume_cbcm,
                R.string.volume_cubic_meter, R.string.volume_cbm,
                R.string.volume_milliliter, R.string.volume_ml,
                R.string.volume_deciliter, R.string.volume_dl,
                R.string.volume_cubic_inch, R.string.volume_cbin,
                R.string.volume_cubic_foot, R.string.volume_cbft,
                R.string.volume_cubic_yard, R.string.volume_cbyd,
                R.string.volume_us_gallon, R.string.volume_imp_gallon,
                R.string.volume_gallon, R.string.volume_us_quart,
                R.string.volume_imp_quart, R.string.volume_quart,
                R.string.volume_us_pint, R.string.volume_imp_pint,
                R.string.volume_pint, R.string.volume_us_cup,
                R.string.volume_cup, R.string.volume_us_oz,
                R.string.volume_imp_oz, R.string.volume_oz,
                R.string.volume_us_tbsp, R.string.volume_imp_tbsp,
                R.string.volume_tbsp, R.string.volume_us_tsp,
                R.string.volume_imp_tsp, R.string.volume_tsp,
        };
    }

    @Override
    public int getId() {
        // Fixed constant; the Category plays no part in it.
        return 3190;
    }

    @Override
    public int getIconRes() {
        // Returns the drawable resource id itself, not a loaded drawable.
        return R.drawable.vector_volumes;
    }
}
