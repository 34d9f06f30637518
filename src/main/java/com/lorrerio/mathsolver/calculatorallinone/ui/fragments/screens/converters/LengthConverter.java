/*
 * Registers metric lengths from nanometre to kilometre, plus imperial and nautical lengths, under
 * R.id view ids. getLayoutId chooses a metric or imperial layout from the measuring-units setting
 * on each call, while initUnits registers both sets whatever that setting is.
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

public class LengthConverter extends BaseUnitConverter {
  public LengthConverter() {
  }

  @Override
  protected int getLayoutId() {
    switch (AppSettings.AppPrefs.getMeasuringUnits()) {
      case METRIC:
        return R.layout.fragment_screen_converters_length_metric;
      case IMPERIAL:
        return R.layout.fragment_screen_converters_length_imperial;
      default:
        // Any setting other than METRIC or IMPERIAL reaches Preconditions.fail and then returns 0.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }
  }

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    // metric
    units.put(R.id.nm, SI.NANO(SI.METER));
    // These are prefixed meters: nm is 1e-9 m, um 1e-6 m and dam 10 m, so 1 km converts to 100
    // dam.
    units.put(R.id.um, SI.MICRO(SI.METER));
    units.put(R.id.mm, SI.MILLI(SI.METER));
    units.put(R.id.cm, SI.CENTI(SI.METER));
    units.put(R.id.dm, SI.DECI(SI.METER));
    units.put(R.id.m, SI.METER);
    units.put(R.id.dam, SI.DEKA(SI.METER));
    units.put(R.id.km, SI.KILO(SI.METER));

    // imperial and sea linear units
    units.put(R.id.in, NonSI.INCH);
    // The imperial units are exact metric multiples, 1 in = 0.0254 m and 1 mi = 1609.344 m, while
    // nmi is 1852 m.
    units.put(R.id.ft, NonSI.FOOT);
    units.put(R.id.yd, NonSI.YARD);
    units.put(R.id.mi, NonSI.MILE);
    units.put(R.id.nmi, NonSI.NAUTICAL_MILE);
  }
}
