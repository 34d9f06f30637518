package com.lorrerio.mathsolver.calculatorallinone.internal.math;

import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Writes and reads the numbers of the tool screens in the chosen number format, rounded to the
 * chosen decimal places. Negative numbers use the minus sign U+2212 and infinity U+221E; NaN is
 * written as "", so a field without a result stays empty.
 */
public class NumberFormatter {
    private static final char MINUS = '\u2212';
    private static final char INFINITY = '\u221E';

    // Numbers this large are written in scientific notation instead of a long run of digits.
    private static final double SCIENTIFIC_LIMIT = 1e15;

    private char decimalSeparator;
    private char groupingSeparator;
    private int decimalPlaces;

    public NumberFormatter(NumberFormat numberFormat, int decimalPlaces) {
        configure(numberFormat.getDecimalSeparator(), numberFormat.getGroupingSeparator(), decimalPlaces);
    }

    /**
     * @param decimalSeparator  the decimal separator
     * @param groupingSeparator the grouping separator, '\0' for none
     * @param decimalPlaces     the most decimal places written
     */
    public void configure(char decimalSeparator, char groupingSeparator, int decimalPlaces) {
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * Sets the most decimal places written, keeping the separators.
     */
    public void setDigits(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    /**
     * Trailing zeros are dropped, so 2.5 stays "2.5" whatever the decimal places.
     */
    public String format(double number) {
        if (Double.isNaN(number)) {
            return "";
        }

        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setDecimalSeparator(decimalSeparator);
        symbols.setMinusSign(MINUS);
        symbols.setInfinity(String.valueOf(INFINITY));
        if (groupingSeparator != '\0') {
            symbols.setGroupingSeparator(groupingSeparator);
        }

        DecimalFormat format;
        if (Math.abs(number) >= SCIENTIFIC_LIMIT && !Double.isInfinite(number)) {
            format = new DecimalFormat("0.#E0", symbols);
            format.setMaximumFractionDigits(decimalPlaces);
        } else {
            format = new DecimalFormat("#,##0.#", symbols);
            format.setMaximumFractionDigits(decimalPlaces);
            format.setGroupingUsed(groupingSeparator != '\0');
        }
        format.setRoundingMode(RoundingMode.HALF_UP);

        String text = format.format(number);
        // A small negative number rounds to "−0", which would read as a negative result.
        if (text.charAt(0) == MINUS && text.replaceAll("[^1-9" + INFINITY + "]", "").isEmpty()) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * Reads a number typed with either decimal separator, or written by {@link #format(double)}.
     *
     * @param text         the text
     * @param defaultValue the value for empty or unreadable text
     * @return the number
     */
    public double parse(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }

        StringBuilder number = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' || c == ',') {
                number.append('.');
            } else if (c == MINUS) {
                number.append('-');
            } else if (c == INFINITY) {
                number.append("Infinity");
            } else if (c != groupingSeparator && !Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                number.append(c);
            }
        }

        if (number.length() == 0) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(number.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
