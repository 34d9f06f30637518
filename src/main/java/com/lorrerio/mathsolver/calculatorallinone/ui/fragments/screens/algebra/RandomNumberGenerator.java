/*
 * Generates random whole numbers between two bounds, optionally without repeats, joined by a
 * separator the user types. The bounds, count, separator and uniqueness choice are restored from
 * per-screen preferences when the view is built and saved again in onPause. Any input change,
 * spinner pick or button tap calls generateNumbers. It reads the inputs on the calling thread and
 * hands the drawing to runInBackground. The joined string, or null on timeout, then reaches
 * onResult.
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
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RandomNumberGenerator extends ScreenFragment<String> implements View.OnClickListener {

    private EditText fromInput;
    private EditText toInput;
    private EditText countInput;
    private EditText separatorInput;
    private Spinner uniqueSpinner;
    private EditText resultOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_random_number_generator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fromInput = view.findViewById(R.id.fromInput);
        toInput = view.findViewById(R.id.toInput);

        countInput = view.findViewById(R.id.countInput);
        separatorInput = view.findViewById(R.id.separatorInput);
        uniqueSpinner = view.findViewById(R.id.uniqueSpinner);

        resultOutput = view.findViewById(R.id.resultOutput);

        List<String> spinnerItems = new LinkedList<>();
        // Position 0 means repeats allowed. Both generateNumbers and the saved "unique" int rely
        // on this order.
        spinnerItems.add(getString(R.string.common_no));
        spinnerItems.add(getString(R.string.common_yes));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        uniqueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            { generateNumbers(); }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }

        });
        uniqueSpinner.setAdapter(spinnerAdapter);

        view.findViewById(R.id.generateButton).setOnClickListener(this);

        // Restore saved preferences
        fromInput.setText(formatNumber(AppSettings.ScreenPrefs.getFloatOrDefault(getScreen(), "from", 1f)));
        toInput.setText(formatNumber(AppSettings.ScreenPrefs.getFloatOrDefault(getScreen(), "to", 10f)));
        countInput.setText(formatNumber(AppSettings.ScreenPrefs.getFloatOrDefault(getScreen(), "count", 1f)));
        separatorInput.setText(AppSettings.ScreenPrefs.getStringOrDefault(getScreen(), "separator", "; "));
        uniqueSpinner.setSelection(AppSettings.ScreenPrefs.getIntOrDefault(getScreen(), "unique", 0));

        // clearInputs only empties the result and refreshes the menu, so the restored inputs stay
        // in place.
        clearInputs();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Save preferences
        AppSettings.ScreenPrefs.setFloat(getScreen(), "from", (float) getValue(fromInput));
        AppSettings.ScreenPrefs.setFloat(getScreen(), "to", (float) getValue(toInput));
        AppSettings.ScreenPrefs.setFloat(getScreen(), "count", (float) getValue(countInput));
        AppSettings.ScreenPrefs.setString(getScreen(), "separator", separatorInput.getText().toString());
        AppSettings.ScreenPrefs.setInt(getScreen(), "unique", uniqueSpinner.getSelectedItemPosition());
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{ fromInput, toInput, countInput, separatorInput };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{ resultOutput };
    }

    /**
     * The separator is free text, so it is excluded from the calculator and from the separator
     * check that the numeric fields get.
     */
    @Override
    protected boolean allowsCalculator(int viewId) {
        return (viewId != R.id.separatorInput);
    }

    @Override
    protected boolean needsSeparatorCheck(int viewId) {
        return (viewId != R.id.separatorInput);
    }

    /**
     * Emptiness depends on the generated output, not on the inputs, which always hold restored
     * values.
     */
    @Override
    public boolean isInputEmpty() {
        return TextUtils.isEmpty(resultOutput.getText());
    }

    @Override
    public void clearInputs() {
        resultOutput.setText("");

        invalidateMenu();
    }

    @Override
    protected void onValueSelected(int viewId, double value) {
        // Count is floored, made positive and clamped to 1 to 1000, so -3.7 becomes 4 and 0.4
        // becomes 1. The bounds are only floored.
        if (viewId == R.id.countInput)
            super.onValueSelected(viewId, Double.isNaN(value) ? value : Math.min(1000, Math.max(1, Math.abs(Math.floor(value)))));
        else super.onValueSelected(viewId, Double.isNaN(value) ? value : Math.floor(value));
    }

    @Override
    protected void onInputChanged(EditText input) {
        generateNumbers();
    }

    @Override
    protected void onResult(String result) {
        resultOutput.setText(result);

        invalidateMenu();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.generateButton)
            generateNumbers();
    }

    private void generateNumbers() {
        // Bounds can be entered in either order: from 10 to 1 is treated as 1 to 10.
        final double from = Math.min(getValue(fromInput), getValue(toInput));
        final double to = Math.max(getValue(fromInput), getValue(toInput));
        final double count = getValue(countInput);
        final String separator = separatorInput.getText().toString();
        final boolean unique = (uniqueSpinner.getSelectedItemPosition() != 0);

        // Check if count is too high
        if (count > 1000) {
            countInput.setText(String.valueOf(1000));
            countInput.setSelection(countInput.getText().length());

            return;
        }

        // Proceed with generating
        runInBackground(new ResultFragment.ResultProvider<String>() {
            @Override
            public String provide() {
                long start = System.currentTimeMillis();
                List<Integer> results = new ArrayList<>();

                // Unique numbers need at least count distinct integers in the range, which holds
                // 'to - from + 1' values. For 1 to 10 the count may be up to 10. If there are too
                // few, results stays empty and the output is an empty string.
                if (!unique || count - 1 <= Math.abs(to - from)) {
                    for (int i = 0; i < count; i++) {
                        // Floor so that negative ranges stay uniform
                        int number = (int) Math.floor(from + (Math.random() * ((to - from) + 1)));
                        // A repeat is discarded and i-- retries the same slot. As the range fills
                        // up, retries grow and contains scans the whole list each time.
                        if (unique && results.contains(number))
                            i--;
                        else results.add(number);

                        // Check if computation has timed out
                        if (System.currentTimeMillis() - start > 3000)
                            return null;
                    }
                }

                StringBuilder output = new StringBuilder();

                // Puts the separator between numbers only, so 3, 7, 1 with "; " gives "3; 7; 1".
                for (int i = 0; i < results.size(); i++) {
                    output.append(results.get(i));
                    if (i != results.size() - 1)
                        output.append(separator);
                }

                return output.toString();
            }
        });
    }

}
