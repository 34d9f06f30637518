/*
 * Registers the volumetric flow converter as a calculator entry. It forwards the Category to the
 * base constructor and returns a resource-looked-up title, a new VolumetricFlowConverter fragment,
 * keyword ids, a fixed id and an icon. The keywords mix unit names with their abbreviations.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.VolumetricFlowConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link VolumetricFlowConverter}.
 */
public class VolumetricFlowScreen extends CalculatorEntry {
    public VolumetricFlowScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        // The title string is looked up on each call through ResourceHelper.
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_volumetric_flow);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is created per call; this class keeps none.
        return new VolumetricFlowConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Twenty-one ids: the category string first, then seven flow units each followed by its
        // short form, covering cubic metres and litres per second, minute and hour plus cubic feet
        // per minute. After that come gallons per day and per minute, each given as US, imperial
        // and a shared short form.
        return new int[]{
                R.string.category_unit_converters,
                R.string.volumetric_flow_cubic_m_per_sec,
                R.string.volumetric_flow_cmps,
                R.string.volumetric_flow_cubic_m_per_min,
                R.string.volumetric_flow_cmpm,
                R.string.volumetric_flow_cubic_m_per_h,
                R.string.volumetric_flow_cmph,
                R.string.volumetric_flow_l_per_sec,
                R.string.volumetric_flow_lps,
                R.string.volumetric_flow_l_per_min,
                R.string.volumetric_flow_lpm,
                R.string.volumetric_flow_l_per_h,
                R.string.volumetric_flow_lph,
                R.string.volumetric_flow_cubic_ft_per_min,
                R.string.volumetric_flow_cfm,
                R.string.volumetric_flow_us_gal_per_day,
                R.string.volumetric_flow_imp_gal_per_day,
                R.string.volumetric_flow_gpd,
                R.string.volumetric_flow_us_gal_per_minute,
                R.string.volumetric_flow_imp_gal_per_minute,
                R.string.volumetric_flow_gpm,
        };
    }

    @Override
    public int getId() {
        // Fixed id, independent of the Category passed in.
        return 3200;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_volumetric_flow;
    }
}
