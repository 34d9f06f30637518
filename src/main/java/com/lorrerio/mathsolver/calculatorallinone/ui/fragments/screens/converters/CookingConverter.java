/*
 * Registers liquid volume units under R.id view ids: metric litres, plus US and UK gallons split
 * into smaller measures by fixed divisors. getLayoutId picks a metric or imperial layout from the
 * measuring-units setting on each call, while initUnits registers all three groups whatever that
 * setting is.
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

public class CookingConverter extends BaseUnitConverter {
  public CookingConverter() {
  }

  @Override
  protected int getLayoutId() {
    switch (AppSettings.AppPrefs.getMeasuringUnits()) {
      case METRIC:
        return R.layout.fragment_screen_converters_cooking_metric;
      case IMPERIAL:
        return R.layout.fragment_screen_converters_cooking_imperial;
      default:
        // Any setting other than METRIC or IMPERIAL reaches Preconditions.fail and then returns 0.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }
  }

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    // Metric
    units.put(R.id.ml, SI.MILLI(NonSI.LITER));
    units.put(R.id.l, NonSI.LITER);

    // US
    units.put(R.id.usgal, NonSI.GALLON_LIQUID_US);
    // Each US measure is the US gallon over a fixed count: 4 quarts, 8 pints, 16 cups, 128 oz, 256
    // tbsp and 768 tsp, so a tbsp is 3 tsp (768 / 256) and a cup is 8 oz (128 / 16).
    units.put(R.id.usquart, NonSI.GALLON_LIQUID_US.divide(4));
    units.put(R.id.uspint, NonSI.GALLON_LIQUID_US.divide(8));
    units.put(R.id.uscup, NonSI.GALLON_LIQUID_US.divide(16));
    units.put(R.id.usoz, NonSI.GALLON_LIQUID_US.divide(128));
    units.put(R.id.ustbsp, NonSI.GALLON_LIQUID_US.divide(256));
    units.put(R.id.ustsp, NonSI.GALLON_LIQUID_US.divide(768));

    // Imperial
    units.put(R.id.impgal, NonSI.GALLON_UK);
    // The UK measures divide the UK gallon by the same counts as the US ones, except oz, which
    // uses 160, so an imppint holds 20 impoz (160 / 8) while a uspint holds 16 usoz.
    units.put(R.id.impquart, NonSI.GALLON_UK.divide(4));
    units.put(R.id.imppint, NonSI.GALLON_UK.divide(8));
    units.put(R.id.impoz, NonSI.GALLON_UK.divide(160));
    units.put(R.id.imptbsp, NonSI.GALLON_UK.divide(256));
    units.put(R.id.imptsp, NonSI.GALLON_UK.divide(768));
  }
}
