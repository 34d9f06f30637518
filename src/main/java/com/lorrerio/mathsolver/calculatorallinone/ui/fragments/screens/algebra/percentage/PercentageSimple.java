/*
 * Computes a given percentage of a value and shows the working as a LaTeX solution. percInput and
 * fromInput are read, and valueOutput receives from * percent / 100. onInputChanged writes the
 * result first, then updateSolutionButton offers a solution only if valueOutput has text, then the
 * hints are refreshed. PercentageSimpleSolution reads the fields only when getResult runs, so its
 * rows match the current text.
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

public class PercentageSimple extends SolutionScreenFragment {

    private EditText percInput;
    private EditText fromInput;
    private EditText valueOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_percentage_simple, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind 3 view
        percInput = view.findViewById(R.id.percInput);
        fromInput = view.findViewById(R.id.fromInput);
        valueOutput = view.findViewById(R.id.valueOutput);
    }


    @Override
    protected EditText[] getInputs() {
        return new EditText[]{percInput, fromInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{valueOutput};
    }

    @Override
    protected void onInputChanged(EditText source) {
        double percent = getValue(percInput);
        // Dividing by 100 turns the percentage into a fraction: 25% of 100 gives 100 * 0.25 = 25.
        double value = getValue(fromInput) * (percent / 100);
        // Written before updateSolutionButton, which tests this field's text.
        valueOutput.setText(formatNumber(value));

        // update solution
        updateSolutionButton();

        // update hints
        updateHints();
    }

    private void updateSolutionButton() {
        if (!TextUtils.isEmpty(valueOutput.getText())) {
            showSolution(new PercentageSimpleSolution());
        } else {
            showSolution(null);
        }
    }

    private void updateHints() {
        // While isInputEmpty reports true, the hints form one example: 25% of 100 is 25.
        boolean isHintsEnabled = isInputEmpty();
        percInput.setHint(isHintsEnabled ? "25" : "");
        fromInput.setHint(isHintsEnabled ? "100" : "");
        valueOutput.setHint(isHintsEnabled ? "25" : "");
    }

    private class PercentageSimpleSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getExpression() {
            return ResourceUtils.ResourceHelper.getString(R.string.screen_algebra_percentage);
        }

        @Override
        public String getTitle() {
            return ResourceUtils.ResourceHelper.getString(R.string.percentage_simple);
        }

        @Override
        public String getResult() {
            // Rows use a LaTeX aligned block: & aligns at the equals sign, \% prints a literal
            // percent sign, and the \\[1em] row break adds 1em of space.
            String equi0 = formatResource(R.string.common_percent) + "&=" + formatText(percInput) + "\\%\\\\[1em]";
            String equi1 = formatResource(R.string.common_from) + "&=" + formatText(fromInput) + "\\\\[1em]";
            // Symbolic row: the percentage over 100, times the from value.
            String equis1 = formatResource(R.string.common_value) + "&=" + "\\frac{" + formatText(percInput) + "}{100}\\times" + formatText(fromInput, true) + "\\\\[1em]";
            // Numeric row: the percentage already divided (25 becomes 0.25), recomputed from
            // percInput.
            String equis2 = "&=" + formatNumber(getValue(percInput) / 100) + "\\times" + formatText(fromInput, true) + "\\\\[1em]";
            // The bold result is valueOutput's text, the same value onInputChanged wrote.
            String finalRes = "&=\\bold{" + formatText(valueOutput) + "}";
            return "$\\begin{aligned}" + equi0 + equi1 + "&\\downarrow\\\\[1em]" + equis1 + equis2 + finalRes + "\\end{aligned}$";
        }
    }
}
