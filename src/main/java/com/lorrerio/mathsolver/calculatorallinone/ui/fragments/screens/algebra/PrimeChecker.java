/*
 * Reports whether one entered number is prime, lists its prime factors with exponents and shows
 * the next prime after it. On each input change the value is read on the calling thread, and the
 * checks run inside runInBackground using Apache Commons Math Primes. The resulting PrimeResult,
 * or null, reaches onResult, which fills the two outputs and sets the icon and label.
 * PrimeResult's defaults stand in for any check that is skipped.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import org.apache.commons.math3.primes.Primes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * The type argument PrimeResult is what runInBackground's provider returns and what onResult
 * receives.
 */
public class PrimeChecker extends ScreenFragment<PrimeChecker.PrimeResult> {

    private EditText valueInput;
    private EditText factorsOutput;
    private EditText nextOutput;

    private ImageView resultIcon;
    private TextView resultLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_prime_checker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        valueInput = view.findViewById(R.id.valueInput);
        factorsOutput = view.findViewById(R.id.factorsOutput);
        nextOutput = view.findViewById(R.id.nextOutput);

        resultIcon = view.findViewById(R.id.resultIcon);
        resultLabel = view.findViewById(R.id.resultLabel);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{valueInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{ factorsOutput, nextOutput };
    }

    @Override
    protected void onValueSelected(int viewId, double value) {
        // Negative or fractional entries become non-negative whole numbers before the base screen
        // handles them, for example -9.5 becomes 10. NaN is kept.
        super.onValueSelected(viewId, Double.isNaN(value) ? value : Math.abs(Math.floor(value)));
    }

    @Override
    protected void onInputChanged(EditText input) {
        // The value is read here and captured as final, so provide() works on the input as it was
        // when the request was made.
        final double value = getValue(valueInput);

        runInBackground(new ResultFragment.ResultProvider<PrimeResult>() {
            @Override
            public PrimeResult provide() {
                // The checks work on ints: from Integer.MAX_VALUE up, the cast would saturate and
                // the next prime would not fit, so such values count as no valid input.
                if (!Double.isNaN(value) && value < Integer.MAX_VALUE) {
                    PrimeResult result = new PrimeResult();

                    // The int cast truncates.
                    result.isPrime = Primes.isPrime((int) value);
                    // Primes.nextPrime gives the smallest prime at or above its argument, so a
                    // prime is first raised by one. 7 asks for nextPrime(8) and gets 11, and 8
                    // also gets 11. Negative values skip this and keep NaN.
                    if (value >= 0)
                        result.nextPrime = Primes.nextPrime((int) (result.isPrime ? value + 1 : value));

                    // Below 2 there are no prime factors, so the list stays empty and
                    // formatFactors shows "-". For 12 the list is [2, 2, 3].
                    if (value >= 2)
                        result.factors = Primes.primeFactors((int) value);

                    return result;
                }

                // A null result stands for "no valid input", which onResult renders as the
                // dimmed, cleared state.
                return null;
            }
        });
    }

    @Override
    protected void onResult(PrimeResult result) {
        // With a result, the icon and label go back to full opacity, undoing the 0.25 dimming of
        // the null branch.
        if (result != null) {
            factorsOutput.setText(formatFactors(result.factors));
            nextOutput.setText(formatNumber(result.nextPrime));

            resultIcon.setAlpha(1f);
            resultLabel.setAlpha(1f);
            resultIcon.setImageDrawable(ResourceHelper.getDrawable(result.isPrime ? R.drawable.vector_checked : R.drawable.vector_cancel));
            resultLabel.setText(result.isPrime ? R.string.prime_yes : R.string.prime_no);
        }
        else {
            factorsOutput.setText("");
            nextOutput.setText("");

            resultIcon.setAlpha(0.25f);
            resultLabel.setAlpha(0.25f);
            resultIcon.setImageDrawable(ResourceHelper.getDrawable(R.drawable.vector_cancel));
            resultLabel.setText(R.string.prime_no);
        }
    }

    /**
     * Turns the sorted factor list into base-and-exponent pairs joined by " × ". For 12 ([2, 2,
     * 3]) this gives 2 with exponent 2 × 3 with exponent 1, and every exponent is shown, including
     * 1.
     */
    private CharSequence formatFactors(List<Integer> factors) {
        if (!factors.isEmpty()) {
            // Prepare the factor and power pairs
            Map<Integer, Integer> analysedFactors = new TreeMap<>();
            for (int factor : factors)
                analysedFactors.put(factor, analysedFactors.containsKey(factor) ? analysedFactors.get(factor) + 1 : 1);

            // Prepare the pretty string
            SpannableStringBuilder b = new SpannableStringBuilder();
            List<Map.Entry<Integer, Integer>> analysedFactorsEntries = new LinkedList<>(analysedFactors.entrySet());
            int size = analysedFactorsEntries.size();
            for (int i = 0; i < size; i++) {
                b.append(formatNumber(analysedFactorsEntries.get(i).getKey()));

                // start marks where the exponent text begins, so the two spans cover only the
                // exponent and not the base.
                int start = b.length();
                b.append(formatNumber(analysedFactorsEntries.get(i).getValue()));
                // EXCLUSIVE_EXCLUSIVE stops text appended later, such as the " × " separator, from
                // taking on the superscript.
                b.setSpan(new SuperscriptSpan(), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                b.setSpan(new RelativeSizeSpan(0.8f), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appends the separator only between pairs, never after the last one.
                if (i != size - 1)
                    b.append(" \u00d7 ");
            }

            return b;
        }

        return "-";
    }

    /**
     * Defaults are what the UI shows for any step provide() skips: not prime, NaN next prime and
     * no factors.
     */
    public class PrimeResult {

        private boolean isPrime = false;
        private double nextPrime = Double.NaN;
        private List<Integer> factors = new ArrayList<>();

    }

}
