/*
 * Computes a raised value from an initial value and an increase percentage, filling in the
 * increase amount and the final value and building a step-by-step LaTeX solution. onViewCreated
 * binds the four fields that every later method reads. Each onInputChanged call recomputes both
 * results, then refreshes the solution offer, then the placeholder hints. IncreaseSolution holds
 * no numbers of its own and reads the fields only when getResult is called.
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

public class Increase extends SolutionScreenFragment {

    private EditText initValue;
    private EditText incrPerc;
    private EditText finalValue;
    private EditText incrValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_percentage_increase, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind 4 views
        initValue = view.findViewById(R.id.initValue);
        incrPerc = view.findViewById(R.id.incrPerc);
        finalValue = view.findViewById(R.id.finalValue);
        incrValue = view.findViewById(R.id.incrValue);
    }


    @Override
    protected EditText[] getInputs() {
        return new EditText[]{initValue, incrPerc};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{finalValue, incrValue};
    }

    @Override
    protected void onInputChanged(EditText source) {
        double initial = getValue(initValue);
        // Turns the percentage into an amount of the initial value: 25 and 100 give 25 / 100 * 100
        // = 25, so the final value is 100 + 25 = 125.
        double increase = getValue(incrPerc) / 100 * initial;
        // The results are set first because updateSolutionButton decides from finalValue's text.
        finalValue.setText(formatNumber(initial + increase));
        incrValue.setText(formatNumber(increase));

        // update solution
        updateSolutionButton();

        // update hints
        updateHints();
    }

    private void updateSolutionButton() {
        // A new IncreaseSolution is made on each change; since it reads the fields lazily, it
        // shows whatever they hold when displayed.
        if (!TextUtils.isEmpty(finalValue.getText())) {
            showSolution(new IncreaseSolution());
        } else {
            showSolution(null);
        }
    }

    private void updateHints() {
        // While isInputEmpty reports true, the hints show a consistent example: a 25% increase of
        // 100 adds 25, giving 125.
        boolean isHintsEnabled = isInputEmpty();
        initValue.setHint(isHintsEnabled ? "100" : "");
        incrPerc.setHint(isHintsEnabled ? "25" : "");
        finalValue.setHint(isHintsEnabled ? "125" : "");
        incrValue.setHint(isHintsEnabled ? "25" : "");
    }

    /**
     * Inner class, so it reads the fragment's fields directly instead of copying them.
     */
    private class IncreaseSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getExpression() {
            return ResourceUtils.ResourceHelper.getString(R.string.screen_algebra_percentage);
        }

        @Override
        public String getTitle() {
            return ResourceUtils.ResourceHelper.getString(R.string.percentage_increase);
        }

        @Override
        public String getResult() {
            // Each string is one row of a LaTeX aligned block: & aligns the rows at the equals
            // sign, and the \\[1em] row break adds 1em of vertical space.
            String equi0 = formatResource(R.string.common_initial_value) + "&=" + formatText(initValue) + "\\\\[1em]";
            String equis1 = formatResource(R.string.percentage_increase) + "&=" + formatText(incrPerc) + "\\%\\\\[1em]";
            String equis2 = formatResource(R.string.percentage_increase) + "&=" + "\\frac{" + formatText(incrPerc) + "}{100}\\times" + formatText(initValue, true) + "\\\\[1em]";
            // Shows the percentage divided by 100 (25 becomes 0.25), recomputed from incrPerc
            // rather than taken from a result field.
            String equis3 = "&=" + formatNumber(getValue(incrPerc) / 100) + "\\times" + formatText(initValue, true) + "\\\\[1em]";
            String equis4 = "&=\\bold{" + formatText(incrValue) + "}\\\\[1em]";
            String finalRes = formatResource(R.string.common_final_value) + "&=" + formatText(initValue) + "+" + formatText(incrValue, true) + "\\\\[1em]" + "&=\\bold{" + formatText(finalValue) + "}";
            // The down-arrow rows split the given values, the increase working and the final
            // addition.
            return "$\\begin{aligned}" + equi0 + equis1 + "&\\downarrow\\\\[1em]" + equis2 + equis3 + equis4 + "&\\downarrow\\\\[1em]" + finalRes + "\\end{aligned}$";
        }
    }
}
