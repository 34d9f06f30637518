package com.lorrerio.mathsolver.calculatorallinone.tutorial;

import android.app.Activity;
import android.graphics.Color;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;

/**
 * Base abstract class which implements {@link TutorialHelper.TutorialAction} and defines a single
 * method to generate a target using {@link TapTarget}.
 * This class will apply some defaults when showing the target.
 */
public abstract class TapTargetPresenter implements TutorialHelper.TutorialAction {
    /**
     * Builds the target, applies the defaults, then shows it. The defaults run after createTarget,
     * so they overwrite any value a subclass set for the same properties.
     */
    @Override
    public void show(Activity parent, Object t, TapTargetView.Listener listener) {
        TapTarget target = createTarget(t);
        applyDefaults(target);
        TapTargetView.showFor(parent, target, listener);
    }

    /**
     * Override this to change or skip the defaults for a subclass.
     */
    protected void applyDefaults(TapTarget target) {
        target.outerCircleColor(Color.WHITE);
        target.targetCircleColor(Color.WHITE);
    }

    /**
     * Creates a target for the specified object.
     *
     * @param t the object
     * @return the target
     */
    protected abstract TapTarget createTarget(Object t);
}
