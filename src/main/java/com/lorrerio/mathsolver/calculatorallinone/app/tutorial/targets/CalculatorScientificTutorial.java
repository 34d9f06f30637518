/*
 * Builds the tap target that introduces the scientific calculator. It highlights the given View
 * and shows a swipe-left icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets;

import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.tutorial.TapTargetPresenter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class CalculatorScientificTutorial extends TapTargetPresenter {

    @Override
    protected TapTarget createTarget(Object target) {
        // The target must be a View; any other object throws ClassCastException here.
        View view = (View) target;

        // Unlike CalculatorClearTutorial, this leaves cancelable at the library default.
        return TapTarget.forView(view, ResourceHelper.getString(R.string.tutorial_calculator_scientific_title), ResourceHelper.getString(R.string.tutorial_calculator_scientific_description)).icon(ResourceHelper.getDrawable(R.drawable.vector_swipe_left)).drawShadow(true);
    }
}
