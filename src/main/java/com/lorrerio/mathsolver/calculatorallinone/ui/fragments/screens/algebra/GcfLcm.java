/*
 * Computes the greatest common factor and the least common multiple of a chain of entered values.
 * Each picked value is floored and made non-negative in onValueSelected before it goes to the base
 * screen. onValuesChanged receives the value list and folds it pairwise with Euclid's algorithm
 * into the two output fields.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ChainedValueInputScreen;

import java.util.List;

public class GcfLcm extends ChainedValueInputScreen {

    /**
     * Returned by getExampleValues. For 5, 3 and 12 the GCF is 1 and the LCM is 60, since lcm(5,
     * 3) = 15 and lcm(15, 12) = 60.
     */
    private static final String[] exampleValues = {"5", "3", "12"};

    private EditText gcfOutput, lcmOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_gcf_lcm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gcfOutput = view.findViewById(R.id.gcfOutput);
        lcmOutput = view.findViewById(R.id.lcmOutput);

        bindViews(view);
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{ gcfOutput, lcmOutput };
    }

    @Override
    protected String[] getExampleValues() {
        return exampleValues;
    }

    @Override
    protected void onValueSelected(int viewId, double value) {
        // NaN passes through unchanged. Any other value becomes a non-negative whole number, so
        // -7.6 floors to -8 and is stored as 8.
        super.onValueSelected(viewId, Double.isNaN(value) ? value : Math.abs(Math.floor(value)));
    }

    @Override
    protected void onValuesChanged(List<Double> results) {
        gcfOutput.setText(formatNumber(gcfOfList(results)));
        lcmOutput.setText(formatNumber(lcmOfList(results)));
    }

    /**
     * Starts from the first entry and folds each later one in with gcdPair, flooring and dropping
     * the sign again on every entry. An empty list gives NaN.
     */
    private double gcfOfList(List<Double> list) {
        if (!list.isEmpty()) {
            double result = Math.abs(Math.floor(list.get(0)));

            for (int i = 1; i < list.size(); i++)
                result = gcdPair(result, Math.abs(Math.floor(list.get(i))));

            return result;
        }

        return Double.NaN;
    }

    /**
     * Same fold as gcfOfList but with lcmPair: 4 and 6 give 4 * (6 / 2) = 12. An empty list gives
     * NaN.
     */
    private double lcmOfList(List<Double> list) {
        if (!list.isEmpty()) {
            double result = Math.abs(Math.floor(list.get(0)));

            for (int i = 1; i < list.size(); i++)
                result = lcmPair(result, Math.abs(Math.floor(list.get(i))));

            return result;
        }

        return Double.NaN;
    }

    private double lcmPair(double a, double b) {
        // If both a and b are 0, gcdPair returns 0 and 0 / 0 makes the result NaN. If only b is 0,
        // the result is 0.
        return a * (b / gcdPair(a, b));
    }

    /**
     * Euclid's algorithm on doubles. 12 and 18 step through (18, 12), (12, 6) and (6, 0), and the
     * result is 6. A NaN b fails the loop test, so a is returned as it is.
     */
    private double gcdPair(double a, double b) {
        while (b > 0) {
            final double t = a;
            a = b;
            b = t % b;
        }

        return a;
    }

}
