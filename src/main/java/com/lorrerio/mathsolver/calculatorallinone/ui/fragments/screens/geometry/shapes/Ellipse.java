/*
 * Ellipse screen that reads the two semi-axes and writes the area and an estimated perimeter on
 * every input change. Both fields are bound in onViewCreated after the parent's setup and are
 * listed in getInputs as the inputs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Ellipse extends ShapeFragment {
    private EditText radiusAInput;
    private EditText radiusBInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_ellipse,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        radiusAInput = view.findViewById(R.id.radiusAInput);
        radiusBInput = view.findViewById(R.id.radiusBInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{radiusAInput, radiusBInput};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double radiusA = this.getValue(radiusAInput);
        final double radiusB = this.getValue(radiusBInput);

        final double area = radiusA * radiusB * Math.PI;
        // The perimeter uses the root-mean-square of the semi-axes as an equivalent radius, an
        // approximation that is exact only when the two are equal; for a = 3 and b = 4, √12.5 ≈
        // 3.536 gives ≈ 22.21, while the area is 12π ≈ 37.70.
        final double perimeter = 2 * Math.PI * Math.sqrt((radiusA * radiusA + radiusB * radiusB) / 2);

        this.setAreaText(this.formatNumber(area));
        this.setPerimeterText(this.formatNumber(perimeter));
    }
}
