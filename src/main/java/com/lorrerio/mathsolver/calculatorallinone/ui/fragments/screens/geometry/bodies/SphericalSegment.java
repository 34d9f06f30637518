/*
 * Computes the volume of a spherical segment, the slice between two parallel circles, and the sum
 * of both circles' perimeters, from top radius, base radius and height. The inputs are bound after
 * view creation and listed as top, base, height. Each onInputChanged call recomputes both results,
 * and surface area is neither computed nor written.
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

public class SphericalSegment extends BodyFragment {

    private EditText topInput, baseInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_spherical_segment, container, false);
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

    /**
     * Only volume and perimeter are outputs, and onInputChanged sets no area.
     */
    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{volumeOutput, perimeterOutput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double top = getValue(topInput);
        final double base = getValue(baseInput);
        final double height = getValue(heightInput);
        final double perimeter = CircleMath.circumference(top) + CircleMath.circumference(base);
        // The formula is πh(3a² + 3b² + h²)/6. With top set to 0 it becomes the spherical cap
        // volume πh(3b² + h²)/6, and a height of 0 gives 0 whatever the radii.
        final double volume = (Math.PI * height * (top * 3d * top + 3d * base * base + height * height)) / 6d;
        setVolumeText(formatNumber(volume));
        setPerimeterText(formatNumber(perimeter));
    }

}
