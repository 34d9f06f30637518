/*
 * Computes the volume, surface area and edge length of a frustum of a right square pyramid from
 * top side, base side and height. onInputChanged forms the face slant height and the lateral edge
 * from right triangles whose horizontal legs come from the difference of the two sides. It then
 * combines them with the squares of both sides.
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

public class SquarePyramidFrustum extends BodyFragment {

    private EditText topInput, baseInput, heightInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_body_square_pyramid_frustum, container, false);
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
        // Half the side difference is the horizontal offset from a top edge to the matching base
        // edge, so top 1 and base 3 give a leg of 1.
        final double slantHeight = RightTriangleMath.hypotenuse(height, (base - top) / 2d);
        // The horizontal leg is half the difference of the two diagonals, √2·(base − top)/2.
        final double lateralEdge = RightTriangleMath.hypotenuse(height, (Math.sqrt(2d) * base - Math.sqrt(2d) * top) / 2d);
        // Top 1, base 3 and height 2 give a volume of 2·(3 + 1 + 9)/3 = 26/3 ≈ 8.667.
        final double volume = (height * (base * top + top * top + base * base)) / 3d;
        // The surface is two square faces plus four trapezoids of area (top + base)/2 · slant
        // each, which totals 2·(top + base)·slant.
        final double area = top * top + base * base + (top + base) * slantHeight * 2d;
        // The edge length is four top edges, four base edges and four lateral edges.
        final double perimeter = top * 4d + base * 4d + lateralEdge * 4d;
        setVolumeText(formatNumber(volume));
        setAreaText(formatNumber(area));
        setPerimeterText(formatNumber(perimeter));
    }

}
