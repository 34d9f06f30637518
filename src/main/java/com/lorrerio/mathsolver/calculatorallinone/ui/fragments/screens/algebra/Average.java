/*
 * Computes three means of a list of numbers and shows them with a LaTeX working. The parent screen
 * delivers the parsed values to onValuesChanged, which needs at least two. It totals them in one
 * pass, writes the three output fields and passes an AverageSolution holding those totals to
 * showSolution. That solution's getResult later prints the same totals but reads the formatted
 * means back from the output fields, so what it prints follows whatever those fields show when it
 * runs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ChainedValueInputScreen;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SolutionScreenFragment;

import java.util.List;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Shows the arithmetic, geometric and harmonic means of the chained input values. With the
 * example values 5, -3, 12 the arithmetic mean is 14 / 3 ≈ 4.667 and the harmonic mean is
 * 3 / (0.2 - 0.3333 + 0.0833) = 3 / -0.05 = -60.
 */
public class Average extends ChainedValueInputScreen {
    /**
     * Returned as is by getExampleValues; the worked numbers in the class comment come from these
     * three values.
     */
    private static final String[] exampleValues = new String[]{"5", "-3", "12"};

    private EditText arithmeticOutputView;
    private EditText geometricOutputView;
    private EditText harmonicOutputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_average, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arithmeticOutputView = view.findViewById(R.id.arithmeticOutput);
        geometricOutputView = view.findViewById(R.id.geometricOutput);
        harmonicOutputView = view.findViewById(R.id.harmonicOutput);

