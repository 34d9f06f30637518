/*
 * Adds sales tax to a net price or extracts it from a gross price, depending on the method
 * spinner. calculate reads the price, the tax rate and the spinner position, then writes both the
 * tax and the resulting price; it runs on input edits and on spinner selection. The tax rate
 * persists between visits: onViewCreated reads it from the screen's preferences under "tax", and
 * onPause writes the current value back. This makes the rate the one input that survives clearing.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance;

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
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

public class SalesTax extends ScreenFragment {

    private EditText priceInput;
    private EditText taxInput;
    private EditText taxOutput;
    private EditText priceOutput;
    private Spinner methodSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_finance_sales_tax, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        priceInput = view.findViewById(R.id.priceInput);
        taxInput = view.findViewById(R.id.taxInput);
        taxOutput = view.findViewById(R.id.taxOutput);
        priceOutput = view.findViewById(R.id.priceOutput);
        methodSpinner = view.findViewById(R.id.methodSpinner);

        // Restores the last saved tax rate. When nothing has been saved yet the value is NaN, and
        // formatNumber decides how that is shown.
        taxInput.setText(formatNumber(AppSettings.ScreenPrefs.getFloatOrDefault(getScreen(), "tax", Float.NaN)));

        // Selecting a method recomputes, because the same price and rate give different results
        // under the two methods.
        methodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                /* no-op */
            }
        });

        // The item order fixes the switch in calculate: position 0 adds tax and position 1
        // extracts it.
        List<String> items = new LinkedList<>();
        items.add(getString(R.string.sales_tax_add));
        items.add(getString(R.string.sales_tax_extract));

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        methodSpinner.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whatever the field holds is stored here and becomes the starting rate the next time the
        // view is created.
        AppSettings.ScreenPrefs.setFloat(getScreen(), "tax", (float) getValue(taxInput));
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{priceInput, taxInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{taxOutput, priceOutput};
    }

    @Override
    protected boolean isInputEmpty() {
        // only the price field is relevant here
        return TextUtils.isEmpty(priceInput.getText());
    }

    /**
     * Only the price is cleared, so the saved tax rate carries over to the next calculation.
     */
    @Override
    public void clearInputs() {
        priceInput.setText("");
    }

    @Override
    protected void onInputChanged(EditText input) {
        calculate();
    }

    private void calculate() {
        double price = getValue(priceInput);
        double rate = getValue(taxInput);
        int method = methodSpinner.getSelectedItemPosition();

        double tax = 0;
        double amount = 0;

        // Any other position, such as the spinner's invalid position when nothing is selected,
        // skips both cases and shows 0 for both outputs.
        switch (method) {
            case 0:
                // add tax to given price
                tax = price * rate / 100;
                amount = price + tax;
                break;

            case 1:
                // extract tax from given price
                amount = price / (rate / 100 + 1);
                tax = price - amount;
                break;
        }

        priceOutput.setText(formatNumber(amount));
        taxOutput.setText(formatNumber(tax));
    }

}
