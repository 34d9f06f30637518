/*
 * Checks that NumberFormatter formats and parses numbers for every NumberFormat constant, with a
 * fixed count of decimal places. It also checks its edge cases: a NaN result becomes an empty
 * field, and text that cannot be read gives back the caller's default.
 */
package com.lorrerio.mathsolver.calculatorallinone.internal.math;

import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberFormatterTest {

    @Test
    public void eachNumberFormatWritesAndReadsItsOwnNumbers() {
        String[][] written = {
                {"POINT", "1234567.8913", "\u22120.5"},
                {"COMMA", "1234567,8913", "\u22120,5"},
                {"POINT_SPACE", "1 234 567.8913", "\u22120.5"},
                {"COMMA_SPACE", "1 234 567,8913", "\u22120,5"},
        };
        for (String[] row : written) {
            NumberFormatter formatter = new NumberFormatter(NumberFormat.valueOf(row[0]), 4);
            // At 4 places the fifth decimal 6 rounds the last digit up, from 1234567.8912 to
            // 1234567.8913.
            assertEquals(row[0], row[1], formatter.format(1234567.89126));
            assertEquals(row[0], row[2], formatter.format(-0.5));
            // NaN is passed as the default, so a failed parse makes the delta check fail instead
            // of matching by chance.
            assertEquals(row[0], 1234567.8913, formatter.parse(row[1], Double.NaN), 1e-9);
            assertEquals(row[0], -0.5, formatter.parse(row[2], Double.NaN), 0);
            // Either separator is read, whatever the format.
            assertEquals(row[0], 2.5, formatter.parse("2.5", Double.NaN), 0);
            assertEquals(row[0], 2.5, formatter.parse("2,5", Double.NaN), 0);
        }
    }

    @Test
    public void noResultIsAnEmptyFieldAndUnreadableTextGivesTheDefault() {
        NumberFormatter formatter = new NumberFormatter(NumberFormat.POINT, 2);
        assertEquals("", formatter.format(Double.NaN));
        assertEquals("2.5", formatter.format(2.5));
        // At 2 places −0.001 rounds to zero and is written as plain "0", with no minus sign.
        assertEquals("0", formatter.format(-0.001));
        // Empty text, text with two points and null all fall back to the given default of 7.
        assertEquals(7, formatter.parse("", 7), 0);
        assertEquals(7, formatter.parse("1.2.3", 7), 0);
        assertEquals(7, formatter.parse(null, 7), 0);
    }
}
