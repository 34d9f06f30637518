/*
 * Trapezoid screen that reads the top and base lengths and the height and writes the area and
 * perimeter on every input change. The perimeter treats both legs as equal, so that result holds
 * for an isosceles trapezoid. All three fields are bound after the parent's onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Trapezoid extends ShapeFragment {
    private EditText topInput;
    private EditText baseInput;
    private EditText heightInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_trapezoid,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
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
    protected void onInputChanged(final EditText currentInput) {
        final double top = this.getValue(topInput);
        final double base = this.getValue(baseInput);
        final double height = this.getValue(heightInput);

        // Each leg spans half the difference of the parallel sides horizontally and the height
        // vertically; for top 2, base 8 and height 4, leg = √(9 + 16) = 5. Squaring the difference
        // means the order of top and base does not matter here.
        final double side = Math.sqrt(Math.pow((base - top) / 2, 2) + Math.pow(height, 2));

        // For the same values the area is (2 + 8) × 4 / 2 = 20 and the perimeter is 5 + 5 + 2 + 8
        // = 20.
        this.setAreaText(this.formatNumber((top + base) * height / 2));
        this.setPerimeterText(this.formatNumber(side + side + top + base));
    }
}
