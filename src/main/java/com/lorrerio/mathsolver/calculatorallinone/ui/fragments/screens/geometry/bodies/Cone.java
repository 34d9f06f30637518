/*
 * Computes a right circular cone's volume, total surface area and base-circle perimeter from a
 * radius and a height. onCreateView inflates the layout, onViewCreated binds the two inputs, and
 * getInputs hands them to the inherited BodyFragment logic. Each onInputChanged call reads both
 * values and writes all three results through the inherited setters.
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
import com.lorrerio.mathsolver.calculatorallinone.util.math.geometry.RightTriangleMath;

public class Cone extends BodyFragment {

    private EditText radiusInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_cone, container, false);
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
        final double base = CircleMath.area(radius);
        // The slant length comes from a right triangle whose legs are the height and the radius,
        // and it feeds the lateral term π·r·s on the next line.
        final double slantHeight = RightTriangleMath.hypotenuse(height, radius);
        final double area = base + Math.PI * radius * slantHeight;
        final double perimeter = CircleMath.circumference(radius);
        // Volume is one third of base area times height, so a base area of 12 with height 5 gives
        // 20.
        setVolumeText(formatNumber(base * height / 3d));
        setAreaText(formatNumber(area));
        setPerimeterText(formatNumber(perimeter));
    }

}