        // The three output fields are found before bindViews is called, so any call to
        // getResultInputs or onValuesChanged made from there sees them set.
        bindViews(view);
    }

    @Override
    protected String[] getExampleValues() {
        return exampleValues;
    }

    @Override
    protected EditText[] getResultInputs() {
        // Order is arithmetic, geometric, harmonic; a new array is built from the current fields
        // on each call.
        return new EditText[]{arithmeticOutputView, geometricOutputView, harmonicOutputView};
    }

    @Override
    protected void onValuesChanged(List<Double> values) {
        // With zero or one value no mean is shown: the else branch empties all three outputs and
        // passes null to showSolution.
        if (values.size() > 1) {
            double sum = 0;
            // count is a double so that sum / count and 1 / count divide in floating point; as an
            // int, 1 / count would be 0 for three values and the geometric mean would always be
            // product^0 = 1.
            double count = 0;
            double reciprocalSum = 0;
            // The starting 0 is never multiplied in: on the first pass count is still 0, so the
            // product is replaced by the first value.
            double product = 0;
            for (Double value : values) {
                sum += value;
                // A zero value gives 1 / 0 = Infinity, so for 2 and 0 the sum is Infinity and the
                // harmonic mean comes out as 2 / Infinity = 0.
                reciprocalSum += 1 / value;
                // For 5, -3, 12 the product goes 5, -15, -180.
                product = count == 0 ? value : product * value;
                count++;
            }
            // Math.pow returns NaN for a negative product with a fractional exponent. The example
            // values give product -180 and exponent 1/3.
            double geometricMean = Math.pow(product, 1 / count);

            arithmeticOutputView.setText(formatNumber(sum / count));
            geometricOutputView.setText(formatNumber(geometricMean));
            harmonicOutputView.setText(formatNumber(count / reciprocalSum));

            // The arithmetic output's text decides whether a solution is built; when it is empty,
            // null is passed instead.
            if (!TextUtils.isEmpty(arithmeticOutputView.getText())) {
                showSolution(new AverageSolution(values, count, sum, product, reciprocalSum));
            } else {
                showSolution(null);
            }
        } else {
            arithmeticOutputView.setText("");
            geometricOutputView.setText("");
            harmonicOutputView.setText("");
            showSolution(null);
        }
    }

    /**
     * Keeps the values and running totals from onValuesChanged so that the step-by-step LaTeX can
     * print the same intermediate numbers.
     */
    private class AverageSolution extends SolutionScreenFragment.SolutionFormatter {
        /**
         * Totals as they stood when the values changed; the formatted means are not kept here and
         * are read from the output fields instead.
         */
        private List<Double> values;
        private double sum;
        private double product;
        private double count;
        private double reciprocalSum;

        private AverageSolution(List<Double> values, double count, double sum, double product, double reciprocalSum) {
            this.values = values;
            this.count = count;
            this.sum = sum;
            this.product = product;
            this.reciprocalSum = reciprocalSum;
        }

        @Override
        public String getTitle() {
            return ResourceHelper.getString(R.string.screen_algebra_average);
        }

        @Override
        public String getResult() {
            StringBuilder result = new StringBuilder();

            result.append("$\\begin{aligned}");
            result.append(formatResource(R.string.common_values));
            result.append("&=\\begin{Bmatrix}");
            // count equals values.size(), so i visits every value.
            for (int i = 0; i < count; i++) {
                result.append(formatNumber(values.get(i)));
                // Three values per row: a row break follows every third value, a column separator
                // follows the others and nothing follows the last, so five values give v1&v2&v3, a
                // row break, then v4&v5.
                result.append(i != count - 1 ? (i + 1) % 3 == 0 ? "\\\\" : "&" : "");
            }
            result.append("\\end{Bmatrix}\\\\[1em]");
            result.append("&\\downarrow\\\\[1em]");

            // Arithmetic mean
            result.append(formatResource(R.string.average_arithmetic));
            result.append("&=\\frac{x_1+x_2+\\cdots+x_n}{n}\\\\[1em]");
            result.append("&=\\frac{");
            // Up to three values are written out in full; four or more are shortened to the first
            // two, a \cdots and the last, so six values print x1+x2+\cdots+x6 with their numbers.
            if (count < 4) {
                for (int i = 0; i < count; i++) {
                    result.append(formatNumber(values.get(i), i != 0));
                    result.append(i != count - 1 ? "+" : "");
                }
            } else {
                result.append(formatNumber(values.get(0)) + "+");
                result.append(formatNumber(values.get(1), true));
                result.append("+\\cdots+");
                result.append(formatNumber(values.get((int) (count - 1)), true));
            }
            result.append("}{" + formatNumber(count) + "}\\\\[1em]");
            result.append("&=\\frac{" + formatNumber(sum) + "}{" + formatNumber(count) + "}\\\\[1em]");
            // The bold result is the output field's text at the moment getResult runs, not a value
            // stored in this object.
            result.append("&=\\bold{" + formatText(arithmeticOutputView) + "}\\\\[1em]");

            // Geometric mean
            result.append(formatResource(R.string.average_geometric));
            result.append("&=\\sqrt[n]{{x_1}\\times{x_2}\\times\\cdots\\times{x_n}}\\\\[1em]");
            result.append("&=\\sqrt[" + formatNumber(count) + "]{");
            if (count < 4) {
                for (int i = 0; i < count; i++) {
                    result.append(formatNumber(values.get(i), i != 0));
                    result.append(i != count - 1 ? "\\times" : "");
                }
            } else {
                result.append(formatNumber(values.get(0)) + "\\times");
                result.append(formatNumber(values.get(1), true));
                result.append("\\times\\cdots\\times");
                result.append(formatNumber(values.get((int) (count - 1)), true));
            }
            result.append("}\\\\[1em]");
            result.append("&=\\sqrt[" + formatNumber(count) + "]{" + formatNumber(product) + "}\\\\[1em]");
            // An empty geometric output field is printed as the letter i instead of as empty text.
            result.append("&=\\bold{" + (!TextUtils.isEmpty(geometricOutputView.getText()) ? formatText(geometricOutputView) : "i")
                    + "}\\\\[1em]");

            // Harmonic mean
            result.append(formatResource(R.string.average_harmonic));
            result.append("&=\\frac{n}{\\frac{1}{x_1}+\\frac{1}{x_2}+\\cdots+\\frac{1}{x_n}}\\\\[1em]");
            result.append("&=\\frac{" + formatNumber(count) + "}{");
            if (count < 4) {
                for (int i = 0; i < count; i++) {
                    result.append("\\frac{1}{" + formatNumber(values.get(i)) + "}");
                    result.append(i != count - 1 ? "+" : "");
                }
            } else {
                result.append("\\frac{1}{" + formatNumber(values.get(0)) + "}+");
                result.append("\\frac{1}{" + formatNumber(values.get(1)) + "}");
                result.append("+\\cdots+");
                result.append("\\frac{1}{" + formatNumber(values.get((int) (count - 1))) + "}");
            }
            result.append("}\\\\[1em]");
            result.append("&=\\frac{" + formatNumber(count) + "}{" + formatNumber(reciprocalSum) + "}\\\\[1em]");
            result.append("&=\\bold{" + formatText(harmonicOutputView) + "}");
            result.append("\\end{aligned}$");

            return result.toString();
        }
    }
}
