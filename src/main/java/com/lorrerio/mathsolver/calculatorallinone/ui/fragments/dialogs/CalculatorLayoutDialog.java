/*
 * Single-choice dialog for picking the calculator layout. The choice is held in a field that
 * survives recreation through saved state. Only OK writes it to the preferences and broadcasts it
 * with code 2005; Cancel discards it.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.CalculatorLayout;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;

import libs.common.request.RequestService;

public class CalculatorLayoutDialog extends DialogFragment {
    /**
     * Pending choice: from the preferences on first creation, from saved state after recreation.
     */
    private CalculatorLayout layout;

    @Override
    public Dialog onCreateDialog(Bundle state) {
        layout = (state != null) ?
                (CalculatorLayout) state.getSerializable("calculator_layout") :
                AppSettings.AppPrefs.getCalculatorLayout();

        return new AlertDialog.Builder(getActivity()).setTitle(R.string.settings_calculator_layout).
                setSingleChoiceItems(CalculatorLayout.getLabels(), layout.ordinal(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        layout = CalculatorLayout.values()[which];
                    }
                }).setNegativeButton(R.string.common_cancel, null).
                setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppSettings.AppPrefs.setCalculatorLayout(layout);
                        // Sends the chosen layout through RequestService under code 2005, after it
                        // has been saved.
                        RequestService.getInstance().sendMessage(2005, layout);
                    }
                }).create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps an unconfirmed choice across recreation.
        outState.putSerializable("calculator_layout", layout);
    }
}
