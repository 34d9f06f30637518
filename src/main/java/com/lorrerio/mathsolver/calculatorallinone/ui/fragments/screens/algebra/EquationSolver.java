/*
 * Defines a three-page screen for solving equations: linear equations, quadratic equations and
 * systems of equations. The paging base class asks for each page's icon, title, description and
 * fragment by position. All four switches use the same numbering: 0 for linear, 1 for quadratic
 * and 2 for the system. getPageCount sets how many positions there are.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.equation.EquationSystem;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.equation.LinearEquation;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.algebra.equation.QuadraticEquation;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;

import libs.common.utils.ResourceUtils.ResourceHelper;
import libs.common.debug.Preconditions;

public class EquationSolver extends PagedScreenFragment {
    @Override
    protected Drawable getPageIcon(int position) {
        switch (position) {
            case 0:
                return ResourceHelper.getDrawable(R.drawable.vector_linear_equation);
            case 1:
                return ResourceHelper.getDrawable(R.drawable.vector_quadratic_equation);
            case 2:
                return ResourceHelper.getDrawable(R.drawable.vector_equation_solver);
        }
        // Any position outside 0 to 2 reaches Preconditions.fail; the null after it is returned
        // only if that call returns.
        Preconditions.fail("Unhandled page position");
        return null;
    }

    @Override
    protected String getPageTitle(int position) {
        switch (position) {
            case 0:
                return getString(R.string.equation_linear_equation);
            case 1:
                return getString(R.string.equation_quadratic_equation);
            case 2:
                return getString(R.string.equation_system_of_equations);
        }
        Preconditions.fail("Unhandled page position");
        return null;
    }

    @Override
    protected String getPageDescription(int position) {
        switch (position) {
            case 0:
                return getString(R.string.equation_linear_description);
            case 1:
                return getString(R.string.equation_quadratic_description);
            case 2:
                return getString(R.string.equation_system_description);
        }
        Preconditions.fail("Unhandled page position");
        return null;
    }

    /**
     * A new fragment is created on each call, and the class at each position has to match the
     * title and icon at that same position.
     */
    @Override
    protected Fragment createPage(int position) {
        switch (position) {
            case 0:
                return new LinearEquation();
            case 1:
                return new QuadraticEquation();
            case 2:
                return new EquationSystem();
        }
        Preconditions.fail("Unhandled page position");
        return null;
    }

    @Override
    protected int getPageCount() {
        // This count must match the number of cases in each switch, or a position past the last
        // case reaches Preconditions.fail.
        return 3;
    }
}
