/*
 * Describes the daily caloric burn calculator for a parent Category. It gives a localized name
 * looked up via ResourceUtils.ResourceHelper, a new DailyCaloricBurn fragment on each call,
 * keyword string resource ids, the fixed id 6020 and a drawable icon, and it leaves isPaged to
 * CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.health;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health.DailyCaloricBurn;
import libs.common.utils.ResourceUtils;

public class DailyCaloricBurnEntry extends CalculatorEntry {

    public DailyCaloricBurnEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_health_daily_caloric_burn);
    }

    @Override
    public Fragment getFragment() {
        return new DailyCaloricBurn();
    }

    /**
     * The keyword ids include the personal inputs it shares with BodyFatPercentageEntry (gender,
     * male, female, age, weight, height), plus the lifestyle levels from sedentary to very active
     * and calories. A separate array is returned on every call.
     */
    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_health, R.string.common_gender, R.string.common_male,
                R.string.common_female, R.string.common_age, R.string.common_weight,
                R.string.common_height, R.string.daily_caloric_burn_lifestyle,
                R.string.daily_caloric_burn_sedentary, R.string.daily_caloric_burn_lightly_active,
                R.string.daily_caloric_burn_moderately_active,
                R.string.daily_caloric_burn_very_active, R.string.daily_caloric_burn_calories
        };
    }

    @Override
    public int getId() {
        return 6020;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_daily_caloric_burn;
    }

}
