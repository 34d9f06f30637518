package com.lorrerio.mathsolver.calculatorallinone.theme;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.utils.ResourceUtils;

/**
 * The unit system the converters and health screens start in. The declaration order is the
 * order of the choices in UnitsSpinner and MeasuringUnitsDialog, which index by ordinal.
 */
public enum MeasuringUnit {
    METRIC(R.string.measuring_units_metric),
    IMPERIAL(R.string.measuring_units_imperial);

    private final int nameRes;

    MeasuringUnit(int nameRes) {
        this.nameRes = nameRes;
    }

    /**
     * Looked up on every call, so it follows the current locale.
     */
    public String getDisplayName() {
        return ResourceUtils.ResourceHelper.getString(nameRes);
    }

    /**
     * The display names in declaration order.
     */
    public static String[] getTitles() {
        MeasuringUnit[] units = values();
        String[] titles = new String[units.length];
        for (int i = 0; i < units.length; i++) {
            titles[i] = units[i].getDisplayName();
        }
        return titles;
    }
}
