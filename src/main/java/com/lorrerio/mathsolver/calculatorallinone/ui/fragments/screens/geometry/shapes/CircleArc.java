/*
 * Circular sector screen that reads a radius and an angle and writes the sector area and the arc
 * length as results. Both values are recomputed on every input change from the current contents of
 * the two fields. The fields are bound in onViewCreated after the parent's setup.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class CircleArc extends ShapeFragment {
    private EditText radiusInput;
    private EditText angleInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_circle_arc,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusInput = view.findViewById(R.id.radiusInput);
        angleInput = view.findViewById(R.id.angleInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{radiusInput, angleInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double radius = this.getValue(radiusInput);
        final double angle = this.getValue(angleInput);

        // Scales the full circle by angle / 360, so the angle is taken in degrees; for r = 3 and
        // angle 90, area = 9π/4 ≈ 7.069 and arc ≈ 4.712. The perimeter field gets only the arc,
        // not the two radii.
        this.setAreaText(this.formatNumber(Math.PI * radius * radius * angle / 360));
        this.setPerimeterText(this.formatNumber(2 * Math.PI * radius * angle / 360));
    }
}
