/*
 * Describes the body fat percentage calculator for a parent Category. It gives a localized name
 * read via ResourceUtils.ResourceHelper, a new BodyFatPercentage fragment on each call, keyword
 * ids for the personal inputs, the fixed id 6030 and a drawable icon, and it leaves isPaged to
 * CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.health;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health.BodyFatPercentage;
import libs.common.utils.ResourceUtils;

public class BodyFatPercentageEntry extends CalculatorEntry {

    public BodyFatPercentageEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_health_body_fat_percentage);
    }

    @Override
    public Fragment getFragment() {
        return new BodyFatPercentage();
    }

    /**
     * A new array is built on each call, so changes a caller makes to it do not carry over; the
     * method returns string resource ids only and resolves none of them to text.
     */
    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_health, R.string.common_gender, R.string.common_male,
                R.string.common_female, R.string.common_age, R.string.common_weight,
                R.string.common_height
        };
    }

    @Override
    public int getId() {
        return 6030;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_body_fat_percentage;
    }

}
