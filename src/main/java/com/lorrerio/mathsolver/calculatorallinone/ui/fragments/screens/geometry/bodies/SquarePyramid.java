/*
 * Computes a right square pyramid's volume, total surface area and summed edge length from its
 * base side and height. onInputChanged derives two right-triangle lengths: the face slant height,
 * used for the lateral area, and the lateral edge, used for the edge length.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.bodies.base.BodyFragment;
import com.lorrerio.mathsolver.calculatorallinone.util.math.geometry.RightTriangleMath;

public class SquarePyramid extends BodyFragment {

    private EditText sideInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_square_pyramid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sideInput = view.findViewById(R.id.sideInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{sideInput, heightInput};
    }

    @Override
    protected void onInputChanged(EditText changed) {
        final double side = getValue(sideInput);
        final double height = getValue(heightInput);
        // The legs are the height and half the side, which is the distance from the base centre to
        // the middle of a base edge.
        final double slantHeight = RightTriangleMath.hypotenuse(height, side / 2d);
        // The horizontal leg √2·side/2 is half the base diagonal, so side 2 gives √2 ≈ 1.414.
        final double lateralEdge = RightTriangleMath.hypotenuse(Math.sqrt(2d) * side / 2d, height);
        // Side 2 and height 3 give a volume of 4·3/3 = 4.
        final double volume = side * side * height / 3d;
        final double area = side * side + slantHeight * side * 2d;
        // The edge length is four base edges plus four lateral edges.
        final double perimeter = side * 4d + lateralEdge * 4d;
        setVolumeText(formatNumber(volume));
        setAreaText(formatNumber(area));
        setPerimeterText(formatNumber(perimeter));
    }

}
