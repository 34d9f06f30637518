/*
 * Registers squared metric units, hectare and squared imperial units under R.id view ids, and
 * picks one of two layouts from the measuring-units preference. getLayoutId reads the preference
 * from AppSettings on each call, while initUnits registers both unit sets whatever the setting.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;
import libs.common.debug.Preconditions;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class AreaConverter extends BaseUnitConverter {
  public AreaConverter() {
  }

  @Override
  protected int getLayoutId() {
    switch (AppSettings.AppPrefs.getMeasuringUnits()) {
      case METRIC:
        return R.layout.fragment_screen_converters_area_metric;
      case IMPERIAL:
        return R.layout.fragment_screen_converters_area_imperial;
      default:
        // Any setting other than METRIC or IMPERIAL reaches Preconditions.fail and then returns 0.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }
  }

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    // Squaring a prefixed meter squares the prefix too: 1 mm² is 1e-6 m², 1 km² is 1e6 m², and the
    // hectare is 1e4 m².
    units.put(R.id.mm, SI.MILLI(SI.METER).pow(2));
    units.put(R.id.cm, SI.CENTI(SI.METER).pow(2));
    units.put(R.id.m, SI.METER.pow(2));
    units.put(R.id.km, SI.KILO(SI.METER).pow(2));
    units.put(R.id.ha, NonSI.HECTARE);

    units.put(R.id.in, NonSI.INCH.pow(2));
    units.put(R.id.ft, NonSI.FOOT.pow(2));
    units.put(R.id.yd, NonSI.YARD.pow(2));
    units.put(R.id.mi, NonSI.MILE.pow(2));
    // The ac entry is 43560 ft², about 4046.86 m².
    units.put(R.id.ac, NonSI.FOOT.pow(2).times(43560));
  }
}
