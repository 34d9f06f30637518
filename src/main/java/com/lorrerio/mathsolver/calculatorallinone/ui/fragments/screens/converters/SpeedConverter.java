/*
 * Sets up the speed converter: it picks a metric or imperial layout from the user's
 * measuring-units setting and pairs each unit view id with a JScience speed unit. One unit table
 * is used with both layouts.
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

public class SpeedConverter extends BaseUnitConverter {

    @Override
    protected int getLayoutId() {
        // The layout is read from settings each time this is called, so a changed setting takes
        // effect on the next inflation.
        switch (AppSettings.AppPrefs.getMeasuringUnits()) {
            case IMPERIAL:
                return R.layout.fragment_screen_converters_speed_imperial;
            case METRIC:
                return R.layout.fragment_screen_converters_speed_metric;
        }
        // Reached only for a value other than the two handled cases; 0 is returned only if fail
        // returns.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        // Compound units are built as a length unit divided by a time unit; for example, 36 km/h
        // equals 10 m/s.
        array.put(R.id.kmph, SI.KILO(SI.METER).divide(NonSI.HOUR));
        array.put(R.id.mps, SI.METER.divide(SI.SECOND));
        array.put(R.id.miph, NonSI.MILE.divide(NonSI.HOUR));
        array.put(R.id.ftps, NonSI.FOOT.divide(SI.SECOND));
        array.put(R.id.ftpm, NonSI.FOOT.divide(NonSI.MINUTE));
        // The speed of light and Mach are taken as fixed library units.
        array.put(R.id.light, NonSI.C);
        array.put(R.id.mach, NonSI.MACH);
        array.put(R.id.knot, NonSI.KNOT);
    }

}
