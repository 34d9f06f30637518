/*
 * Counts the ways to pick r items from n, choosing among four formulas with two yes/no spinners,
 * one for order and one for repetition. Any edit to n or r, and any spinner selection, goes to
 * updateResult. It reads both inputs and both spinner positions, writes the result and then lets
 * updateSolution decide whether to show a CombinationsSolution. That solution keeps no state of
 * its own; its getResult reads the same inputs, spinners, label and result field again when it
 * runs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SolutionScreenFragment;

import java.util.LinkedList;
import java.util.List;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class Combinations extends SolutionScreenFragment {
    private EditText nInputView;
    private EditText rInputView;
    private EditText resultOutputView;
    private TextView resultLabel;
    private Spinner orderSpinner;
    private Spinner repeatSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_combinations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nInputView = view.findViewById(R.id.nInput);
        rInputView = view.findViewById(R.id.rInput);
        resultLabel = view.findViewById(R.id.resultLabel);
        resultOutputView = view.findViewById(R.id.resultOutput);
        orderSpinner = view.findViewById(R.id.orderSpinner);
        repeatSpinner = view.findViewById(R.id.repeatSpinner);

        // One listener serves both spinners, so a change in either one recomputes the whole
        // result.
        AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        orderSpinner.setOnItemSelectedListener(spinnerListener);
        repeatSpinner.setOnItemSelectedListener(spinnerListener);

        // Position 0 is yes and position 1 is no; updateResult and getResult test these positions,
        // so reordering the items would swap the formulas.
        List<String> items = new LinkedList<>();
        items.add(getString(R.string.common_yes));
        items.add(getString(R.string.common_no));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        orderSpinner.setAdapter(adapter);
        // Both spinners share this one adapter and therefore the same two items.
        repeatSpinner.setAdapter(adapter);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{nInputView, rInputView};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{resultOutputView};
    }

    @Override
    protected void onInputChanged(EditText inputView) {
        updateResult();
    }

    private void updateResult() {
        int orderItem = orderSpinner.getSelectedItemPosition();
        int repeatItem = repeatSpinner.getSelectedItemPosition();

        double n = getValue(nInputView);
        double r = getValue(rInputView);

        // Position 0 of the order spinner shows the permutations label and any other position
        // shows the combinations label; getResult prints this label's text.
        resultLabel.setText(orderItem == 0 ? R.string.comb_permutations : R.string.comb_combinations);

        // With n = 5 and r = 2: order no, repeat no gives 5!/(3!·2!) = 10; order no, repeat yes
        // gives 6!/(4!·2!) = 15; order yes, repeat no gives 5!/3! = 20; order yes, repeat yes
        // gives 5^2 = 25. The trailing 0 is reached only if a spinner reports a position other
        // than 0 or 1, such as AdapterView.INVALID_POSITION.
        double result = orderItem == 1 && repeatItem == 1 ? factorial(n) / (factorial(n - r) * factorial(r))
                : orderItem == 1 && repeatItem == 0 ? factorial(n + r - 1) / (factorial(n - 1) * factorial(r))
                : orderItem == 0 && repeatItem == 1 ? factorial(n) / factorial(n - r)
                : orderItem == 0 && repeatItem == 0 ? Math.pow(n, r)
                : 0;
        resultOutputView.setText(formatNumber(result));

        updateSolution();
    }

    private void updateSolution() {
        // A solution is shown only when the result field holds text.
        if (!TextUtils.isEmpty(resultOutputView.getText())) {
            showSolution(new CombinationsSolution());
        } else {
            showSolution(null);
        }
    }

    /**
     * Multiplies 1·2·…·floor(x) in doubles: 0 gives 1, 3.5 gives 6, and a negative or NaN x gives
     * NaN. From 171 on the product is Infinity, so a quotient such as 200!/198! evaluates as
     * Infinity / Infinity = NaN.
     */
    private double factorial(double x) {
        double result = x >= 0 ? 1 : Double.NaN;
        for (double i = 1; i <= x; i++) {
            result *= i;
        }
        return result;
    }

    /**
     * Holds no fields: every value it prints is read from the input views, spinners, label and
     * result field when getResult runs, so it reflects the screen as it is at that moment.
     */
    private class CombinationsSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getTitle() {
            return ResourceHelper.getString(R.string.screen_algebra_combinations);
        }

        @Override
        public String getResult() {
            double n = getValue(nInputView);
            double r = getValue(rInputView);
            int orderItem = orderSpinner.getSelectedItemPosition();
            int repeatItem = repeatSpinner.getSelectedItemPosition();

            StringBuilder result = new StringBuilder();

            result.append("$\\begin{aligned}");

            result.append(formatResource(R.string.sign_n) + "&=" + formatText(nInputView) + "\\\\[1em]");
            result.append(formatResource(R.string.sign_r) + "&=" + formatText(rInputView) + "\\\\[1em]");
            result.append("&\\downarrow\\\\[1em]");

            result.append(wrapText(resultLabel.getText().toString()));
            // The four branches follow updateResult's formulas. Each prints the general form, then
            // the form with n and r filled in, then the factorials evaluated, and the bold line
            // after them takes the result field's text.
            if (orderItem == 0 && repeatItem == 0) {
                result.append("&=" + formatText(nInputView, true) + "^{" + formatText(rInputView) + "}\\\\[1em]");
            } else if (orderItem == 0 && repeatItem == 1) {
                result.append("&=\\frac{" + formatText(nInputView) + "!}{(" + formatText(nInputView) + "-" + formatText(rInputView, true) + ")!}\\\\[1em]");
                result.append("&=\\frac{" + formatText(nInputView) + "!}{" + formatNumber(n - r) + "!}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(factorial(n)) + "}{" + formatNumber(factorial(n - r)) + "}\\\\[1em]");
            } else if (orderItem == 1 && repeatItem == 0) {
                // Here the denominator is printed as r! × (n-1)!, the reverse of the factor order
                // in updateResult; the product is the same.
                result.append("&=\\frac{(" + formatText(nInputView) + "+" + formatText(rInputView, true) + "-1)!}{" + formatText(rInputView) + "!\\times(" + formatText(nInputView) + "-1)!}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(n + r - 1) + "!}{" + formatText(rInputView) + "!\\times" + formatNumber(n - 1) + "!}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(factorial(n + r - 1)) + "}{" + formatNumber(factorial(r)) + "\\times" + formatNumber(factorial(n - 1)) + "}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(factorial(n + r - 1)) + "}{" + formatNumber(factorial(r) * factorial(n - 1)) + "}\\\\[1em]");
            } else if (orderItem == 1 && repeatItem == 1) {
                result.append("&=\\frac{" + formatText(nInputView) + "!}{" + formatText(rInputView) + "!\\times(" + formatText(nInputView) + "-" + formatText(rInputView, true) + ")!}\\\\[1em]");
                result.append("&=\\frac{" + formatText(nInputView) + "!}{" + formatText(rInputView) + "!\\times" + formatNumber(n - r, true) + "!}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(factorial(n)) + "}{" + formatNumber(factorial(r)) + "\\times" + formatNumber(factorial(n - r)) + "}\\\\[1em]");
                result.append("&=\\frac{" + formatNumber(factorial(n)) + "}{" + formatNumber(factorial(r) * factorial(n - r)) + "}\\\\[1em]");
            }
            result.append("&=\\bold{" + formatText(resultOutputView) + "}");

            result.append("\\end{aligned}$");

            return result.toString();
        }
    }
}
