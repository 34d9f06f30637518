/*
 * Finds the two roots of ax² + bx + c = 0 with the quadratic formula and offers a derivation. Each
 * input change reads a, b and c, computes delta = b² − 4ac and writes x1 and x2. It then calls the
 * private showSolution(double), which passes a QuadraticSolution holding that delta to the
 * inherited showSolution when both root fields have text, and finally updates the hints. The
 * provider builds its LaTeX steps from the typed coefficient text together with numbers computed
 * again from the fields.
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
 * A screen that allows you to calculate quadratic equations.
 */
public class QuadraticEquation extends SolutionScreenFragment {

    private EditText aCoefficientInput;
    private EditText bCoefficientInput;
    private EditText cCoefficientInput;

    private EditText x1Output;
    private EditText x2Output;

    public QuadraticEquation() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_equation_quadratic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find inputs
        this.aCoefficientInput = view.findViewById(R.id.aInput);
        this.bCoefficientInput = view.findViewById(R.id.bInput);
        this.cCoefficientInput = view.findViewById(R.id.cInput);

        // Find outputs
        this.x1Output = view.findViewById(R.id.x1Output);
        this.x2Output = view.findViewById(R.id.x2Output);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{this.aCoefficientInput, this.bCoefficientInput, this.cCoefficientInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{this.x1Output, this.x2Output};
    }

    @Override
    protected void onInputChanged(EditText inputField) {
        double aCoefficient = getValue(this.aCoefficientInput);
        double bCoefficient = getValue(this.bCoefficientInput);
        double cCoefficient = getValue(this.cCoefficientInput);
        // Example: a = 1, b = −3, c = 2 give delta = 9 − 8 = 1, so x1 = (3 + 1) / 2 = 2 and x2 =
        // (3 − 1) / 2 = 1.
        double delta = bCoefficient * bCoefficient - 4 * aCoefficient * cCoefficient;
        double x1 = (-bCoefficient + Math.sqrt(delta)) / (2 * aCoefficient);
        double x2 = (-bCoefficient - Math.sqrt(delta)) / (2 * aCoefficient);
        this.x1Output.setText(this.formatNumber(x1));
        this.x2Output.setText(this.formatNumber(x2));
        // A double argument selects the private overload below, not the inherited method that
        // takes a provider.
        this.showSolution(delta);
        this.updateHints();
    }

    /**
     * Sets the solution provider for the given delta once both roots are shown.
     *
     * @param delta Current delta.
     */
    private void showSolution(double delta) {
        // A null argument cannot bind to the double overload, so both branches call the inherited
        // method. A provider is passed only when both root fields have text.
        if (!TextUtils.isEmpty(this.x1Output.getText()) && !TextUtils.isEmpty(this.x2Output.getText()))
            this.showSolution(new QuadraticSolution(delta));
        else
            this.showSolution(null);
    }

    /**
     * Updates the hints of the x1 & x2 fields.
     */
    private void updateHints() {
        // getInputs builds a new array on each call. The loop stops at the first empty
        // coefficient.
        boolean areFieldsFull = true;
        for (EditText input : this.getInputs()) {
            if (TextUtils.isEmpty(input.getText())) {
                areFieldsFull = false;
                break;
            }
        }
        // The hint is set only when all three coefficients have text, and null clears it
        // otherwise.
        this.x1Output.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
        this.x2Output.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
    }

    /**
     * Allows you to solve a quadratic equation.
     */
    private class QuadraticSolution extends SolutionFormatter {

        /**
         * Delta is fixed when the provider is built, while a, b and c are read again from the
         * fields in getResult. The two stay consistent only because onInputChanged builds a
         * new provider on every change.
         */
        private double discriminant;

        public QuadraticSolution(double discriminant) {
            super();
            this.discriminant = discriminant;
        }

        @Override
        public String getTitle() {
            return QuadraticEquation.this.getString(R.string.screen_algebra_equation_solver);
        }

        @Override
        public String getExpression() {
            return QuadraticEquation.this.getString(R.string.equation_quadratic_equation);
        }

