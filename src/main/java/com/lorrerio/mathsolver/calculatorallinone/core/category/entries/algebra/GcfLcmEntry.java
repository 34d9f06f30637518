/*
 * Describes the greatest common factor and least common multiple screen as a tool of its category:
 * a fixed id, a localized name, a new GcfLcm fragment, keyword ids and an icon resource, with the
 * category and the icon cache held by CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.GcfLcm;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class GcfLcmEntry extends CalculatorEntry {

    public GcfLcmEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        return 1080;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_gcf_lcm);
    }

    @Override
    public Fragment getFragment() {
        return new GcfLcm();
    }

    @Override
    public int[] getKeywordIds() {
        // Three ids: the category, then the full names of both operations, so either term is tied
        // to this one entry.
        return new int[]{R.string.category_algebra, R.string.gcf_lcm_greatest_common_factor, R.string.gcf_lcm_least_common_multiple};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_gcf_lcm;
    }
}
