/*
 * Rhombus screen that treats its two inputs as the diagonals and writes the area and perimeter on
 * every input change. Both fields are bound after the parent's onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Rhombus extends ShapeFragment {
    private EditText widthInput;
    private EditText lengthInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_rhombus,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        widthInput = view.findViewById(R.id.widthInput);
        lengthInput = view.findViewById(R.id.lengthInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{widthInput, lengthInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double width = this.getValue(widthInput);
        final double length = this.getValue(lengthInput);

        // The diagonals bisect each other at right angles, so each side is the hypotenuse of the
        // two half-diagonals; for diagonals 6 and 8, side = √(9 + 16) = 5 and the perimeter is 20.
        final double perimeter = 4 * (Math.sqrt(Math.pow(width / 2, 2) + Math.pow(length / 2, 2)));

        // Area is half the product of the diagonals: 6 × 8 / 2 = 24.
        this.setAreaText(this.formatNumber((width * length) / 2));
        this.setPerimeterText(this.formatNumber(perimeter));
    }
}
