/*
 * Computes volume, total surface area and the combined perimeter of both rim circles for a frustum
 * of a right circular cone, given top radius, base radius and height. The inputs are bound in
 * onViewCreated and exposed in the order top, base, height by getInputs. They are read again on
 * every onInputChanged call, which recomputes all three results from scratch.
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

public class ConicalFrustum extends BodyFragment {

    private EditText topInput, baseInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_conical_frustum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topInput = view.findViewById(R.id.topInput);
        baseInput = view.findViewById(R.id.baseInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{topInput, baseInput, heightInput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double top = getValue(topInput);
        final double base = getValue(baseInput);
        final double height = getValue(heightInput);
        // Only the difference of the radii enters the slant triangle, so swapping top and base
        // gives the same slant length.
        final double slantHeight = RightTriangleMath.hypotenuse(base - top, height);
        final double area = Math.PI * ((base + top) * slantHeight + base * base + top * top);
        final double perimeter = CircleMath.circumference(top) + CircleMath.circumference(base);
        // With top set to 0 this reduces to the cone volume πhR²/3, and with top equal to base it
        // gives πhR², the cylinder volume.
        final double volume = Math.PI * height * (base * top + (top * top) + (base * base)) / 3d;
        setVolumeText(formatNumber(volume));
        setAreaText(formatNumber(area));
        setPerimeterText(formatNumber(perimeter));
    }

}
