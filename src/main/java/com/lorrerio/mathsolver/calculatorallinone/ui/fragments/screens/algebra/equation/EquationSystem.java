/*
 * Solves a system of two or three linear equations typed into a grid of fields, with a spinner
 * that switches between the two sizes. onViewCreated finds every cell, groups the cells by size
 * for the hint checks and fills the spinner. Each spinner selection calls refreshPanels, which
 * shows the matching panel and solves the system at once. Each input change is routed by the
 * spinner position to solveDoubleSystem or solveTripleSystem. Those methods read the cells into an
 * augmented matrix, pass it to MatrixSolver.solve and copy its last column into the x, y and z
 * fields. Both sizes share the x and y fields, and z is shown only for three equations.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.equation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.math.matrix.MatrixSolver;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

import libs.common.debug.Logger;

/**
 * A screen that allows you to calculate equation systems.
 */
public class EquationSystem extends ScreenFragment {

    /**
     * Only one of the two system panels is visible at a time, and zPanel follows the triple panel
     * so the z result is hidden when there are two equations.
     */
    private LinearLayout doubleSystemPanel;
    private LinearLayout tripleSystemPanel;
    private LinearLayout zPanel;
    private Spinner sizeSpinner;

    /**
     * Cells of the 2×3 augmented matrix, named by row then column, with column 3 holding the
     * right-hand side of each equation.
     */
    private EditText doubleSystemCell11;
    private EditText doubleSystemCell12;
    private EditText doubleSystemCell13;
    private EditText doubleSystemCell21;
    private EditText doubleSystemCell22;
    private EditText doubleSystemCell23;

    /**
     * Cells of the 3×4 augmented matrix in the same row-then-column naming, with column 4 holding
     * the right-hand side.
     */
    private EditText tripleSystemCell11;
    private EditText tripleSystemCell12;
    private EditText tripleSystemCell13;
    private EditText tripleSystemCell14;
    private EditText tripleSystemCell21;
    private EditText tripleSystemCell22;
    private EditText tripleSystemCell23;
    private EditText tripleSystemCell24;
    private EditText tripleSystemCell31;
    private EditText tripleSystemCell32;
    private EditText tripleSystemCell33;
    private EditText tripleSystemCell34;

    /**
     * Result fields shared by both sizes: either solver writes x and y, and only the triple solver
     * writes z.
     */
    private EditText xResult;
    private EditText yResult;
    private EditText zResult;

    /**
     * Per-size groups, used only to check whether every cell of the current size has text before a
     * hint is set.
     */
    private EditText[] doubleSystemCells;
    private EditText[] tripleSystemCells;

