/*
 * Expresses x as a percentage of y and shows the working as LaTeX. xInput and yInput are read, and
 * percOutput receives x * 100 / y. onInputChanged sets that result, then updateSolutionButton
 * offers a solution only if percOutput has text, then the hints are refreshed.
 * PercentageXFromYSolution reads the three fields each time getResult runs, so its rows match
 * their current text.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.percentage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SolutionScreenFragment;
import libs.common.utils.ResourceUtils;

public class PercentageXFromY extends SolutionScreenFragment {

    private EditText xInput;
    private EditText yInput;
    private EditText percOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_percentage_x_from_y, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind 3 view
        xInput = view.findViewById(R.id.xInput);
        yInput = view.findViewById(R.id.yInput);
        percOutput = view.findViewById(R.id.percOutput);
    }


    @Override
    protected EditText[] getInputs() {
        return new EditText[]{xInput, yInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{percOutput};
    }

    @Override
    protected void onInputChanged(EditText source) {
        double x = getValue(xInput);
        // 25 of 100 gives 25 * 100 / 100 = 25. A y of 0 makes the double division return infinity
        // or NaN rather than throwing.
        double percentage = x * 100 / getValue(yInput);
        // Set before updateSolutionButton, which decides from percOutput's text.
        percOutput.setText(formatNumber(percentage));

        // update solution
        updateSolutionButton();

        // update hints
        updateHints();
    }

    private void updateSolutionButton() {
        if (!TextUtils.isEmpty(percOutput.getText())) {
            showSolution(new PercentageXFromYSolution());
        } else {
            showSolution(null);
        }
    }

    private void updateHints() {
        boolean isHintsEnabled = isInputEmpty();
        // The example hints agree: 25 is 25% of 100.
        xInput.setHint(isHintsEnabled ? "25" : "");
        yInput.setHint(isHintsEnabled ? "100" : "");
        percOutput.setHint(isHintsEnabled ? "25" : "");
    }

    private class PercentageXFromYSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getExpression() {
            return ResourceUtils.ResourceHelper.getString(R.string.screen_algebra_percentage);
        }

        @Override
        public String getTitle() {
            return ResourceUtils.ResourceHelper.getString(R.string.percentage_x_from_y);
        }

        @Override
        public String getResult() {
            // The sign_x and sign_y resources label the first two rows; & aligns them at the
            // equals sign.
            String equi0 = formatResource(R.string.sign_x) + "&=" + formatText(xInput) + "\\\\[1em]";
            String equi1 = formatResource(R.string.sign_y) + "&=" + formatText(yInput) + "\\\\[1em]";
            String equis1 = formatResource(R.string.common_percentage) + "&=" + "\\frac{" + formatText(xInput) + "\\times100}{" + formatText(yInput) + "}\\\\[1em]";
            // Multiplies out the numerator (25 becomes 2500 over 100); no separate division row
            // follows, so the bold percOutput text comes straight after.
            String equis2 = "&=\\frac{" + formatNumber(getValue(xInput) * 100) + "}{" + formatText(yInput) + "}\\\\[1em]";
            String finalRes = "&=\\bold{" + formatText(percOutput) + "\\%}";
            return "$\\begin{aligned}" + equi0 + equi1 + "&\\downarrow\\\\[1em]" + equis1 + equis2 + finalRes + "\\end{aligned}$";
        }
    }
}
