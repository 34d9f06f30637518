/*
 * Computes a discounted price from an initial value and a discount percentage, filling in the
 * discount amount and the final value and building a step-by-step LaTeX solution. onViewCreated
 * binds the four fields, which every later method reads. Each onInputChanged call recomputes both
 * results, then refreshes the solution offer, then the placeholder hints. The inner
 * DiscountSolution stores no numbers and reads the fields only when getResult is called.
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

public class Discount extends SolutionScreenFragment {

    private EditText initValue;
    private EditText discPerc;
    private EditText finalValue;
    private EditText discValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_percentage_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind 4 views
        initValue = view.findViewById(R.id.initValue);
        discPerc = view.findViewById(R.id.discPerc);
        finalValue = view.findViewById(R.id.finalValue);
        discValue = view.findViewById(R.id.discValue);
    }


    @Override
    protected EditText[] getInputs() {
        return new EditText[]{initValue, discPerc};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{finalValue, discValue};
    }

    @Override
    protected void onInputChanged(EditText source) {
        double initial = getValue(initValue);
        // Turns the percentage into an amount of the initial value: 25 and 100 give 25 / 100 * 100
        // = 25, so the final value is 100 - 25 = 75.
        double discount = getValue(discPerc) / 100 * initial;
        // Both results are written before updateSolutionButton runs, because that method decides
        // from finalValue's text.
        finalValue.setText(formatNumber(initial - discount));
        discValue.setText(formatNumber(discount));

        // update solution
        updateSolutionButton();

        // update hints
        updateHints();
    }

    private void updateSolutionButton() {
        // Each change creates a new DiscountSolution; it reads the fields when asked, so no stale
        // numbers are kept.
        if (!TextUtils.isEmpty(finalValue.getText())) {
            showSolution(new DiscountSolution());
        } else {
            showSolution(null);
        }
    }

    private void updateHints() {
        // Hints show only while isInputEmpty reports true, and they form one consistent example:
        // 25% off 100 is a discount of 25, leaving 75.
        boolean isHintsEnabled = isInputEmpty();
        initValue.setHint(isHintsEnabled ? "100" : "");
        discPerc.setHint(isHintsEnabled ? "25" : "");
        finalValue.setHint(isHintsEnabled ? "75" : "");
        discValue.setHint(isHintsEnabled ? "25" : "");
    }

    /**
     * As an inner class it reads the enclosing fragment's fields directly.
     */
    private class DiscountSolution extends SolutionScreenFragment.SolutionFormatter {
        @Override
        public String getExpression() {
            return ResourceUtils.ResourceHelper.getString(R.string.screen_algebra_percentage);
        }

        @Override
        public String getTitle() {
            return ResourceUtils.ResourceHelper.getString(R.string.percentage_discount);
        }

        @Override
        public String getResult() {
            // Each string is one row of a LaTeX aligned block: & sets the alignment point at the
            // equals sign, and the \\[1em] row break adds 1em of space.
            String equi0 = formatResource(R.string.common_initial_value) + "&=" + formatText(initValue) + "\\\\[1em]";
            String equis1 = formatResource(R.string.percentage_discount) + "&=" + formatText(discPerc) + "\\%\\\\[1em]";
            String equis2 = formatResource(R.string.percentage_discount) + "&=" + "\\frac{" + formatText(discPerc) + "}{100}\\times" + formatText(initValue, true) + "\\\\[1em]";
            // Shows the percentage already divided by 100 (25 becomes 0.25) before the bold amount
            // taken from discValue.
            String equis3 = "&=" + formatNumber(getValue(discPerc) / 100) + "\\times" + formatText(initValue, true) + "\\\\[1em]";
            String equis4 = "&=\\bold{" + formatText(discValue) + "}\\\\[1em]";
            String finalRes = formatResource(R.string.common_final_value) + "&=" + formatText(initValue) + "-" + formatText(discValue, true) + "\\\\[1em]" + "&=\\bold{" + formatText(finalValue) + "}";
            // Wraps the rows in $ and an aligned environment, with down-arrow rows separating the
            // given values, the discount working and the final subtraction.
            return "$\\begin{aligned}" + equi0 + equis1 + "&\\downarrow\\\\[1em]" + equis2 + equis3 + equis4 + "&\\downarrow\\\\[1em]" + finalRes + "\\end{aligned}$";
        }
    }
}
