package com.lorrerio.mathsolver.calculatorallinone.internal.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the characters of the given string in what is typed or pasted into a field.
 */
public class ValueInputFilter implements InputFilter {
    private final String allowedChars;

    public ValueInputFilter(String allowedChars) {
        this.allowedChars = allowedChars;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowedChars.indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // null keeps the source as it is, which is the case when nothing was dropped.
        return kept.length() == end - start ? null : kept;
    }
}