        @Override
        public String getResult() {
            StringBuilder builder = new StringBuilder();

            // a, b and c are read again here for the numeric middle steps, while the symbolic
            // steps use the field text as typed.
            double a = QuadraticEquation.this.getValue(QuadraticEquation.this.aCoefficientInput);
            double b = QuadraticEquation.this.getValue(QuadraticEquation.this.bCoefficientInput);
            double c = QuadraticEquation.this.getValue(QuadraticEquation.this.cCoefficientInput);

            // ax^2 + bx + c = 0
            builder.append("$\\begin{aligned}");
            builder.append(this.formatText(QuadraticEquation.this.aCoefficientInput)).append("x^2").append("+").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true)).append("x")
                    .append("+").append(this.formatText(QuadraticEquation.this.cCoefficientInput, true)).append("&=0\\\\[1em]");
            builder.append("&\\downarrow\\\\[1em]");

            // Delta = b^2 - 4ac
            builder.append("\\Delta").append("&=").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true)).append("^2").append("-(")
                    .append("4").append("\\times").append(this.formatText(QuadraticEquation.this.aCoefficientInput, true)).append("\\times")
                    .append(this.formatText(QuadraticEquation.this.cCoefficientInput, true)).append(")\\\\[1em]");
            // With a = 1, b = −3, c = 2, this row shows b² = 9 and 4ac = 8 before the bold delta
            // of 1 on the next row.
            builder.append("&=").append(this.formatNumber(b * b)).append("-").append(this.formatNumber(4 * a * c, true)).append("\\\\[1em]");
            builder.append("&=\\bold{").append(this.formatNumber(this.discriminant)).append("}\\\\[1em]");

            // x1 = (-b + Sqrt(Delta)) / 2a
            builder.append("&\\downarrow\\\\[1em]");
            builder.append("x_1").append("&=\\frac{").append("-").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true))
                    .append("+\\sqrt{").append(this.formatNumber(this.discriminant)).append("}}{")
                    .append("2").append("\\times").append(this.formatText(QuadraticEquation.this.aCoefficientInput, true)).append("}\\\\[1em]");
            builder.append("&=\\frac{").append("-").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true))
                    .append("+").append(this.formatNumber(Math.sqrt(this.discriminant))).append("}{")
                    .append(this.formatNumber(2 * a)).append("}\\\\[1em]");
            // The numerator is worked out in one step. In the example it is 3 + 1 = 4, over 2a =
            // 2.
            builder.append("&=\\frac{").append(this.formatNumber(-b + Math.sqrt(this.discriminant)))
                    .append("}{").append(this.formatNumber(2 * a)).append("}\\\\[1em]");
            // The final value is copied from the x1 field, so it matches the root shown on screen
            // and is not computed again.
            builder.append("&=\\bold{").append(this.formatText(QuadraticEquation.this.x1Output)).append("}\\\\[1em]");

            // x2 = (-b - Sqrt(Delta)) / 2a
            builder.append("&\\downarrow\\\\[1em]");
            builder.append("x_2").append("&=\\frac{").append("-").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true))
                    .append("-\\sqrt{").append(this.formatNumber(this.discriminant)).append("}}{")
                    .append("2").append("\\times").append(this.formatText(QuadraticEquation.this.aCoefficientInput, true)).append("}\\\\[1em]");
            builder.append("&=\\frac{").append("-").append(this.formatText(QuadraticEquation.this.bCoefficientInput, true))
                    .append("-").append(this.formatNumber(Math.sqrt(this.discriminant))).append("}{")
                    .append(this.formatNumber(2 * a)).append("}\\\\[1em]");
            // The same numerator with the root subtracted. In the example it is 3 − 1 = 2, over 2.
            builder.append("&=\\frac{").append(this.formatNumber(-b - Math.sqrt(this.discriminant)))
                    .append("}{").append(this.formatNumber(2 * a)).append("}\\\\[1em]");
            // As with x1, the bold result reuses the text of the x2 field.
            builder.append("&=\\bold{").append(this.formatText(QuadraticEquation.this.x2Output)).append("}\\\\[1em]");

            builder.append("\\end{aligned}$");
            return builder.toString();
        }

    }

}
