package com.lorrerio.mathsolver.calculatorallinone.internal.math;

/**
 * Converts between positive integers and Roman numerals written with I, V, X, L, C, D and M only.
 * Standard numerals stop at 3999 (MMMCMXCIX). In extended mode the thousands are written as
 * repeated M, so 9999 is MMMMMMMMMCMXCIX; no overline characters are used, because the screen's
 * input filter would strip them.
 */
public class RomanNumeralCodec {

    // Largest value first, subtractive pairs included, so encoding is a greedy walk.
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private static final int STANDARD_MAX = 3999;

    private final boolean extended;

    /**
     * @param extended true to allow values above 3999 as repeated M
     */
    public RomanNumeralCodec(boolean extended) {
        this.extended = extended;
    }

    /**
     * @throws IllegalArgumentException for values below 1, or above 3999 when not extended
     */
    public String encode(int value) {
        if (value < 1 || (!extended && value > STANDARD_MAX)) {
            throw new IllegalArgumentException("Value out of range: " + value);
        }

        StringBuilder roman = new StringBuilder();
        int rest = value;
        for (int i = 0; i < VALUES.length; i++) {
            while (rest >= VALUES[i]) {
                roman.append(SYMBOLS[i]);
                rest -= VALUES[i];
            }
        }
        return roman.toString();
    }

    /**
     * Reads an upper-case numeral. An empty text reads as 0.
     *
     * @throws IllegalArgumentException when the text is not a numeral in canonical form (for
     *                                  example IIII, VX or IC), or is out of range
     */
    public int decode(String roman) {
        if (roman.isEmpty()) {
            return 0;
        }

        int value = 0;
        int index = 0;
        for (int i = 0; i < VALUES.length && index < roman.length(); i++) {
            while (roman.startsWith(SYMBOLS[i], index)) {
                value += VALUES[i];
                index += SYMBOLS[i].length();
            }
        }

        // Leftover text or a non-canonical spelling means the numeral is invalid; re-encoding the
        // value and comparing catches both.
        if (index != roman.length() || value == 0 || !encode(value).equals(roman)) {
            throw new IllegalArgumentException("Invalid Roman numeral: " + roman);
        }
        return value;
    }
}
