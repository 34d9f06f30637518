/*
 * Reduces an integer fraction a / b to lowest terms and shows it together with its decimal value.
 * Each input change runs onInputChanged, which empties both outputs if either input is empty.
 * Otherwise it truncates both inputs to int, divides them by their gcd and writes the fraction,
 * then divides the reduced parts to get the decimal. An exception on the way empties both outputs,
 * and updateHints then sets or clears the example hints.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.math.BigInteger;

public class FractionSimplifier extends ScreenFragment {
    private EditText aInputView;
    private EditText bInputView;
    private EditText fractionOutputView;
    private EditText decimalOutputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_fraction_simplifier, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aInputView = view.findViewById(R.id.aInput);
        bInputView = view.findViewById(R.id.bInput);
        fractionOutputView = view.findViewById(R.id.fractionOutput);
        decimalOutputView = view.findViewById(R.id.decimalOutput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{aInputView, bInputView};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{fractionOutputView, decimalOutputView};
    }

    /**
     * Floors the value before passing it on, unless it is NaN.
     */
    @Override
    protected void onValueSelected(int viewId, double value) {
        super.onValueSelected(viewId, !Double.isNaN(value) ? Math.floor(value) : value);
    }

    @Override
    protected void onInputChanged(EditText inputView) {
        // Declared before the try so that the decimal step after it can use the reduced values.
        double numerator;
        double denominator;
        try {
            if (TextUtils.isEmpty(aInputView.getText()) || TextUtils.isEmpty(bInputView.getText())) {
                clearResults();
                return;
            }

            // intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2; a NaN value
            // becomes 0.
            int a = Double.valueOf(getValue(aInputView)).intValue();
            int b = Double.valueOf(getValue(bInputView)).intValue();
            // The gcd is taken before b can be replaced. BigInteger.gcd is never negative, so each
            // part keeps its own sign: -2 and 4 give -1 / 2.
            int gcd = gcd(a, b);
            // A zero numerator makes the gcd the denominator itself, so the fraction reads 0 / 1.
            b = a == 0 ? gcd : b;
            // When both inputs are 0 the gcd is 0, so this int division throws ArithmeticException
            // and the catch empties the outputs. A zero b with a non-zero a gives a gcd of |a|, so
            // 6 and 0 come out as 1 / 0.
            numerator = a / gcd;
            denominator = b / gcd;
            fractionOutputView.setText(formatNumber(numerator) + " / " + formatNumber(denominator));
        } catch (Exception e) {
            clearResults();
            return;
        }
        // decimal
        double decimal = numerator / denominator;
        try {
            decimalOutputView.setText(formatNumber(decimal));
            updateHints();
        } catch (Exception e) {
            clearResults();
        }
    }

    private int gcd(int a, int b) {
        BigInteger bigA = new BigInteger(String.valueOf(a));
        BigInteger bigB = new BigInteger(String.valueOf(b));
        BigInteger gcd = bigA.gcd(bigB);
        return gcd.intValue();
    }

    private void clearResults() {
        fractionOutputView.setText("");
        decimalOutputView.setText("");
        updateHints();
    }

    private void updateHints() {
        // Hints are set only while isInputEmpty is true. Otherwise they are cleared, including
        // after clearResults.
        boolean showHints = isInputEmpty();
        aInputView.setHint(showHints ? "2" : "");
        bInputView.setHint(showHints ? "4" : "");
        fractionOutputView.setHint(showHints ? "1 / 2" : "");
        decimalOutputView.setHint(showHints ? formatNumber(0.5) : "");
    }
}
