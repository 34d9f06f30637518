/*
 * Describes the mileage calculator for a parent Category. It gives a localized name read through
 * ResourceUtils.ResourceHelper, a fresh Mileage fragment per call, keyword string resource ids,
 * the fixed id 7050 and a drawable icon, and it does not override isPaged.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.misc;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.Mileage;
import libs.common.utils.ResourceUtils;

public class MileageEntry extends CalculatorEntry {

    public MileageEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_misc_mileage);
    }

    @Override
    public Fragment getFragment() {
        return new Mileage();
    }

    /**
     * Holds only four keyword ids: the miscellaneous category plus distance, efficiency and fuel.
     * The array is rebuilt on each call, so edits by a caller do not persist.
     */
    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_miscellaneous, R.string.mileage_distance,
                R.string.mileage_efficiency, R.string.mileage_fuel
        };
    }

    @Override
    public int getId() {
        return 7050;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_mileage;
    }

}
