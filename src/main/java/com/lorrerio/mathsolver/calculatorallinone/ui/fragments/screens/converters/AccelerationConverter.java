/*
 * Registers acceleration units under R.id view ids in initUnits and supplies one fixed layout,
 * whatever the measuring-units setting.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class AccelerationConverter extends BaseUnitConverter {
  @Override
  protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.mpsqs, SI.METERS_PER_SQUARE_SECOND);
    // Foot per second squared is built from base units, so one of it equals 0.3048 m/s²; NonSI.G
    // is standard gravity, 9.80665 m/s².
    units.put(R.id.fpsqs, NonSI.FOOT.divide(SI.SECOND.pow(2)));
    units.put(R.id.g, NonSI.G);
    units.put(R.id.cmpsqs, SI.CENTI(SI.METER).divide(SI.SECOND.pow(2)));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_acceleration;
  }
}
