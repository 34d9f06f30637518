/*
 * Registers the torque converter as a calculator entry. It supplies a title read from string
 * resources, a new TorqueConverter fragment, keyword ids, a fixed id and an icon, with the
 * Category forwarded to the base constructor.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.TorqueConverter;
import libs.common.utils.ResourceUtils;

/**
 * A screen that contains a {@link TorqueConverter}.
 */
public class TorqueScreen extends CalculatorEntry {
    public TorqueScreen(Category category) {
        super(category);
    }

    @Override
    public String getName() {
        return ResourceUtils.ResourceHelper.getString(R.string.screen_unit_converters_torque);
    }

    @Override
    public Fragment getFragment() {
        // Returns a new fragment on every call rather than reusing one.
        return new TorqueConverter();
    }

    @Override
    public int[] getKeywordIds() {
        // Thirteen ids in a fresh array: the category string, then six units, each full name
        // immediately followed by its short form.
        return new int[]{
                R.string.category_unit_converters,
                R.string.torque_newton_meter, R.string.torque_nm,
                R.string.torque_newton_centimeter, R.string.torque_ncm,
                R.string.torque_meter_kilogram, R.string.torque_mkg,
                R.string.torque_foot_pound_force, R.string.torque_ftlbf,
                R.string.torque_foot_poundal, R.string.torque_ftpdl,
                R.string.torque_inch_pound_force, R.string.torque_inlbf,
        };
    }

    @Override
    public int getId() {
        // Fixed id that ignores the Category passed to the constructor.
        return 3180;
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_torque;
    }
}
