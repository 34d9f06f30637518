/*
 * Computes a sphere's volume and surface area from its radius, with the output list narrowed to
 * those two results. The radius input is bound after view creation and is read again on each
 * onInputChanged call.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;

public class Sphere extends BodyFragment {

    private EditText radiusInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_sphere, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radiusInput = view.findViewById(R.id.radiusInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{radiusInput};
    }

    /**
     * Only volume and area are outputs, matching what onInputChanged sets.
     */
    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{volumeOutput, areaOutput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double radius = getValue(radiusInput);
        final double area = 4d * Math.PI * radius * radius;
        // Volume is derived from the area as r·A/3, which equals (4/3)πr³. Radius 3 gives an area
        // of 36π ≈ 113.1 and the same numeric volume.
        setVolumeText(formatNumber((radius * area) / 3d));
        setAreaText(formatNumber(area));
    }

}
