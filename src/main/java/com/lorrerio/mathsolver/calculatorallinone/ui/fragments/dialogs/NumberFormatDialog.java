/*
 * Lets the user choose a number format from a single-choice list, keeping the pending choice in
 * numberFormat. That value is restored from saved state on recreation, or read from the
 * preferences otherwise. On OK the format is stored, BackgroundInit.apply() runs, the shared
 * CalculatorEngine is refreshed, and the new value is broadcast under message code 2004. Cancel
 * changes nothing.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.internal.BackgroundInit;
import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import libs.calculator.core.CalculatorEngine;
import libs.common.request.RequestService;

public class NumberFormatDialog extends DialogFragment {
    private NumberFormat numberFormat;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        numberFormat = savedInstanceState != null ?
                (NumberFormat) savedInstanceState.getSerializable("number_format")
                : AppSettings.AppPrefs.getNumberFormat();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_number_format)
                .setSingleChoiceItems(NumberFormat.getTitles(), numberFormat.ordinal(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Row index maps to the constant by declaration order, matching the
                        // ordinal() used to check the initial row, so getTitles() must keep that
                        // order.
                        numberFormat = NumberFormat.values()[which];
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preference is written first, then the background setup and engine
                        // refresh run, and listeners are told only after both have finished.
                        AppSettings.AppPrefs.setNumberFormat(numberFormat);
                        BackgroundInit.apply();
                        CalculatorEngine.getInstance(getActivity()).refresh();
                        // Notify listeners of the newly selected number format
                        RequestService.getInstance().sendMessage(2004, numberFormat);
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps an unconfirmed selection across recreation, and onCreateDialog prefers this saved
        // value over the preference.
        outState.putSerializable("number_format", numberFormat);
    }
}
