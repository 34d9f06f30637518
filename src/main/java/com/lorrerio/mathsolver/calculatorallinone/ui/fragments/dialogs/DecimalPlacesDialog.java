/*
 * Seek-bar dialog that chooses how many decimal places numbers show. Bar progress is places minus
 * one, and each move retitles the dialog and reformats an example number. OK saves the count,
 * refreshes the calculator engine and sends it with code 2003; Cancel changes nothing.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.internal.math.NumberFormatter;

import libs.calculator.core.CalculatorEngine;
import libs.common.request.RequestService;

public class DecimalPlacesDialog extends DialogFragment
        implements DialogInterface.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Kept so onProgressChanged can retitle the dialog.
     */
    private Dialog dialog;
    private SeekBar seekBar;
    private TextView descView;

    @Override
    public Dialog onCreateDialog(Bundle state) {
        View content = getActivity().getLayoutInflater().
                inflate(R.layout.dialog_decimal_places, null, false);

        // After recreation, the bar position saved in onSaveInstanceState wins over the stored
        // preference.
        int decimalPlaces = (state != null) ?
                state.getInt("decimal_places") :
                AppSettings.AppPrefs.getDecimalPlaces();

        seekBar = content.findViewById(R.id.dialog_bar);
        // Example: 3 places gives progress 2; progress 0 means one place.
        seekBar.setProgress(decimalPlaces - 1);
        // Attached after setProgress, so the initial position does not call onProgressChanged
        // while dialog is still null.
        seekBar.setOnSeekBarChangeListener(this);

        descView = content.findViewById(R.id.dialog_desc);
        descView.setText(buildExample());

        dialog = new AlertDialog.Builder(getActivity()).setTitle(buildTitle()).
                setView(content).
                setNegativeButton(R.string.common_cancel, null).
                setPositiveButton(android.R.string.ok, this).
                create();
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the bar position, not the preference, so an unconfirmed drag survives recreation.
        outState.putSerializable("decimal_places", getDecimalPlaces());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int decimalPlaces = getDecimalPlaces();

        AppSettings.AppPrefs.setDecimalPlaces(decimalPlaces);
        // The calculator rounds its results to the decimal places too.
        CalculatorEngine.getInstance(getActivity()).refresh();
        // The new count goes out under code 2003.
        RequestService.getInstance().sendMessage(2003, decimalPlaces);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.setTitle(buildTitle());
        descView.setText(buildExample());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private String buildTitle() {
        return getString(R.string.settings_decimal_places) + ": " + getDecimalPlaces();
    }

    private String buildExample() {
        // The example uses the current number format with the bar's place count, so it matches
        // what OK would apply.
        NumberFormatter formatter = new NumberFormatter(AppSettings.AppPrefs.getNumberFormat(), getDecimalPlaces());
        return getString(R.string.common_example) + ": " + formatter.format(1.23456789);
    }

    private int getDecimalPlaces() {
        // Reverses the offset from onCreateDialog: progress 2 means 3 places.
        return seekBar.getProgress() + 1;
    }
}
