/*
 * Sets up the volumetric flow converter with one layout and eleven flow units keyed by view id.
 * Each unit is a volume unit divided by a time unit, so converting scales both parts.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class VolumetricFlowConverter extends BaseUnitConverter {

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        array.put(R.id.cmps, SI.CUBIC_METRE.divide(SI.SECOND));
        // Dividing by a longer time unit makes a smaller unit: 1 m³/min equals 1/60 m³/s.
        array.put(R.id.cmpm, SI.CUBIC_METRE.divide(NonSI.MINUTE));
        array.put(R.id.cmph, SI.CUBIC_METRE.divide(NonSI.HOUR));
        array.put(R.id.lps, NonSI.LITER.divide(SI.SECOND));
        array.put(R.id.lpm, NonSI.LITER.divide(NonSI.MINUTE));
        array.put(R.id.lph, NonSI.LITER.divide(NonSI.HOUR));
        // Cubic feet per minute, built from the foot cubed and then divided by a minute.
        array.put(R.id.cfm, NonSI.FOOT.pow(3).divide(NonSI.MINUTE));
        array.put(R.id.usgpd, NonSI.GALLON_LIQUID_US.divide(NonSI.DAY));
        array.put(R.id.usgpm, NonSI.GALLON_LIQUID_US.divide(NonSI.MINUTE));
        // Imperial gallons per day or minute use the UK gallon, not the US one used just above.
        array.put(R.id.impgpd, NonSI.GALLON_UK.divide(NonSI.DAY));
        array.put(R.id.impgpm, NonSI.GALLON_UK.divide(NonSI.MINUTE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_converters_volumetric_flow;
    }

}