    /**
     * The layout is inflated without attaching it, because the fragment framework adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_algebra_equation_system, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Find fields
        this.doubleSystemCell11 = view.findViewById(R.id.sys_2_11);
        this.doubleSystemCell12 = view.findViewById(R.id.sys_2_12);
        this.doubleSystemCell13 = view.findViewById(R.id.sys_2_13);
        this.doubleSystemCell21 = view.findViewById(R.id.sys_2_21);
        this.doubleSystemCell22 = view.findViewById(R.id.sys_2_22);
        this.doubleSystemCell23 = view.findViewById(R.id.sys_2_23);
        this.tripleSystemCell11 = view.findViewById(R.id.sys_3_11);
        this.tripleSystemCell12 = view.findViewById(R.id.sys_3_12);
        this.tripleSystemCell13 = view.findViewById(R.id.sys_3_13);
        this.tripleSystemCell14 = view.findViewById(R.id.sys_3_14);
        this.tripleSystemCell21 = view.findViewById(R.id.sys_3_21);
        this.tripleSystemCell22 = view.findViewById(R.id.sys_3_22);
        this.tripleSystemCell23 = view.findViewById(R.id.sys_3_23);
        this.tripleSystemCell24 = view.findViewById(R.id.sys_3_24);
        this.tripleSystemCell31 = view.findViewById(R.id.sys_3_31);
        this.tripleSystemCell32 = view.findViewById(R.id.sys_3_32);
        this.tripleSystemCell33 = view.findViewById(R.id.sys_3_33);
        this.tripleSystemCell34 = view.findViewById(R.id.sys_3_34);
        this.xResult = view.findViewById(R.id.sys_x);
        this.yResult = view.findViewById(R.id.sys_y);
        this.zResult = view.findViewById(R.id.sys_z);

        // Groups
        this.doubleSystemCells = new EditText[]{
                this.doubleSystemCell11,
                this.doubleSystemCell12,
                this.doubleSystemCell13,
                this.doubleSystemCell21,
                this.doubleSystemCell22,
                this.doubleSystemCell23
        };
        this.tripleSystemCells = new EditText[]{
                this.tripleSystemCell11,
                this.tripleSystemCell12,
                this.tripleSystemCell13,
                this.tripleSystemCell14,
                this.tripleSystemCell21,
                this.tripleSystemCell22,
                this.tripleSystemCell23,
                this.tripleSystemCell24,
                this.tripleSystemCell31,
                this.tripleSystemCell32,
                this.tripleSystemCell33,
                this.tripleSystemCell34
        };

        this.doubleSystemPanel = view.findViewById(R.id.sys2Panel);
        this.tripleSystemPanel = view.findViewById(R.id.sys3Panel);
        this.zPanel = view.findViewById(R.id.zPanel);
        this.sizeSpinner = view.findViewById(R.id.sizeSpinner);

        // Configure spinner
        this.sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection toggles the panels and solves again, so switching sizes refreshes
                // the results at once.
                EquationSystem.this.refreshPanels();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The order of these items sets the positions that the switches in onInputChanged and
        // refreshPanels test: index 0 is the two-equation system and index 1 the three-equation
        // one. Reordering these lines would swap the solvers.
        List<String> spinnerItems = new LinkedList<>();
        spinnerItems.add(getString(R.string.equation_double_array));
        spinnerItems.add(getString(R.string.equation_triple_array));
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.sizeSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Returns the cells of both sizes, hidden or not, in a new array on each call.
     */
    @Override
    protected EditText[] getInputs() {
        return new EditText[]{
                this.doubleSystemCell11,
                this.doubleSystemCell12,
                this.doubleSystemCell13,
                this.doubleSystemCell21,
                this.doubleSystemCell22,
                this.doubleSystemCell23,
                this.tripleSystemCell11,
                this.tripleSystemCell12,
                this.tripleSystemCell13,
                this.tripleSystemCell14,
                this.tripleSystemCell21,
                this.tripleSystemCell22,
                this.tripleSystemCell23,
                this.tripleSystemCell24,
                this.tripleSystemCell31,
                this.tripleSystemCell32,
                this.tripleSystemCell33,
                this.tripleSystemCell34
        };
    }

