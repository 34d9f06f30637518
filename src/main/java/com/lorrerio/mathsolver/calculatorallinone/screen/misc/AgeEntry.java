/*
 * Describes the age calculator for a parent Category. It gives a localized name via
 * ResourceUtils.ResourceHelper, a new Age fragment per call, and keyword ids for birth, current
 * and next age and for years, months and days. It also returns the fixed id 7005 and the birthday
 * cake drawable.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.misc;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.Age;
import libs.common.utils.ResourceUtils;

public class AgeEntry extends CalculatorEntry {

    public AgeEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_misc_age);
    }

    @Override
    public Fragment getFragment() {
        return new Age();
    }

    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_miscellaneous, R.string.age_birth,
                R.string.age_current, R.string.age_next, R.string.time_years,
                R.string.time_months, R.string.time_days
        };
    }

    /**
     * 7005 is the lowest miscellaneous id shown, ahead of 7010 for date, 7015 for time, 7050 for
     * mileage and 7100 for Ohm's law.
     */
    @Override
    public int getId() {
        return 7005;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_birthday_cake;
    }

}
