/*
 * Sets up the weight converter: it picks a metric or imperial layout from the measuring-units
 * setting and fills one table mapping view ids to JScience mass units. Metric units come from the
 * gram with SI prefixes. Larger imperial units are whole-number multiples of the pound.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import libs.common.debug.Preconditions;

public class WeightConverter extends BaseUnitConverter {

    @Override
    protected int getLayoutId() {
        // The unit preference picks only the layout; both layouts use the unit table below.
        switch (AppSettings.AppPrefs.getMeasuringUnits()) {
            case IMPERIAL:
                return R.layout.fragment_screen_converters_weight_imperial;
            case METRIC:
                return R.layout.fragment_screen_converters_weight_metric;
        }
        // Reached only for a measuring-units value that neither case handles.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        array.put(R.id.mg, SI.MILLI(SI.GRAM));
        array.put(R.id.cg, SI.CENTI(SI.GRAM));
        array.put(R.id.g, SI.GRAM);
        array.put(R.id.kg, SI.KILO(SI.GRAM));
        // The metric tonne is built as 1000 kg.
        array.put(R.id.t, SI.KILO(SI.GRAM).times(1000L));
        array.put(R.id.oz, NonSI.OUNCE);
        array.put(R.id.lbs, NonSI.POUND);
        // Stone is 14 lb, short ton 2000 lb and long ton 2240 lb, so 1 long ton equals 2240/14 =
        // 160 stone.
        array.put(R.id.stone, NonSI.POUND.times(14L));
        array.put(R.id.shton, NonSI.POUND.times(2000L));
        array.put(R.id.lton, NonSI.POUND.times(2240L));
    }

}
