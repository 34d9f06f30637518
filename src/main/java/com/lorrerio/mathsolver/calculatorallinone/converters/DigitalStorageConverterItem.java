/*
 * Turns the digital storage converter into a CalculatorEntry by supplying its title, a new
 * DigitalStorageConverter fragment, storage-unit keyword ids, id 3050 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.DigitalStorageConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class DigitalStorageConverterItem extends CalculatorEntry
{
    public DigitalStorageConverterItem(Category category)
    {
        super(category);
    }

    /**
     * Reads screen_unit_converters_digital_storage through ResourceHelper on each call.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_digital_storage);
    }

    /**
     * A new fragment is returned each time; callers that need the same instance must hold on to it
     * themselves.
     */
    @Override
    public Fragment getFragment()
    {
        return new DigitalStorageConverter();
    }

    /**
     * Unlike most converter entries here, only full unit names are listed, with no abbreviation
     * ids: byte, then each decimal prefix followed by its binary counterpart (kilobyte then
     * kibibyte, up to petabyte then pebibyte), then the same pattern for bits, 23 ids including
     * the category.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.digital_storage_byte,
                        R.string.digital_storage_kilobyte,
                        R.string.digital_storage_kibibyte,
                        R.string.digital_storage_megabyte,
                        R.string.digital_storage_mebibyte,
                        R.string.digital_storage_gigabyte,
                        R.string.digital_storage_gibibyte,
                        R.string.digital_storage_terabyte,
                        R.string.digital_storage_tebibyte,
                        R.string.digital_storage_petabyte,
                        R.string.digital_storage_pebibyte,
                        R.string.digital_storage_bit,
                        R.string.digital_storage_kilobit,
                        R.string.digital_storage_kibibit,
                        R.string.digital_storage_megabit,
                        R.string.digital_storage_mebibit,
                        R.string.digital_storage_gigabit,
                        R.string.digital_storage_gibibit,
                        R.string.digital_storage_terabit,
                        R.string.digital_storage_tebibit,
                        R.string.digital_storage_petabit,
                        R.string.digital_storage_pebibit
                };
    }

    /**
     * 3050, ten above data transfer speed's 3040.
     */
    @Override
    public int getId()
    {
        return 3050;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_digital_storage;
    }
}
