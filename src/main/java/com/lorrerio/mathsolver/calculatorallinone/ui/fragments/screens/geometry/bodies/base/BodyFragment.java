/*
 * Base for solid-body screens that binds three result fields (volume, area and perimeter) from the
 * inflated view and exposes them to the parent screen and to subclasses. onViewCreated runs the
 * parent setup first and only then looks up the fields, so the setters and getResultInputs can
 * reach the views only after that call.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

public abstract class BodyFragment extends ScreenFragment {
    /**
     * Filled in onViewCreated and null before it, so setVolumeText and the other setters must not
     * run earlier.
     */
    protected EditText volumeOutput;
    protected EditText areaOutput;
    protected EditText perimeterOutput;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        volumeOutput = view.findViewById(getVolumeOutputId());
        areaOutput = view.findViewById(getAreaOutputId());
        perimeterOutput = view.findViewById(getPerimeterOutputId());
    }

    @Override
    protected EditText[] getResultInputs() {
        // Hands the three output fields to the parent screen as its result fields, in volume,
        // area, perimeter order.
        return new EditText[]{volumeOutput, areaOutput, perimeterOutput};
    }

    protected void setVolumeText(final String text) {
        volumeOutput.setText(text);
    }

    protected void setAreaText(final String text) {
        areaOutput.setText(text);
    }

    protected void setPerimeterText(final String text) {
        perimeterOutput.setText(text);
    }

    private int getVolumeOutputId() {
        return R.id.volumeOutput;
    }

    private int getAreaOutputId() {
        return R.id.areaOutput;
    }

    private int getPerimeterOutputId() {
        return R.id.perimeterOutput;
    }
}
