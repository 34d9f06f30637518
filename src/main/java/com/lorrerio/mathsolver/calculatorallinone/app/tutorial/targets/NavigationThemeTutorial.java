/*
 * Builds the tap target that points at the toolbar's overflow menu to introduce theme choice. It
 * shows its own theme icon in place of the overflow button.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets;

import android.support.v7.widget.Toolbar;

import com.getkeepsafe.taptargetview.TapTarget;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.tutorial.TapTargetPresenter;
import libs.common.utils.ResourceUtils.ResourceHelper;

public class NavigationThemeTutorial extends TapTargetPresenter {

    @Override
    protected TapTarget createTarget(Object target) {
        // The target must be a support-library Toolbar; any other object throws ClassCastException
        // here.
        Toolbar toolbar = (Toolbar) target;
        // tintTarget(false) keeps the theme icon's own colours instead of tinting it, and
        // forToolbarOverflow locates the overflow button from the toolbar.
        return TapTarget.forToolbarOverflow(toolbar, ResourceHelper.getString(R.string.tutorial_navigation_theme_title), ResourceHelper.getString(R.string.tutorial_navigation_theme_description)).icon(ResourceHelper.getDrawable(R.drawable.vector_theme_2)).tintTarget(false).drawShadow(true);
    }
}
