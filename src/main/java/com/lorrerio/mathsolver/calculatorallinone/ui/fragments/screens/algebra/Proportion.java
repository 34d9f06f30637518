/*
 * Solves a three-value proportion for x, either directly (a / b = c / x, so x = b·c / a) or
 * inversely (a·b = c·x, so x = a·b / c). The mode comes from a two-item spinner. recalculate runs
 * on any input change or spinner pick. It writes x first, then updates the swap button, the worked
 * solution and the hints. The swap button and the solution read the x text just written, so x must
 * be set before them. ProportionSolution renders the steps as LaTeX from the current field texts.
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

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SolutionScreenFragment;

import java.util.LinkedList;
import java.util.List;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class Proportion extends SolutionScreenFragment {

    private EditText aInput, bInput, cInput, xOutput;
    private Spinner typeSpinner;

    private View swapButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_proportion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        aInput = view.findViewById(R.id.aInput);
        bInput = view.findViewById(R.id.bInput);
        cInput = view.findViewById(R.id.cInput);

        xOutput = view.findViewById(R.id.xOutput);

        List<String> spinnerItems = new LinkedList<>();
        // Item order matters: isDirectProportion treats position 0 as direct and any other as
        // inverse.
        spinnerItems.add(getString(R.string.proportion_directly_proportional));
        spinnerItems.add(getString(R.string.proportion_indirectly_proportional));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner = view.findViewById(R.id.proportionSpinner);
        typeSpinner.setAdapter(spinnerAdapter);
        // Choosing another mode recomputes at once, so x, the solution and the hints follow the
        // new relation.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            { recalculate(); }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }

        });

        swapButton = view.findViewById(R.id.swapButton);
        // The swap click only rewrites the input fields. The new values reach x through whatever
        // those edits trigger.
        swapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            { swapInputs(); }

        });
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{ aInput, bInput, cInput };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{ xOutput };
    }

    @Override
    protected void onInputChanged(EditText input) {
        recalculate();
    }

    private void recalculate() {
        final double a = getValue(aInput);
        final double b = getValue(bInput);
        final double c = getValue(cInput);
        // Direct with 16, 9, 1920 gives 9·1920 / 16 = 1080. Inverse with 4, 2, 8 gives 4·2 / 8 =
        // 1. A zero a in direct mode, or a zero c in inverse mode, divides by zero in double
        // arithmetic.
        final double result = (isDirectProportion() ? (b * c) / a : (a * b) / c);

        xOutput.setText(formatNumber(result));

        updateSwapButton();
        updateSolution();
        updateHints();
    }

    /**
     * Moves c to a, x to b and a to c. After direct 16, 9, 1920 → 1080, the fields become 1920,
     * 1080, 16, whose x is 1080·16 / 1920 = 9. In inverse mode, 4, 2, 8 → 1 becomes 8, 1, 4, whose
     * x is 2.
     */
    private void swapInputs() {
        final String a = aInput.getText().toString();
        final String c = cInput.getText().toString();
        final String x = xOutput.getText().toString();

        aInput.setText(c);
        bInput.setText(x);
        cInput.setText(a);
    }

    /**
     * Disabled and half faded while x is empty, since a swap would then write an empty string into
     * b.
     */
    private void updateSwapButton() {
        final boolean isEnabled = !TextUtils.isEmpty(xOutput.getText());

        swapButton.setAlpha(isEnabled ? 1f : 0.5f);
        swapButton.setEnabled(isEnabled);
    }

    /**
     * A solution is shown only when x has text. Otherwise null is passed to showSolution.
     */
    private void updateSolution() {
        if (!TextUtils.isEmpty(xOutput.getText()))
            showSolution(new ProportionSolution());
        else showSolution(null);
    }

    private void updateHints() {
        final boolean isEmpty = isInputEmpty();
        final boolean isDirectProportion = isDirectProportion();

        // While the inputs are empty, the hints show a worked example for the current mode that
        // matches the results traced in recalculate. Otherwise the input hints are cleared and x
        // is hinted by the x sign.
        aInput.setHint(isEmpty ? (isDirectProportion ? "16" : "4") : "");
        bInput.setHint(isEmpty ? (isDirectProportion ? "9" : "2") : "");
        cInput.setHint(isEmpty ? (isDirectProportion ? "1920" : "8") : "");
        xOutput.setHint(isEmpty ? (isDirectProportion ? "1080" : "1") : getString(R.string.sign_x));
    }

    private boolean isDirectProportion() {
        return (typeSpinner.getSelectedItemPosition() == 0);
    }

    /**
     * getResult builds one LaTeX aligned block: the relation, a down arrow, x isolated, the
     * numerator multiplied out, and finally the x field's text in bold.
     */
    private class ProportionSolution extends SolutionFormatter {

        @Override
        public String getExpression() {
            return ResourceHelper.getString(R.string.screen_algebra_proportion);
        }

        @Override
        public String getTitle() {
            return ResourceHelper.getString(isDirectProportion() ? R.string.proportion_directly_proportional : R.string.proportion_indirectly_proportional);
        }

        @Override
        public String getResult() {
            StringBuilder builder = new StringBuilder();

            builder.append("$\\begin{aligned}");
            // The first row states the relation the mode solves: a / b = c / x directly,
            // a * b = c * x inversely.
            if (isDirectProportion())
                builder.append("\\frac{"+ formatText(aInput) +"}{"+ formatText(bInput) +"}&=\\frac{"+ formatText(cInput) +"}{" + formatResource(R.string.sign_x) + "}\\\\[1em]");
            else builder.append(formatText(aInput) +"\\times"+ formatText(bInput, true) +"&="+ formatText(cInput) +"\\times" + formatResource(R.string.sign_x) + "\\\\[1em]");
            builder.append("&\\downarrow\\\\[1em]");

            // These values feed only the multiplied-out numerator row. The bold final row copies
            // xOutput's text and does not recompute it.
            final double a = getValue(aInput);
            final double b = getValue(bInput);
            final double c = getValue(cInput);

            if (isDirectProportion()) {
                builder.append(formatResource(R.string.sign_x) +"&=\\frac{"+ formatText(bInput) +"\\times"+ formatText(cInput, true) +"}{"+ formatText(aInput) +"}\\\\[1em]");
                builder.append("&=\\frac{"+ formatNumber(b*c) +"}{"+ formatText(aInput) +"}\\\\[1em]");
            }
            else {
                builder.append(formatResource(R.string.sign_x) +"&=\\frac{"+ formatText(aInput) +"\\times"+ formatText(bInput, true) +"}{"+ formatText(cInput) +"}\\\\[1em]");
                builder.append("&=\\frac{"+ formatNumber(a*b) +"}{"+ formatText(cInput) +"}\\\\[1em]");
            }

            builder.append("&=\\bold{"+ formatText(xOutput) +"}");

            builder.append("\\end{aligned}$");

            return builder.toString();
        }

    }

}
