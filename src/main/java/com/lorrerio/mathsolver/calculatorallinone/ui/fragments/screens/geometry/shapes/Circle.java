/*
 * Circle screen that reads a radius and writes the area and circumference into the shape result
 * fields whenever an input changes. The layout is inflated without attaching it to the container.
 * onViewCreated binds the radius field after the parent's setup, and getInputs lists it as the
 * only input.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Circle extends ShapeFragment {
    private EditText radiusInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_circle,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusInput = view.findViewById(R.id.radiusInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{radiusInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double radius = this.getValue(radiusInput);

        // Area is pi r squared and circumference is 2 pi r; for r = 2 both come to 4π ≈ 12.566.
        this.setAreaText(this.formatNumber(Math.PI * radius * radius));
        this.setPerimeterText(this.formatNumber(2 * Math.PI * radius));
    }
}
