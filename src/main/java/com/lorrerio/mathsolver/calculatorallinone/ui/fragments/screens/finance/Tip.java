/*
 * Splits a bill plus a tip among a number of people. onInputChanged takes the tip as a percentage
 * of the bill, adds it to get the total, and divides the total by the head count. The tip
 * percentage is read from the screen's preferences under "tip" in onViewCreated, with 15 when none
 * is stored. It is written back in onPause, so it outlasts clearing.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

public class Tip extends ScreenFragment {

    private EditText billInput;
    private EditText peopleInput;
    private EditText tipInput;
    private EditText tipOutput;
    private EditText billOutput;
    private EditText costOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_finance_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        billInput = view.findViewById(R.id.billInput);
        peopleInput = view.findViewById(R.id.peopleInput);
        tipInput = view.findViewById(R.id.tipInput);
        tipOutput = view.findViewById(R.id.tipOutput);
        billOutput = view.findViewById(R.id.billOutput);
        costOutput = view.findViewById(R.id.costOutput);

        tipInput.setText(formatNumber(AppSettings.ScreenPrefs.getFloatOrDefault(getScreen(), "tip", 15f)));
    }

    @Override
    public void onPause() {
        super.onPause();
        AppSettings.ScreenPrefs.setFloat(getScreen(), "tip", (float) getValue(tipInput));
    }

    @Override
    protected boolean isInputEmpty() {
        // Counts as empty only when both the bill and the people fields are blank; the tip field
        // is never considered.
        return TextUtils.isEmpty(billInput.getText()) && TextUtils.isEmpty(peopleInput.getText());
    }

    @Override
    public void clearInputs() {
        // The tip field is left alone so the saved percentage stays in place for the next bill.
        billInput.setText("");
        peopleInput.setText("");
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] { billInput, peopleInput, tipInput };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[] { tipOutput, billOutput, costOutput };
    }

    @Override
    protected void onInputChanged(EditText input) {
        double bill = getValue(billInput);
        double people = getValue(peopleInput);
        // Example: a bill of 80 with a tip of 15 gives a tip of 12 and a total of 92; with 4
        // people, each pays 23.
        double tip = getValue(tipInput) / 100 * bill;
        double total = bill + tip;
        tipOutput.setText(formatNumber(tip));
        billOutput.setText(formatNumber(total));
        // The division is in doubles, so 0 people yields an infinite or NaN value instead of an
        // exception, and formatNumber decides how that is shown.
        costOutput.setText(formatNumber(total / people));
    }

}
