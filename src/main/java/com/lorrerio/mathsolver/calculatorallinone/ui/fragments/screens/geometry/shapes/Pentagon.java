/*
 * Regular pentagon screen that reads one side and writes the area and perimeter on each input
 * change. The side field is bound after the parent's onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Pentagon extends ShapeFragment {
    private EditText sideInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_pentagon,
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

        // 54 degrees is converted to radians for Math.tan, and 5·s²·tan(54°)/4 is the area of a
        // regular pentagon; s = 2 gives 5·tan(54°) ≈ 6.882 and a perimeter of 10.
        final double area = Math.pow(side, 2) * 5 * Math.tan(54 * Math.PI / 180) / 4;
        final double perimeter = side * 5;

        this.setAreaText(this.formatNumber(area));
        this.setPerimeterText(this.formatNumber(perimeter));
    }
}
