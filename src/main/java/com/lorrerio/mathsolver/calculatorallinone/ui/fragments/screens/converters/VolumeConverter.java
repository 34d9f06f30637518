/*
 * Sets up the volume converter: it picks a metric or imperial layout from the measuring-units
 * setting and fills one table mapping view ids to JScience volume units. US and imperial kitchen
 * units are built as fixed fractions of their own gallon.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

import libs.common.debug.Preconditions;

public class VolumeConverter extends BaseUnitConverter {

    @Override
    protected int getLayoutId() {
        // The unit preference picks only the layout; the unit table below is the same for both
        // layouts.
        switch (AppSettings.AppPrefs.getMeasuringUnits()) {
            case IMPERIAL:
                return R.layout.fragment_screen_converters_volume_imperial;
            case METRIC:
                return R.layout.fragment_screen_converters_volume_metric;
        }
        // Reached only for a measuring-units value that neither case handles.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        // A cubic centimetre is the same size as a millilitre, so both fields show the same
        // number.
        array.put(R.id.cbcm, SI.CENTI(SI.METER).pow(3));
        array.put(R.id.cbm, SI.METER.pow(3));
        array.put(R.id.ml, SI.MILLI(NonSI.LITER));
        array.put(R.id.dl, SI.DECI(NonSI.LITER));
        array.put(R.id.l, NonSI.LITER);
        array.put(R.id.cbin, NonSI.INCH.pow(3));
        array.put(R.id.cbft, NonSI.FOOT.pow(3));
        array.put(R.id.cbyd, NonSI.YARD.pow(3));
        array.put(R.id.usgal, NonSI.GALLON_LIQUID_US);
        // US units are fractions of a US gallon: quart 1/4, pint 1/8, cup 1/16, fluid ounce 1/128,
        // tablespoon 1/256, teaspoon 1/768. So 1 cup equals 128/16 = 8 oz, and 1 tbsp equals
        // 768/256 = 3 tsp.
        array.put(R.id.usquart, NonSI.GALLON_LIQUID_US.divide(4L));
        array.put(R.id.uspint, NonSI.GALLON_LIQUID_US.divide(8L));
        array.put(R.id.uscup, NonSI.GALLON_LIQUID_US.divide(16L));
        array.put(R.id.usoz, NonSI.GALLON_LIQUID_US.divide(128L));
        array.put(R.id.ustbsp, NonSI.GALLON_LIQUID_US.divide(256L));
        array.put(R.id.ustsp, NonSI.GALLON_LIQUID_US.divide(768L));
        // Imperial units divide the UK gallon instead; with the ounce at 1/160, one imperial pint
        // is 160/8 = 20 oz.
        array.put(R.id.impgal, NonSI.GALLON_UK);
        array.put(R.id.impquart, NonSI.GALLON_UK.divide(4L));
        array.put(R.id.imppint, NonSI.GALLON_UK.divide(8L));
        array.put(R.id.impoz, NonSI.GALLON_UK.divide(160L));
        array.put(R.id.imptbsp, NonSI.GALLON_UK.divide(256L));
        array.put(R.id.imptsp, NonSI.GALLON_UK.divide(768L));
    }

}
