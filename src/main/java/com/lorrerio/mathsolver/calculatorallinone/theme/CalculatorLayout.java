package com.lorrerio.mathsolver.calculatorallinone.theme;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.utils.ResourceUtils;

public enum CalculatorLayout {
    /**
     * The advanced keys sit in a panel beside the basic keys, reached by swiping left. The first
     * constant is the default layout.
     */
    STANDARD(R.string.calculator_layout_standard),

    /**
     * The advanced keys are shown beside the basic keys. Used only on large screens in landscape
     * and outside multi-window; otherwise the standard layout is shown.
     */
    SCIENTIFIC(R.string.calculator_layout_scientific);

    private final int nameRes;

    CalculatorLayout(int nameRes) {
        this.nameRes = nameRes;
    }

    /**
     * The name is looked up from resources on every call, so it follows the current locale.
     */
    public String getDisplayName() {
        return ResourceUtils.ResourceHelper.getString(nameRes);
    }

    /**
     * The display names in declaration order, so a choice's index maps back through values().
     */
    public static String[] getLabels() {
        CalculatorLayout[] layouts = values();
        String[] labels = new String[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            labels[i] = layouts[i].getDisplayName();
        }
        return labels;
    }
}
