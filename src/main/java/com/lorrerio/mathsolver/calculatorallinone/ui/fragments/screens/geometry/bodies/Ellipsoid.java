/*
 * Estimates an ellipsoid's volume and surface area from three lengths, and produces no perimeter.
 * The three inputs are bound in onViewCreated and listed by getInputs. Each onInputChanged call
 * reads all three and writes only the volume and area results.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;

public class Ellipsoid extends BodyFragment {

    private EditText xInput, yInput, zInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_ellipsoid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xInput = view.findViewById(R.id.xInput);
        yInput = view.findViewById(R.id.yInput);
        zInput = view.findViewById(R.id.zInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{xInput, yInput, zInput};
    }

    /**
     * Only volume and area are outputs, and onInputChanged never sets a perimeter.
     */
    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{volumeOutput, areaOutput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double x = getValue(xInput), y = getValue(yInput), z = getValue(zInput);
        // Volume is (4/3)π times the product of the three values, and the order of the factors
        // does not change the result.
        final double volume = x * (4d * Math.PI) * y * z / 3d;
        // approximate surface area with exponent p = 8/5
        final double area = Math.PI * 4d * Math.pow((Math.pow(x * y, 8d / 5d) + Math.pow(x * z, 8d / 5d) + Math.pow(y * z, 8d / 5d)) / 3d, 5d / 8d);
        // For inputs 1, 1 and 1 each power is 1 and their mean is 1, so the area is 4π ≈ 12.566
        // and the volume is 4π/3 ≈ 4.189, the unit-sphere values.
        setVolumeText(formatNumber(volume));
        setAreaText(formatNumber(area));
    }

}
