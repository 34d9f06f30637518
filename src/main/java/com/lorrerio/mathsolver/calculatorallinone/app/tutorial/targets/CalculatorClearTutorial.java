/*
 * Builds the tap target that explains clearing the calculator. It highlights the given View, shows
 * a done icon and cannot be dismissed by tapping outside.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets;

import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.tutorial.TapTargetPresenter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class CalculatorClearTutorial extends TapTargetPresenter {

    @Override
    protected TapTarget createTarget(Object target) {
        // The target must be a View; any other object throws ClassCastException here.
        View view = (View) target;

        // cancelable(false) makes the user respond to the target itself, unlike the other targets
        // here, which keep the library's default.
        return TapTarget.forView(view, ResourceHelper.getString(R.string.tutorial_calculator_clear_title), ResourceHelper.getString(R.string.tutorial_calculator_clear_description)).icon(ResourceHelper.getDrawable(R.drawable.vector_done)).cancelable(false).drawShadow(true);
    }
}
