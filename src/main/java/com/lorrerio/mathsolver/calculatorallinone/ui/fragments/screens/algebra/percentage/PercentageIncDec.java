/*
 * Finds by what percentage a value changes from one number to another and shows the working as
 * LaTeX. fromInput and toInput are the inputs; percOutput receives to * 100 / from - 100, so a
 * positive result is an increase and a negative one a decrease. onInputChanged writes that result
 * before updateSolutionButton checks it, then refreshes the hints. PercentageIncDecSolution
 * rebuilds the formula from the fields' current text each time getResult runs.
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

public class PercentageIncDec extends SolutionScreenFragment {

    private EditText fromInput;
    private EditText toInput;
    private EditText percOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_percentage_inc_dec, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind 3 view
        fromInput = view.findViewById(R.id.fromInput);
        toInput = view.findViewById(R.id.toInput);
        percOutput = view.findViewById(R.id.percOutput);
    }


    @Override
    protected EditText[] getInputs() {
        return new EditText[]{fromInput, toInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{percOutput};
    }

    @Override
    protected void onInputChanged(EditText source) {
        double from = getValue(fromInput);
        // From 25 to 100 gives 100 * 100 / 25 - 100 = 400 - 100 = 300. With a from of 0 the double
        // division yields infinity or NaN, not an exception, and that value goes to formatNumber.
        double percentage = getValue(toInput) * 100 / from - 100;
        // Set before updateSolutionButton, which decides from this field's text.
        percOutput.setText(formatNumber(percentage));

        // update solution
        updateSolutionButton();

        // update hints
        updateHints();
    }

    private void updateSolutionButton() {
        if (!TextUtils.isEmpty(percOutput.getText())) {
            showSolution(new PercentageIncDecSolution());
        } else {
            showSolution(null);
        }
    }

    private void updateHints() {
        boolean isHintsEnabled = isInputEmpty();
        // The hints match the formula: going from 25 to 100 is a 300% change.
        fromInput.setHint(isHintsEnabled ? "25" : "");
        toInput.setHint(isHintsEnabled ? "100" : "");
        percOutput.setHint(isHintsEnabled ? "300" : "");
    }

    private class PercentageIncDecSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getExpression() {
            return ResourceUtils.ResourceHelper.getString(R.string.screen_algebra_percentage);
        }

        @Override
        public String getTitle() {
            return ResourceUtils.ResourceHelper.getString(R.string.percentage_inc_dec);
        }

        @Override
        public String getResult() {
            String equi0 = formatResource(R.string.common_from) + "&=" + formatText(fromInput) + "\\\\[1em]";
            String equi1 = formatResource(R.string.common_to) + "&=" + formatText(toInput) + "\\\\[1em]";
            // The symbolic row puts to * 100 over from, minus 100, in the same order as the
            // calculation in onInputChanged.
            String equis1 = formatResource(R.string.common_percentage) + "&=" + "\\frac{" + formatText(toInput) + "\\times100}{" + formatText(fromInput) + "}-100\\\\[1em]";
            // Second row multiplies out the numerator: to = 100 gives 10000 over the from value
            // 25.
            String equis2 = "&=\\frac{" + formatNumber(getValue(toInput) * 100) + "}{" + formatText(fromInput) + "}-100\\\\[1em]";
            // Third row performs the division (10000 / 25 = 400) and leaves only the subtraction
            // of 100; it is recomputed from the inputs, not read from percOutput.
            String equis3 = "&=" + formatNumber(getValue(toInput) * 100 / getValue(fromInput)) + "-100\\\\[1em]";
            // The last row shows percOutput's text in bold with a percent sign, e.g. 300%.
            String finalRes = "&=\\bold{" + formatText(percOutput) + "\\%}";
            return "$\\begin{aligned}" + equi0 + equi1 + "&\\downarrow\\\\[1em]" + equis1 + equis2 + equis3 + finalRes + "\\end{aligned}$";
        }
    }
}
