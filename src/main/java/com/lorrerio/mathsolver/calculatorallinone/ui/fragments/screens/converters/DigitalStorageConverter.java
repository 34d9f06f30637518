/*
 * Registers data amounts under R.id view ids in two families, for both bytes and bits. One family
 * uses SI decimal prefixes (powers of 1000); the other builds binary multiples by repeated
 * multiplication by 1024. There is one fixed layout. The binary units are static constants,
 * created once when the class loads and shared by every instance.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.util.SparseArray;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base.BaseUnitConverter;

import javax.measure.quantity.DataAmount;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;
import javax.measure.unit.Unit;

public class DigitalStorageConverter extends BaseUnitConverter {

  /**
   * Each binary unit is the previous one times 1024, so the chain gives kibibyte = 1024 bytes,
   * mebibyte = 1048576 bytes and pebibyteUnit = 1024^5 = 1125899906842624 bytes.
   */
  private static final Unit<DataAmount> kibibyteUnit = NonSI.BYTE.times(1024);
  private static final Unit<DataAmount> mebibyteUnit = kibibyteUnit.times(1024);
  private static final Unit<DataAmount> gibibyteUnit = mebibyteUnit.times(1024);
  private static final Unit<DataAmount> tebibyteUnit = gibibyteUnit.times(1024);
  private static final Unit<DataAmount> pebibyteUnit = tebibyteUnit.times(1024);
  /**
   * The bit chain mirrors the byte chain from SI.BIT, so a kibibit is 1024 bits and one kibibyte
   * equals 8 kibibits.
   */
  private static final Unit<DataAmount> kibibitUnit = SI.BIT.times(1024);
  private static final Unit<DataAmount> mebibitUnit = kibibitUnit.times(1024);
  private static final Unit<DataAmount> gibibitUnit = mebibitUnit.times(1024);
  private static final Unit<DataAmount> tebibitUnit = gibibitUnit.times(1024);
  private static final Unit<DataAmount> pebibitUnit = tebibitUnit.times(1024);

  @Override
  protected void initUnits(SparseArray<Unit> units) {
    // Decimal and binary sizes alternate: 1 gigabyte is 1e9 bytes but 1 gibibyte is 1073741824
    // bytes, so 1 gibibyte converts to about 1.0737 gigabyte.
    units.put(R.id.bite, NonSI.BYTE);
    units.put(R.id.kilobyte, SI.KILO(NonSI.BYTE));
    units.put(R.id.kibibyte, kibibyteUnit);
    units.put(R.id.megabyte, SI.MEGA(NonSI.BYTE));
    units.put(R.id.mebibyte, mebibyteUnit);
    units.put(R.id.gigabyte, SI.GIGA(NonSI.BYTE));
    units.put(R.id.gibibyte, gibibyteUnit);
    units.put(R.id.terabyte, SI.TERA(NonSI.BYTE));
    units.put(R.id.tebibyte, tebibyteUnit);
    units.put(R.id.petabyte, SI.PETA(NonSI.BYTE));
    units.put(R.id.pebibyte, pebibyteUnit);

    units.put(R.id.bit, SI.BIT);
    units.put(R.id.kilobit, SI.KILO(SI.BIT));
    units.put(R.id.kibibit, kibibitUnit);
    units.put(R.id.megabit, SI.MEGA(SI.BIT));
    units.put(R.id.mebibit, mebibitUnit);
    units.put(R.id.gigabit, SI.GIGA(SI.BIT));
    units.put(R.id.gibibit, gibibitUnit);
    units.put(R.id.terabit, SI.TERA(SI.BIT));
    units.put(R.id.tebibit, tebibitUnit);
    units.put(R.id.petabit, SI.PETA(SI.BIT));
    units.put(R.id.pebibit, pebibitUnit);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_screen_converters_digital_storage;
  }
}
