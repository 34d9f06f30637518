/*
 * Yes/no confirmation: Yes clears the calculator engine's history and shows a short toast, while
 * No or dismissing leaves the history untouched.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.calculator.core.CalculatorEngine;

public class ClearHistoryDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle state) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.alert_are_you_sure).
                setMessage(R.string.settings_clear_history_alert).
                setNegativeButton(R.string.common_no, null).
                setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on Yes; this dialog shows no undo after the clear.
                        CalculatorEngine.getInstance(getActivity()).clearHistory();

                        Toast.makeText(getActivity(), R.string.settings_clear_history_confirmation,
                                Toast.LENGTH_SHORT).show();
                    }
                }).create();
    }
}
