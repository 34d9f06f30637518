/*
 * Derives a cube's volume, surface area and total edge length from one side length, recalculated
 * whenever the inherited input callback fires. The single input is bound after the view is created
 * and is the only element returned by getInputs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;

public class Cube extends BodyFragment {

    private EditText sideInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_cube, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideInput = view.findViewById(R.id.sideInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{sideInput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double side = getValue(sideInput);
        // For side 2 the outputs are volume 8, area 24 (six faces of 4) and perimeter 24 (twelve
        // edges of 2).
        setVolumeText(formatNumber(Math.pow(side, 3d)));
        setAreaText(formatNumber(side * side * 6d));
        setPerimeterText(formatNumber(side * 12d));
    }

}
