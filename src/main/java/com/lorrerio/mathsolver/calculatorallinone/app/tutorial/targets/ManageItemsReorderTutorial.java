/*
 * Builds the tap target that explains reordering items in the manage-items screen. The transparent
 * target lets the highlighted View show through instead of an icon.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets;

import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.tutorial.TapTargetPresenter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class ManageItemsReorderTutorial extends TapTargetPresenter {

    @Override
    protected TapTarget createTarget(Object target) {
        // The target must be a View; any other object throws ClassCastException here.
        View view = (View) target;

        // No icon is set, because transparentTarget draws the real view inside the circle.
        return TapTarget.forView(view, ResourceHelper.getString(R.string.tutorial_manage_items_reorder_title), ResourceHelper.getString(R.string.tutorial_manage_items_reorder_description)).transparentTarget(true).drawShadow(true);
    }
}
