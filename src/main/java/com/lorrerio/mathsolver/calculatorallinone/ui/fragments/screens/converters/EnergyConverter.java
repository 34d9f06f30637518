/*
 * Registers joule multiples, erg, electron volt and several other energy units, defined as fixed
 * joule multiples, under R.id view ids, and supplies one fixed layout.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.quantity.Energy;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class EnergyConverter extends BaseUnitConverter {

  /**
   * The non-SI units are built once as joule multiples: cal is 4.184 J, ftlbf about 1.35582 J, wh
   * 3600 J and btu about 1055.06 J.
   */
  private static final Unit<Energy> calorieUnit = SI.JOULE.times(4.184);

  private static final Unit<Energy> footPoundUnit = SI.JOULE.times(1.3558179483314003);

  private static final Unit<Energy> wattHourUnit =
      SI.JOULE.times(3600);
  private static final Unit<Energy> btuUnit =
      SI.JOULE.times(1055.05585262);


  @Override protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.mj, SI.MEGA(SI.JOULE));
    units.put(R.id.kj, SI.KILO(SI.JOULE));
    units.put(R.id.j, SI.JOULE);
    units.put(R.id.erg, NonSI.ERG);
    units.put(R.id.ev, NonSI.ELECTRON_VOLT);

    // Kilo prefixes apply to the derived units, so kcal is 4184 J and kwh is 3600000 J, the same
    // as 3.6 mj.
    units.put(R.id.kcal, SI.KILO(calorieUnit));
    units.put(R.id.cal, calorieUnit);
    units.put(R.id.ftlbf, footPoundUnit);

    units.put(R.id.kwh, SI.KILO(wattHourUnit));
    units.put(R.id.wh, wattHourUnit);

    units.put(R.id.btu, btuUnit);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_screen_converters_energy;
  }
}
