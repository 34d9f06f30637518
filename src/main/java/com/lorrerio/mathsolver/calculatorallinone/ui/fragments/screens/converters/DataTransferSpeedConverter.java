/*
 * Registers byte-per-second and bit-per-second rates with SI decimal prefixes under R.id view ids,
 * and supplies one fixed layout.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class DataTransferSpeedConverter extends BaseUnitConverter {
  @Override
  protected void initUnits(SparseArray<Unit> units) {
    units.put(R.id.bs, NonSI.BYTE.divide(SI.SECOND));
    units.put(R.id.kbs, SI.KILO(NonSI.BYTE).divide(SI.SECOND));
    // Prefixes here are powers of 1000, not 1024, so 1 mbs is 1e6 bytes per second.
    units.put(R.id.mbs, SI.MEGA(NonSI.BYTE).divide(SI.SECOND));
    units.put(R.id.gbs, SI.GIGA(NonSI.BYTE).divide(SI.SECOND));
    units.put(R.id.tbs, SI.TERA(NonSI.BYTE).divide(SI.SECOND));

    // Bit rates share a dimension with byte rates because jscience defines a byte as 8 bits, so 1
    // mbs converts to 8 mbps.
    units.put(R.id.bps, SI.BIT.divide(SI.SECOND));
    units.put(R.id.kbps, SI.KILO(SI.BIT).divide(SI.SECOND));
    units.put(R.id.mbps, SI.MEGA(SI.BIT).divide(SI.SECOND));
    units.put(R.id.gbps, SI.GIGA(SI.BIT).divide(SI.SECOND));
    units.put(R.id.tbps, SI.TERA(SI.BIT).divide(SI.SECOND));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_data_transfer_speed;
  }
}
