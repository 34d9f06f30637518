/*
 * Sets up the temperature converter with one layout and four library temperature units, each keyed
 * by its view id.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class TemperatureConverter extends BaseUnitConverter {

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        // These scales differ by an offset as well as by a factor, so 0 °C equals 273.15 K, not 0
        // K.
        array.put(R.id.celsius, SI.CELSIUS);
        array.put(R.id.fahrenheit, NonSI.FAHRENHEIT);
        array.put(R.id.kelvin, SI.KELVIN);
        array.put(R.id.rankine, NonSI.RANKINE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_converters_temperature;
    }

}
