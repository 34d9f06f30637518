package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.ExponentEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.FractionEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.CubicEquationEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.LogarithmEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.LinearEquationEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.PercentageEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.PolynomialEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.QuadraticEquationEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.RadicalEntry;
import com.lorrerio.mathsolver.calculatorallinone.app.category.screen.algebra.SystemOfEquationsEntry;

import libs.common.util.ResourceUtils.ResourceHelper;

/**
 * The name and icon are looked up from resources on every call and are not cached.
 */
public class AlgebraCategory extends CategoryBase {

    @Override
    public int getId() {
        // Registry key. Categories use distinct multiples of 1000, and a repeated id fails the
        // check in CategoryRegistry.register.
        return 1000;
    }

    @Override
    public String getName() {
        return ResourceHelper.getString(R.string.category_algebra);
    }

    @Override
    public Drawable getIcon() {
        return ResourceHelper.getDrawable(R.drawable.vector_algebra);
    }

    @Override
    protected void loadTools() {
        addTool(new PolynomialEntry(this));
        addTool(new LinearEquationEntry(this));
        addTool(new SystemOfEquationsEntry(this));
        addTool(new CubicEquationEntry(this));
        addTool(new QuadraticEquationEntry(this));
        addTool(new ExponentEntry(this));
        addTool(new FractionEntry(this));
        addTool(new RadicalEntry(this));
        addTool(new LogarithmEntry(this));
        addTool(new PercentageEntry(this));
    }

}
