/*
 * Registers radian, degree, arcminute and arcsecond, plus three degree multiples, under R.id view
 * ids, and supplies one fixed angle layout.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class AngleConverter extends BaseUnitConverter {
  public AngleConverter() {
  }

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.rad, SI.RADIAN);
    units.put(R.id.deg, NonSI.DEGREE_ANGLE);
    units.put(R.id.min, NonSI.MINUTE_ANGLE);
    units.put(R.id.sec, NonSI.SECOND_ANGLE);
    // The sext, quad and circ entries are degree multiples of 60°, 90° and 360°, so 1 circ
    // converts to 4 quad or 2π rad.
    units.put(R.id.sext, NonSI.DEGREE_ANGLE.times(60));
    units.put(R.id.quad, NonSI.DEGREE_ANGLE.times(90));
    units.put(R.id.circ, NonSI.DEGREE_ANGLE.times(360));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_angle;
  }
}
