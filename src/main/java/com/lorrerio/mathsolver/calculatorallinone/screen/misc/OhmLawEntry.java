/*
 * Describes the Ohm's law calculator for a parent Category. It gives a localized name via
 * ResourceUtils.ResourceHelper, a new OhmLaw fragment on each call, keyword string resource ids,
 * the fixed id 7100 and a drawable icon, and it leaves isPaged to CalculatorEntry.
 */
package com.lorrerio.mathsolver.calculatorallinone.screen.misc;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.OhmLaw;
import libs.common.utils.ResourceUtils;

public class OhmLawEntry extends CalculatorEntry {

    public OhmLawEntry(Category parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_misc_ohm_law);
    }

    @Override
    public Fragment getFragment() {
        return new OhmLaw();
    }

    /**
     * The keywords mix quantities (voltage, current, resistance, power) with unit names from
     * millivolt and milliohm up to kilowatt. Some unit ids come from power_ strings rather than
     * ohm_law_ strings, and a fresh array is returned per call.
     */
    @Override
    public int[] getKeywordIds() {
        return new int[] {
                R.string.category_miscellaneous,  R.string.ohm_law_voltage,
                R.string.ohm_law_current, R.string.ohm_law_resistance, R.string.ohm_law_power,
                R.string.ohm_law_volt, R.string.ohm_law_millivolt, R.string.ohm_law_ampere,
                R.string.ohm_law_milliampere, R.string.ohm_law_ohm, R.string.ohm_law_milliohm,
                R.string.power_watt, R.string.power_milliwatt, R.string.power_kilowatt
        };
    }

    @Override
    public int getId() {
        return 7100;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_ohm_law;
    }

}
