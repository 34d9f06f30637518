/*
 * Defines the pressure converter screen as a fixed layout plus a table that pairs each input view
 * id in that layout with the JScience unit its value is in. Most entries come straight from the
 * library; the rest are built from force, length or other pressure units.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class PressureConverter extends BaseUnitConverter {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_converters_pressure;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        array.put(R.id.mpa, SI.MEGA(SI.PASCAL));
        array.put(R.id.kpa, SI.KILO(SI.PASCAL));
        array.put(R.id.pa, SI.PASCAL);
        array.put(R.id.bar, NonSI.BAR);
        // Pound-force per square inch, built as force over length squared; psf on the next line is
        // built the same way from feet.
        array.put(R.id.psi, NonSI.POUND_FORCE.divide(NonSI.INCH.pow(2)));
        array.put(R.id.psf, NonSI.POUND_FORCE.divide(NonSI.FOOT.pow(2)));
        array.put(R.id.atm, NonSI.ATMOSPHERE);
        // One millimetre of water column taken as 9.80665 Pa, so an entry of 2 here is 19.6133 Pa.
        array.put(R.id.mmh2o, SI.PASCAL.times(9.80665));
        array.put(R.id.mmhg, NonSI.MILLIMETER_OF_MERCURY);
        array.put(R.id.inhg, NonSI.INCH_OF_MERCURY);
        // Torr defined as one standard atmosphere split into 760 parts.
        array.put(R.id.tor, NonSI.ATMOSPHERE.divide(760L));
        array.put(R.id.nsqm, SI.NEWTON.divide(SI.METER.pow(2)));
    }

}
