/*
 * Registers watt multiples and a horsepower unit under R.id view ids, and supplies one fixed
 * layout.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.quantity.Power;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class PowerConverter extends BaseUnitConverter {

  /**
   * Horsepower is fixed at 745.699872 W, so 100 hp converts to about 74.57 kw.
   */
  private static final Unit<Power> horsepowerUnit =
      SI.WATT.times(745.699872);

  @Override protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.mw, SI.MEGA(SI.WATT));
    units.put(R.id.kw, SI.KILO(SI.WATT));
    units.put(R.id.w, SI.WATT);
    // The miw id holds milliwatts, 1/1000 W; mw is the mega prefix.
    units.put(R.id.miw, SI.MILLI(SI.WATT));

    units.put(R.id.hp, horsepowerUnit);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_screen_converters_power;
  }
}
