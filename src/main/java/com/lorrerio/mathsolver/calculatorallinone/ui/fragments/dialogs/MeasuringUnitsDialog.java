/*
 * Lets the user pick a measuring unit from a single-choice list and, on OK, stores it in the app
 * preferences and broadcasts it through RequestService under message code 2002. The pending choice
 * lives in measuringUnit. It starts from the saved instance state when the dialog is recreated, or
 * from the stored preference otherwise. It is only written back on OK, so Cancel leaves the
 * setting unchanged.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;

import libs.common.request.RequestService;

public class MeasuringUnitsDialog extends DialogFragment {
    private MeasuringUnit measuringUnit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        measuringUnit = savedInstanceState != null ?
                (MeasuringUnit) savedInstanceState.getSerializable("measuring_units")
                : AppSettings.AppPrefs.getMeasuringUnits();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.settings_measuring_units)
                .setSingleChoiceItems(MeasuringUnit.getTitles(), measuringUnit.ordinal(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The clicked row index selects the constant by declaration order, and the
                        // initially checked row uses ordinal() the same way, so getTitles() must
                        // list titles in that order.
                        measuringUnit = MeasuringUnit.values()[which];
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppSettings.AppPrefs.setMeasuringUnits(measuringUnit);
                        // Notify listeners of the newly selected measuring units
                        RequestService.getInstance().sendMessage(2002, measuringUnit);
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the unconfirmed choice so a recreated dialog, for example after rotation, reopens
        // with it checked instead of the stored preference.
        outState.putSerializable("measuring_units", measuringUnit);
    }
}
