package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

/**
 * Trapezoid from its two parallel sides and the height. The perimeter treats the two legs as
 * equal.
 */
public class Trapezoid extends ShapeFragment {
    private EditText top;
    private EditText base;
    private EditText height;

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

        top = view.findViewById(R.id.topInput);
        base = view.findViewById(R.id.baseInput);
        height = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{top, base, height};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double xInput = this.getValue(top);
        final double yInput = this.getValue(base);
        final double zInput = this.getValue(height);

        // Each leg spans half the difference of the bases horizontally and the height vertically.
        // Top 2, base 8 and height 4 give leg 5. Squaring gives the same result if top is longer
        // than base.
        final double side = Math.sqrt(Math.pow((yInput - xInput) / 2, 2) + Math.pow(zInput, 2));

        // Area is the mean of the bases times the height; the same inputs give 20, and perimeter 5
        // + 5 + 2 + 8 = 20.
        this.setAreaText(this.formatNumber((xInput + yInput) * zInput / 2));
        this.setPerimeterText(this.formatNumber(side + side + xInput + yInput));
    }
}
