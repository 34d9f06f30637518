package com.lorrerio.mathsolver.calculatorallinone.theme;

/**
 * How numbers are written: the decimal separator and the grouping separator ('\0' = no grouping).
 * The declaration order is the order of the choices in NumberFormatDialog.
 */
public enum NumberFormat {
    POINT('.', '\0'),
    COMMA(',', '\0'),
    POINT_SPACE('.', ' '),
    COMMA_SPACE(',', ' ');

    private final char decimalSeparator;
    private final char groupingSeparator;

    NumberFormat(char decimalSeparator, char groupingSeparator) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
    }

    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    public char getGroupingSeparator() {
        return groupingSeparator;
    }

    /**
     * A sample number written in this format, e.g. "1 234.5"; it reads the same in every language.
     */
    public String getDisplayName() {
        return (groupingSeparator != '\0' ? "1" + groupingSeparator + "234" : "1234") + decimalSeparator + "5";
    }

    /**
     * The display names in declaration order.
     */
    public static String[] getTitles() {
        NumberFormat[] formats = values();
        String[] titles = new String[formats.length];
        for (int i = 0; i < formats.length; i++) {
            titles[i] = formats[i].getDisplayName();
        }
        return titles;
    }
}
