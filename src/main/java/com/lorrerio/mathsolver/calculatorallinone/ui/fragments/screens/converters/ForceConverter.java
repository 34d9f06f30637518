package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class ForceConverter extends BaseUnitConverter {
  @Override
  protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.n, SI.NEWTON);
    units.put(R.id.kgf, NonSI.KILOGRAM_FORCE);
    // Gram-force is a thousandth of kilogram-force, about 0.00981 N.
    units.put(R.id.gf, NonSI.KILOGRAM_FORCE.divide(1000));
    units.put(R.id.dyn, NonSI.DYNE);
    units.put(R.id.lbf, NonSI.POUND_FORCE);
    // Ounce-force is 1/16 pound-force, matching 16 ounces per pound.
    units.put(R.id.ozf, NonSI.POUND_FORCE.divide(16));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_force;
  }
}
