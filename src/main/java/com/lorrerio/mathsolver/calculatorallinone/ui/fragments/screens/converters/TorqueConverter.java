/*
 * Sets up the torque converter with one layout and six force-times-length units keyed by view id.
 * Five are products of a library force unit and a length unit. The foot-poundal entry is derived
 * from foot-pound-force by a constant.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class TorqueConverter extends BaseUnitConverter {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_converters_torque;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        array.put(R.id.nm, SI.NEWTON.times(SI.METER));
        array.put(R.id.ncm, SI.NEWTON.times(SI.CENTIMETER));
        // Kilogram-force times metre.
        array.put(R.id.mkg, NonSI.KILOGRAM_FORCE.times(SI.METER));
        array.put(R.id.ftlbf, NonSI.POUND_FORCE.times(NonSI.FOOT));
        // Foot-pound-force scaled by 0.031081, so 10 of this unit equal 0.31081 ft·lbf.
        array.put(R.id.ftpdl, NonSI.POUND_FORCE.times(NonSI.FOOT).times(0.031081D));
        array.put(R.id.inlbf, NonSI.POUND_FORCE.times(NonSI.INCH));
    }

}
