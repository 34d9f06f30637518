/*
 * Parallelogram screen that reads a side and the height to that side and writes only the area. It
 * narrows the result fields to the area field alone, since no perimeter can be computed from these
 * two inputs. It recomputes side × height on each input change.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry.shapes.base.ShapeFragment;

public class Parallelogram extends ShapeFragment {
    private EditText sideInput;
    private EditText heightInput;

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle bundle
    ) {
        return layoutInflater.inflate(
                R.layout.fragment_screen_geometry_shape_parallelogram,
                viewGroup,
                false
        );
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sideInput = view.findViewById(R.id.sideInput);
        heightInput = view.findViewById(R.id.heightInput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{sideInput, heightInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        // areaField comes from the parent class; listing only it keeps the result set in line with
        // onInputChanged, which never writes a perimeter.
        return new EditText[]{areaField};
    }

    @Override
    protected void onInputChanged(final EditText currentInput) {
        final double side = this.getValue(sideInput);
        final double height = this.getValue(heightInput);

        // For side 5 and height 3 the area is 15.
        this.setAreaText(this.formatNumber(side * height));
    }
}
