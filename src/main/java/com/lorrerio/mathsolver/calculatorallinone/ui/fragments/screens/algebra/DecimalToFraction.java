/*
 * Turns a decimal into its nearest fraction using commons-math's Fraction and writes the fraction
 * text into the output field. Example hints for the input and output fields are set once, when the
 * view is created.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import org.apache.commons.math3.fraction.Fraction;

/**
 * Turns a decimal input into a fraction string. The conversion runs through runInBackground and
 * its String result reaches onResult.
 */
public class DecimalToFraction extends ScreenFragment<String> {
    private EditText decimalInputView;
    private EditText fractionOutputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_decimal_to_fraction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        decimalInputView = view.findViewById(R.id.decimalInput);
        fractionOutputView = view.findViewById(R.id.fractionOutput);

        // Set on the number formatter before showHints runs, so the 0.5 hint is already formatted
        // with it.
        getNumberFormatter().setDigits(8);

        showHints();
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{decimalInputView};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{fractionOutputView};
    }

    @Override
    protected void onInputChanged(EditText inputView) {
        // The value is read here and captured in a final local, so the background provider never
        // touches the input view.
        final double value = getValue(decimalInputView);

        runInBackground(new ResultFragment.ResultProvider() {
            @Override
            public Object provide() {
                return toFractionString();
            }

            public String toFractionString() {
                // For NaN the ternary yields null, and doubleValue() then throws a
                // NullPointerException inside provide instead of building a Fraction. Otherwise
                // Fraction(double) approximates the value, and its toString writes numerator and
                // denominator as "1 / 2", matching the output hint.
                return new Fraction((!Double.isNaN(value) ? Double.valueOf(value) : null).doubleValue()).toString();
            }
        });
    }

    @Override
    protected void onResult(String value) {
        fractionOutputView.setText(value);
    }

    private void showHints() {
        decimalInputView.setHint(formatNumber(0.5));
        fractionOutputView.setHint("1 / 2");
    }
}
