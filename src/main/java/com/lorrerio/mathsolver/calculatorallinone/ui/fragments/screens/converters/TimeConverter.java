/*
 * Sets up the time converter with one layout and eleven time units keyed by view id, running from
 * milliseconds to millennia. Units above a year are whole multiples of the library's year.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class TimeConverter extends BaseUnitConverter {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen_converters_time;
    }

    @Override
    protected void initUnits(SparseArray<Unit> array) {
        array.put(R.id.ms, SI.MILLI(SI.SECOND));
        array.put(R.id.sec, SI.SECOND);
        array.put(R.id.min, NonSI.MINUTE);
        array.put(R.id.hour, NonSI.HOUR);
        array.put(R.id.day, NonSI.DAY);
        array.put(R.id.week, NonSI.WEEK);
        // Month and year are the library's fixed-length units, not calendar periods.
        array.put(R.id.month, NonSI.MONTH);
        array.put(R.id.year, NonSI.YEAR);
        // Decade, century and millennium scale YEAR, so 1 century equals 10 decades.
        array.put(R.id.decade, NonSI.YEAR.times(10L));
        array.put(R.id.century, NonSI.YEAR.times(100L));
        array.put(R.id.millennium, NonSI.YEAR.times(1_000L));
    }

}
