/*
 * Computes a rectangular box's volume, surface area and total edge length from length, width and
 * height. onInputChanged reads the three bound inputs, reuses the base rectangle's area for both
 * volume and surface, and writes all three results.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;

public class RectPrism extends BodyFragment {

    private EditText lengthInput, widthInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_rect_prism, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lengthInput = view.findViewById(R.id.lengthInput);
        widthInput = view.findViewById(R.id.widthInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{lengthInput, widthInput, heightInput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double length = getValue(lengthInput);
        final double width = getValue(widthInput);
        final double height = getValue(heightInput);
        final double base = length * width;
        setVolumeText(formatNumber(base * height));
        // Each of the three face pairs is counted twice, so for 2, 3 and 4 the area is 12 + 16 +
        // 24 = 52 and the volume is 24.
        setAreaText(formatNumber(base * 2d + length * height * 2d + width * height * 2d));
        // A box has four edges of each dimension, so 2, 3 and 4 give 8 + 12 + 16 = 36.
        setPerimeterText(formatNumber(length * 4d + width * 4d + height * 4d));
    }

}
