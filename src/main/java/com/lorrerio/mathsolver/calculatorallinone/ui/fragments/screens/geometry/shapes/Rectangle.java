/*
 * Rectangle screen that reads length and width and writes the area and perimeter whenever either
 * input changes. Both fields are bound after the parent's onViewCreated and listed in getInputs in
 * length, width order.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Rectangle extends ShapeFragment {
    private EditText lengthInput;
    private EditText widthInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_rectangle,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lengthInput = view.findViewById(R.id.lengthInput);
        widthInput = view.findViewById(R.id.widthInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{lengthInput, widthInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double length = this.getValue(lengthInput);
        final double width = this.getValue(widthInput);

        // Both values are read on every change, whichever field triggered it; for length 4 and
        // width 3, the area is 12 and the perimeter is 4 + 4 + 3 + 3 = 14.
        this.setAreaText(this.formatNumber(length * width));
        this.setPerimeterText(this.formatNumber(length + length + width + width));
    }
}
