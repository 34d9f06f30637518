/*
 * Computes a right circular cylinder's volume, total surface area and the combined length of its
 * two rim circles from a radius and a height. The circle helpers supply the base area and the
 * circumference once, and onInputChanged reuses those two values for all three outputs.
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

public class Cylinder extends BodyFragment {

    private EditText radiusInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_cylinder, container, false);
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
        final double perimeter = CircleMath.circumference(radius);
        // The surface is two base disks plus the lateral rectangle, whose width is the
        // circumference and whose height is the cylinder height.
        final double area = baseArea * 2d + perimeter * height;
        setVolumeText(formatNumber(baseArea * height));
        setAreaText(formatNumber(area));
        // The reported perimeter counts both the top and the bottom circle, so it is twice the
        // circumference.
        setPerimeterText(formatNumber(perimeter * 2d));
    }

}
