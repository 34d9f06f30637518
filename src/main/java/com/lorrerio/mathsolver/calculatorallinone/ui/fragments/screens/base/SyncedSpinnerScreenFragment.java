/*
 * Keeps several spinners on the same position. All of them share this fragment as their listener,
 * so choosing an item in one moves the rest. The screen has no text inputs: it counts as empty
 * while the first spinner sits at position 0, and clearing moves that spinner back to 0.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import libs.common.debug.Preconditions;

public abstract class SyncedSpinnerScreenFragment extends ScreenFragment implements AdapterView.OnItemSelectedListener {

    private List<Spinner> spinners;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinners = new ArrayList<>();
    }

    @Override
    protected EditText[] getInputs() {
        return NO_INPUTS;
    }

    @Override
    protected EditText[] getResultInputs() {
        return NO_INPUTS;
    }

    @Override
    protected boolean isInputEmpty() {
        // A screen with no spinners counts as empty.
        return spinners.isEmpty() || spinners.get(0).getSelectedItemPosition() == 0;
    }

    @Override
    protected void clearInputs() {
        if (!spinners.isEmpty()) {
            // This selection change fires onItemSelected, which then moves the other spinners to 0
            // as well.
            spinners.get(0).setSelection(0);
        }
    }

    @Override
    protected void onInputChanged(EditText input) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The position comes from the spinner that fired the event, and it is applied to every
        // spinner in the list.
        int position = adapterView.getSelectedItemPosition();

        for (Spinner spinner : spinners) {
            // Only a spinner at another position is moved, so the listener it fires does not
            // recurse (some hosts fire it even for an unchanged position).
            if (spinner.getSelectedItemPosition() != position) {
                spinner.setSelection(position);
            }
            invalidateMenu();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    protected void addSpinner(View view, int resId, String[] chainedValues) {
        // Every spinner must have the same number of items, so that a shared position is valid in
        // each one. For example, if the first spinner has 3 values, adding one with 4 fails this
        // check.
        Preconditions.check(spinners.isEmpty() || spinners.get(0).getAdapter().getCount() == chainedValues.length,
            "Invalid value size");

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, chainedValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Spinner spinner = view.findViewById(resId);

        spinner.setOnItemSelectedListener(this);
        spinner.setAdapter(adapter);

        // Added to the list only after its adapter is set.
        spinners.add(spinner);
    }
}
