/*
 * Defines the algebra category: id 1000, plus a name and icon looked up through ResourceHelper
 * from string and drawable resources. Its loadTools hook adds ten tools through addTool, one after
 * another in the order written. Each tool is constructed with this category passed in.
 */
package com.lorrerio.mathsolver.calculatorallinone.category.impl;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.core.category.impl.base.CategoryBase;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.AverageEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.CombinationsEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.DecimalToFractionEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.EquationSolverEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.FractionSimplifierEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.GcfLcmEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.PercentageEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.PrimeCheckerEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.ProportionEntry;
import com.lorrerio.mathsolver.calculatorallinone.core.category.entries.algebra.RandomNumberGeneratorEntry;

import libs.common.utils.ResourceUtils.ResourceHelper;

public class AlgebraCategory extends CategoryBase {

    @Override
    public int getId() {
        // Key in CategoryRegistry's map; it must differ from the other registered ids (2000, 3000,
        // 4000, 6000, 7000) or registration fails its duplicate-id check.
        return 1000;
    }

    @Override
    public String getName() {
        // Looked up on every call; nothing is cached here, unlike the icon of a drawer item.
        return ResourceHelper.getString(R.string.category_algebra);
    }

    @Override
    public Drawable getIcon() {
        // A new lookup on each call, so the registry's background icon pass does not fill anything
        // in this class.
        return ResourceHelper.getDrawable(R.drawable.vector_algebra);
    }

    @Override
    protected void loadTools() {
        // In id order, as the other categories add theirs.
        addTool(new PercentageEntry(this));
        // Each entry gets this category so it is tied to algebra; order of these calls is the
        // order tools are added.
        addTool(new AverageEntry(this));
        addTool(new ProportionEntry(this));
        addTool(new EquationSolverEntry(this));
        addTool(new CombinationsEntry(this));
        addTool(new DecimalToFractionEntry(this));
        addTool(new FractionSimplifierEntry(this));
        addTool(new PrimeCheckerEntry(this));
        addTool(new GcfLcmEntry(this));
        addTool(new RandomNumberGeneratorEntry(this));
    }

}
