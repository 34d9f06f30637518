package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.quantity.Force;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class ForceConverter extends BaseUnitConverter {
  /**
   * One instance for every screen: jscience's conversion cache compares a new but equal unit with
   * the cached one, and for this unit's large ratio that comparison throws, so a second opening of
   * the screen would convert nothing.
   */
  private static final Unit<Force> ounceForceUnit = NonSI.POUND_FORCE.divide(16);

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.n, SI.NEWTON);
    units.put(R.id.kgf, NonSI.KILOGRAM_FORCE);
    // Gram-force is a thousandth of kilogram-force, about 0.00981 N.
    units.put(R.id.gf, NonSI.KILOGRAM_FORCE.divide(1000));
    units.put(R.id.dyn, NonSI.DYNE);
    units.put(R.id.lbf, NonSI.POUND_FORCE);
    // Ounce-force is 1/16 pound-force, matching 16 ounces per pound.
    units.put(R.id.ozf, ounceForceUnit);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_force;
  }
}
