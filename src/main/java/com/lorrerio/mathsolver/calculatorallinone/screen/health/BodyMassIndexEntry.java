/*
 * Describes the body mass index calculator for a parent Category. It gives a localized name
 * through ResourceUtils.ResourceHelper and a fresh BodyMassIndex fragment per call. Its keyword
 * ids cover weight, height and the four result labels from underweight to obese. It also returns
 * the fixed id 6010 and a drawable icon, and it does not override isPaged.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.health;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health.BodyMassIndex;
import libs.common.utils.ResourceUtils;

public class BodyMassIndexEntry extends CalculatorEntry {

    public BodyMassIndexEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_health_body_mass_index);
    }

    @Override
    public Fragment getFragment() {
        return new BodyMassIndex();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_health, R.string.common_weight, R.string.common_height,
                R.string.body_mass_index_analyze_result_underweight,
                R.string.body_mass_index_analyze_result_normal,
                R.string.body_mass_index_analyze_result_overweight,
                R.string.body_mass_index_analyze_result_obese
        };
    }

    /**
     * 6010 is the lowest of the health ids shown, below 6020 for daily caloric burn and 6030 for
     * body fat percentage.
     */
    @Override
    public int getId() {
        return 6010;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_body_mass_index;
    }

}
