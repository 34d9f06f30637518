/*
 * Solves ax + b = 0 for x and offers a step-by-step derivation. On each input change it reads both
 * coefficients, writes x = −b / a to the output field, then passes a LinearSolution to
 * showSolution when that field has text and null otherwise. The provider builds its LaTeX from the
 * current text of the fields each time getResult runs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.equation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SolutionScreenFragment;

/**
 * A screen that allows you to calculate linear equations.
 */
public class LinearEquation extends SolutionScreenFragment {

    private EditText aCoefficientInput;
    private EditText bCoefficientInput;

    private EditText xOutput;

    public LinearEquation() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_equation_linear, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find inputs
        this.aCoefficientInput = view.findViewById(R.id.aInput);
        this.bCoefficientInput = view.findViewById(R.id.bInput);

        this.xOutput = view.findViewById(R.id.xOutput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{this.aCoefficientInput, this.bCoefficientInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{this.xOutput};
    }

    @Override
    protected void onInputChanged(EditText inputField) {
        double aCoefficient = getValue(this.aCoefficientInput);
        double bCoefficient = getValue(this.bCoefficientInput);
        // Example: a = 2 and b = 4 give x = −4 / 2 = −2.
        this.xOutput.setText(this.formatNumber(-bCoefficient / aCoefficient));
        this.updateSolutionButton();
    }

    /**
     * Configures the solution button.
     */
    private void updateSolutionButton() {
        // The text of the output field, not the inputs, decides whether a derivation is offered,
        // so whatever formatNumber writes there controls this branch.
        if (!TextUtils.isEmpty(this.xOutput.getText()))
            this.showSolution(new LinearSolution());
        else
            this.showSolution(null);
    }

    /**
     * Allows you to solve a linear equation.
     */
    private class LinearSolution extends SolutionFormatter {

        @Override
        public String getTitle() {
            return LinearEquation.this.getString(R.string.screen_algebra_equation_solver);
        }

        @Override
        public String getExpression() {
            return LinearEquation.this.getString(R.string.equation_linear_equation);
        }

        @Override
        public String getResult() {
            // Builds an aligned LaTeX block between $ signs. The & marks the alignment point at
            // each equals sign, and a double backslash followed by [1em] ends a row with extra
            // space.
            StringBuilder builder = new StringBuilder();

            // ax + b = 0
            builder.append("$\\begin{aligned}");
            // The coefficients are copied as typed from the input fields, so the steps show the
            // user's text and not parsed numbers.
            builder.append(this.formatText(LinearEquation.this.aCoefficientInput)).append("x+").append(this.formatText(LinearEquation.this.bCoefficientInput, true)).append("&=0\\\\[1em]");
            builder.append("&\\downarrow\\\\[1em]");

            // ax = -b
            builder.append(this.formatText(LinearEquation.this.aCoefficientInput)).append("x&=-").append(this.formatText(LinearEquation.this.bCoefficientInput, true)).append("\\\\[1em]");
            builder.append("&\\downarrow\\\\[1em]");

            // x = -b / a
            builder.append("x&=-\\frac{").append(this.formatText(LinearEquation.this.bCoefficientInput)).append("}{").append(this.formatText(LinearEquation.this.aCoefficientInput)).append("}\\\\[1em]");
            // The bold final line reuses the text of the output field, so it matches the answer
            // shown on screen.
            builder.append("&=\\bold{").append(this.formatText(LinearEquation.this.xOutput)).append("}");

            builder.append("\\end{aligned}$");
            return builder.toString();
        }

    }

}
