/*
 * Square screen that reads one side and writes the area and perimeter on each input change. The
 * side field is bound after the parent's onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Square extends ShapeFragment {
    private EditText sideInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_square,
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

        // For side 3, the area is 9 and the perimeter is 12; the value is read fresh from the
        // field on each change rather than kept between changes.
        this.setAreaText(this.formatNumber(side * side));
        this.setPerimeterText(this.formatNumber(side * 4));
    }
}
