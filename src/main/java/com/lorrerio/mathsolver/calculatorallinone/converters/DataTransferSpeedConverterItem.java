/*
 * Describes the data transfer speed converter as a CalculatorEntry: a resource-backed name, a
 * fresh DataTransferSpeedConverter fragment, keyword ids, id 3040 and an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.DataTransferSpeedConverter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class DataTransferSpeedConverterItem extends CalculatorEntry
{
    public DataTransferSpeedConverterItem(Category category)
    {
        super(category);
    }

    /**
     * The title comes from screen_unit_converters_data_transfer_speed, fetched on every call.
     */
    @Override
    public String getName()
    {
        return ResourceHelper.getString(R.string.screen_unit_converters_data_transfer_speed);
    }

    /**
     * Each call constructs a separate DataTransferSpeedConverter; nothing is kept for reuse.
     */
    @Override
    public Fragment getFragment()
    {
        return new DataTransferSpeedConverter();
    }

    /**
     * Twenty-one ids: the category, five byte-per-second rates from byte to terabyte, then five
     * bit-per-second rates from bit to terabit, each as a name id followed by an abbreviation id.
     * Byte and bit forms use separate ids, for example data_transfer_kbs versus
     * data_transfer_kbps.
     */
    @Override
    public int[] getKeywordIds()
    {
        return new int[]
                {
                        R.string.category_unit_converters,
                        R.string.data_transfer_byte_per_second,
                        R.string.data_transfer_bs,
                        R.string.data_transfer_kilobyte_per_second,
                        R.string.data_transfer_kbs,
                        R.string.data_transfer_megabyte_per_second,
                        R.string.data_transfer_mbs,
                        R.string.data_transfer_gigabyte_per_second,
                        R.string.data_transfer_gbs,
                        R.string.data_transfer_terabyte_per_second,
                        R.string.data_transfer_tbs,
                        R.string.data_transfer_bit_per_second,
                        R.string.data_transfer_bps,
                        R.string.data_transfer_kilobit_per_second,
                        R.string.data_transfer_kbps,
                        R.string.data_transfer_megabit_per_second,
                        R.string.data_transfer_mbps,
                        R.string.data_transfer_gigabit_per_second,
                        R.string.data_transfer_gbps,
                        R.string.data_transfer_terabit_per_second,
                        R.string.data_transfer_tbps
                };
    }

    /**
     * 3040 follows cooking's 3035 and precedes digital storage's 3050.
     */
    @Override
    public int getId()
    {
        return 3040;
    }

    @Override
    public int getIconRes()
    {
        return R.drawable.vector_data_transfer_speed;
    }
}