    /**
     * Includes z even when only two equations are shown.
     */
    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{
                this.xResult,
                this.yResult,
                this.zResult
        };
    }

    /**
     * The changed field is not used. The whole system of the selected size is solved again, and a
     * position other than 0 or 1 does nothing.
     */
    @Override
    protected void onInputChanged(EditText inputField) {
        switch (this.sizeSpinner.getSelectedItemPosition()) {
            // 2x2
            case 0:
                this.solveDoubleSystem();
                break;

            // 3x3
            case 1:
                this.solveTripleSystem();
                break;
        }
    }

    /**
     * Shows the panels for the selected system size and solves it.
     */
    private void refreshPanels() {
        // After switching the panels it also solves, so the shown results belong to the newly
        // selected size and not to the previous one.
        switch (this.sizeSpinner.getSelectedItemPosition()) {
            // 2x2
            case 0:
                this.doubleSystemPanel.setVisibility(View.VISIBLE);
                this.tripleSystemPanel.setVisibility(View.GONE);
                this.zPanel.setVisibility(View.GONE);
                solveDoubleSystem();
                break;

            // 3x3
            case 1:
                this.doubleSystemPanel.setVisibility(View.GONE);
                this.tripleSystemPanel.setVisibility(View.VISIBLE);
                this.zPanel.setVisibility(View.VISIBLE);
                this.solveTripleSystem();
                break;
        }
    }

    /**
     * Solves a system of two linear equations.
     */
    private void solveDoubleSystem() {

        // Read array
        double c11 = getValue(this.doubleSystemCell11);
        // Each cell goes through getValue, and the values are laid out as rows of the augmented
        // matrix [a b | c].
        double c12 = getValue(this.doubleSystemCell12);
        double c13 = getValue(this.doubleSystemCell13);
        double c21 = getValue(this.doubleSystemCell21);
        double c22 = getValue(this.doubleSystemCell22);
        double c23 = getValue(this.doubleSystemCell23);

        // Example: x + y = 3 and x − y = 1 become {{1, 1, 3}, {1, −1, 1}}, and the answer x = 2, y
        // = 1 is then read from column 2.
        double[][] array = {
                {c11, c12, c13},
                {c21, c22, c23}
        };

        // Solve
        try {
            // The answers are read from the last column of this same array after the call returns,
            // so the solve has to leave x and y there.
            MatrixSolver.solve(array, true);
            this.xResult.setText(formatNumber(array[0][2]));
            this.yResult.setText(formatNumber(array[1][2]));
        } catch (Exception e) {
            // Any exception from solving or formatting is logged and both results are blanked, so
            // no earlier answer stays on screen.
            Logger.getInstance().warn("EquationSystem", e);
            this.xResult.setText("");
            this.yResult.setText("");
        }

        // Set hints
        this.updateDoubleHints();
    }

    /**
     * Checks if all fields are filled to set the hint.
     */
    private void updateDoubleHints() {
        // Stops at the first empty cell. The hint is set only when all six cells have text.
        boolean areFieldsFull = true;
        for (EditText cell : this.doubleSystemCells) {
            if (TextUtils.isEmpty(cell.getText())) {
                areFieldsFull = false;
                break;
            }
        }
        // A null hint removes it. z is left alone here because its panel is hidden for this size.
        this.xResult.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
        this.yResult.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
    }

    /**
     * Solves a system of three linear equations.
     */
    private void solveTripleSystem() {

        // Read array
        double c11 = getValue(this.tripleSystemCell11);
        double c12 = getValue(this.tripleSystemCell12);
        double c13 = getValue(this.tripleSystemCell13);
        double c14 = getValue(this.tripleSystemCell14);
        double c21 = getValue(this.tripleSystemCell21);
        double c22 = getValue(this.tripleSystemCell22);
        double c23 = getValue(this.tripleSystemCell23);
        double c24 = getValue(this.tripleSystemCell24);
        double c31 = getValue(this.tripleSystemCell31);
        double c32 = getValue(this.tripleSystemCell32);
        double c33 = getValue(this.tripleSystemCell33);
        double c34 = getValue(this.tripleSystemCell34);

        // Example: rows {1,1,1,6}, {0,1,1,5}, {0,0,1,3} stand for x+y+z=6, y+z=5 and z=3, whose
        // answer x=1, y=2, z=3 is read from column 3.
        double[][] array = {
                {c11, c12, c13, c14},
                {c21, c22, c23, c24},
                {c31, c32, c33, c34}
        };

        // Solve
        try {
            // As with two equations, x, y and z are taken from the fourth column once the call
            // returns.
            MatrixSolver.solve(array, true);
            this.xResult.setText(formatNumber(array[0][3]));
            this.yResult.setText(formatNumber(array[1][3]));
            this.zResult.setText(formatNumber(array[2][3]));
        } catch (Exception e) {
            // On failure all three results are blanked, including z, because its panel is visible
            // for this size.
            Logger.getInstance().warn("EquationSystem", e);
            this.xResult.setText("");
            this.yResult.setText("");
            this.zResult.setText("");
        }

        // Set hints
        this.updateTripleHints();
    }

    /**
     * Checks if all fields are filled to set the hint.
     */
    private void updateTripleHints() {
        // Same check as for two equations but over all twelve cells, and it also sets the z hint.
        boolean areFieldsFull = true;
        for (EditText cell : this.tripleSystemCells) {
            if (TextUtils.isEmpty(cell.getText())) {
                areFieldsFull = false;
                break;
            }
        }
        this.xResult.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
        this.yResult.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
        this.zResult.setHint(areFieldsFull ? getString(R.string.sign_i) : null);
    }

}
