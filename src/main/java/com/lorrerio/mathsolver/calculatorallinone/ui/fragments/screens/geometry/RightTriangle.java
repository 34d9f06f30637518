/*
 * Computes a right triangle's hypotenuse, area and perimeter from its two legs. onViewCreated
 * finds the two leg inputs and three output fields in the inflated layout, and getInputs and
 * getResultInputs pass them to the ScreenFragment base. onInputChanged then fills all three
 * outputs from both legs.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.geometry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.util.math.geometry.RightTriangleMath;

/**
 * Right triangle from its two legs: the hypotenuse, the area and the perimeter.
 */
public class RightTriangle extends ScreenFragment {

    /**
     * Null until onViewCreated has bound them to the layout.
     */
    private EditText aInput, bInput;
    private EditText hypotenuseOutput, areaOutput, perimeterOutput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_geometry_right_triangle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aInput = view.findViewById(R.id.aInput);
        bInput = view.findViewById(R.id.bInput);
        hypotenuseOutput = view.findViewById(R.id.hypotenuseOutput);
        areaOutput = view.findViewById(R.id.areaOutput);
        perimeterOutput = view.findViewById(R.id.perimeterOutput);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{aInput, bInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{hypotenuseOutput, areaOutput, perimeterOutput};
    }

    @Override
    protected void onInputChanged(EditText input) {
        // The changed input is not consulted: both legs are read again, so every output always
        // matches the current pair.
        final double a = getValue(aInput);
        final double b = getValue(bInput);
        // Legs 3 and 4 give hypotenuse 5, area 6 and perimeter 12. A blank leg reads as NaN, which
        // leaves every output blank.
        final double c = RightTriangleMath.hypotenuse(a, b);
        hypotenuseOutput.setText(formatNumber(c));
        // The legs are perpendicular, so the area is half their product; legs 5 and 12 give 30.
        areaOutput.setText(formatNumber(a * b / 2d));
        // Uses c from above; legs 5 and 12 give 5 + 12 + 13 = 30.
        perimeterOutput.setText(formatNumber(a + b + c));
    }

}
