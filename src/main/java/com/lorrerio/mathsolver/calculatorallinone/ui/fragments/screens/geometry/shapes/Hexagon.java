/*
 * Regular hexagon screen that reads one side length and writes the area and perimeter on every
 * input change. The side field is bound after the parent's onViewCreated and is the only entry in
 * getInputs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Hexagon extends ShapeFragment {
    private EditText sideInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_hexagon,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sideInput = view.findViewById(R.id.sideInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{sideInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double side = this.getValue(sideInput);

        // A regular hexagon is six equilateral triangles, which gives 3√3/2 · s²; for s = 2 the
        // area is 6√3 ≈ 10.392 and the perimeter is 12.
        final double area = 3 * Math.sqrt(3) * Math.pow(side, 2) / 2;
        final double perimeter = 6 * side;

        this.setAreaText(this.formatNumber(area));
        this.setPerimeterText(this.formatNumber(perimeter));
    }
}
