/*
 * Computes the volume, total surface area and base-circle perimeter of a spherical cap, described
 * by the radius of its base circle and its height. onInputChanged reads both inputs, builds all
 * three results from them, and writes each through the inherited setters.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;
import com.lorrerio.mathsolver.calculatorallinone.util.math.geometry.CircleMath;

public class SphericalCap extends BodyFragment {

    private EditText radiusInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_spherical_cap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radiusInput = view.findViewById(R.id.radiusInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{radiusInput, heightInput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double radius = getValue(radiusInput);
        final double height = getValue(heightInput);
        final double baseArea = CircleMath.area(radius);
        // The first term is the flat base disk, and the second is the curved surface π(a² + h²),
        // where a is the base radius.
        final double area = baseArea + ((radius * radius) + (height * height)) * Math.PI;
        // When the height equals the base radius the cap is a hemisphere, so radius 1 and height 1
        // give π·4/6 = 2π/3.
        final double volume = (height * Math.PI * (3d * radius * radius + (height * height))) / 6d;
        final double perimeter = CircleMath.circumference(radius);
        setVolumeText(formatNumber(volume));
        setAreaText(formatNumber(area));
        setPerimeterText(formatNumber(perimeter));
    }

}
