/*
 * Registers the equation solver as a tool of its category, and it is one of only two entries here
 * that report themselves paged. Its other methods return a fixed id, a name from resources, a new
 * EquationSolver fragment and keyword ids.
 */
package com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.base.CalculatorEntry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.EquationSolver;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class EquationSolverEntry extends CalculatorEntry {

    public EquationSolverEntry(Category category) {
        super(category);
    }

    @Override
    public int getId() {
        return 1040;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.screen_algebra_equation_solver);
    }

    @Override
    public Fragment getFragment() {
        // A new fragment is created on every call.
        return new EquationSolver();
    }

    @Override
    public boolean isPaged() {
        // Overrides the base default of false; without it, this entry reports a single screen.
        return true;
    }

    @Override
    public int[] getKeywordIds() {
        // Returns string resource ids rather than text: one for the category and one for each kind
        // of equation named, four in all.
        return new int[]{R.string.category_algebra, R.string.equation_linear_equation, R.string.equation_quadratic_equation, R.string.equation_system_of_equations};
    }

    @Override
    public int getIconRes() {
        return R.drawable.vector_equation_solver;
    }
}
