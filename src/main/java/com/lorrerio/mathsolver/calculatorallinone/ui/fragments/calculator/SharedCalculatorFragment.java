/*
 * Calculator screen whose state lives in one static Bundle shared by every instance. onPause
 * writes the controller state into it and onResume restores it, so a recreated fragment continues
 * where the last one stopped; resetSharedState empties it only if the app is in the background
 * when its posted check runs. The fragment also picks a scientific layout on suitable screens and
 * shows tutorial tips after deleting or clearing. While a tip is showing, tipPending makes
 * canNavigateBack report true, and the tip listeners reset it on dismissal.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.CalculatorLayout;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper.TutorialId;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.CalculatorActivity;

import libs.calculator.fragments.CalculatorFragment;
import libs.common.utils.DeviceUtils;
import libs.common.utils.DeviceUtils.ScreenSize;
import libs.common.utils.Threads;
import libs.common.ui.activity.ActivityTracker;
import libs.common.ui.runnable.SafeFragmentRunnable;

public class SharedCalculatorFragment extends CalculatorFragment {
    /**
     * Null until the first onPause or reset, so the very first onResume hands null to
     * restoreState.
     */
    private static Bundle sharedState;

    /**
     * Set only when a tip was actually shown, cleared when its listener sees the dismissal.
     */
    private boolean tipPending;

    // Drops the kept calculator state once the app has gone to the background
    public static void resetSharedState() {
        // The background check runs later on the main thread, so it uses the app's state at that
        // moment, not at call time.
        Threads.MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (ActivityTracker.getInstance().isInBackground()) {
                    sharedState = new Bundle();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // All four conditions in isScientificLayout must hold; otherwise the base layout is used.
        if (isScientificLayout()) {
            return inflater.inflate(R.layout.layout_calculator_scientific, container, false);
        }

        return super.onCreateView(inflater, container, savedState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A fresh Bundle on every pause means no keys from an earlier save linger.
        sharedState = new Bundle();
        controller.saveState(sharedState);
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.restoreState(sharedState);
    }

    @Override
    public boolean canNavigateBack() {
        // A pending tip forces true regardless of the base class's answer.
        return tipPending || super.canNavigateBack();
    }

    @Override
    public void onClose() {
        // Inside a CalculatorActivity, closing goes back to its first page instead of the base
        // close behavior.
        if (getActivity() instanceof CalculatorActivity) {
            ((CalculatorActivity) getActivity()).showFirstPage();
        } else {
            super.onClose();
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // After a clear, the clear tip is recorded as shown.
        TutorialHelper.markShown(TutorialId.CALCULATOR_CLEAR);
    }

    @Override
    public void delete(boolean isCurrentCleared) {
        super.delete(isCurrentCleared);

        // The clear tip is offered only when this delete did not clear the current entry.
        if (!isCurrentCleared) {
            showClearTip();
        }
    }

    @Override
    public void clearUntilEmpty(boolean calculatorSelected) {
        super.clearUntilEmpty(calculatorSelected);

        // Only a clear with the calculator selected offers the scientific tip and records the
        // navigation tutorial.
        if (calculatorSelected) {
            showScientificTip();

            TutorialHelper.markShown(TutorialId.NAVIGATION_CALCULATOR);
        }
    }

    private void showClearTip() {
        if (TutorialHelper.shouldShow(TutorialId.CALCULATOR_CLEAR)) {
            // Anchored on the delete button; skipped if the view does not exist yet or has no such
            // button.
            View targetView = (getView() != null) ? getView().findViewById(R.id.del) : null;

            if (targetView != null) {
                // tipPending is raised only when show reports that the tip was displayed.
                if (TutorialHelper.show(getActivity(),
                        TutorialId.CALCULATOR_CLEAR, targetView, new DismissResetListener())) {
                    tipPending = true;
                }
            }
        }
    }

    private void showScientificTip() {
        if (TutorialHelper.shouldShow(TutorialId.CALCULATOR_SCIENTIFIC)) {
            // Anchored on the activity's content view, and skipped when there is no advanced
            // panel.
            View targetView = (getActivity() != null) ? getActivity().findViewById(android.R.id.content) : null;

            if ((controller.getAdvancedPanel() != null) && (targetView != null)) {
                if (TutorialHelper.show(
                        getActivity(), TutorialId.CALCULATOR_SCIENTIFIC, targetView, new ScientificTipListener())) {
                    // The panel opens 750 ms after the tip appears; ScientificTipListener closes
                    // it again on dismissal.
                    controller.getAdvancedPanel().postDelayed(new SafeFragmentRunnable(this) {
                        @Override
                        public void runSafely() {
                            controller.getAdvancedPanel().open();
                        }
                    }, 750L);

                    tipPending = true;
                }
            }
        }
    }

    private boolean isScientificLayout() {
        // Example: scientific setting on a large landscape screen but in multi-window mode gives
        // false, so the default layout is used.
        return (AppSettings.AppPrefs.getCalculatorLayout() == CalculatorLayout.SCIENTIFIC) &&
                ScreenSize.isLargeScreen() && DeviceUtils.Screen.isLandscape() &&
                !DeviceUtils.Screen.isInMultiWindow(getActivity());
    }

    /**
     * Any dismissal of a tip clears tipPending.
     */
    private class DismissResetListener extends TapTargetView.Listener {
        @Override
        public void onTargetDismissed(TapTargetView tapTargetView, boolean fromUser) {
            super.onTargetDismissed(tapTargetView, fromUser);

            tipPending = false;
        }
    }

    private class ScientificTipListener extends DismissResetListener {
        @Override
        public void onTargetDismissed(TapTargetView tapTargetView, boolean fromUser) {
            super.onTargetDismissed(tapTargetView, fromUser);

            // Closes the panel that the delayed runnable in showScientificTip opened.
            controller.getAdvancedPanel().close();
        }

        @Override
        public void onOuterCircleClick(TapTargetView view) {
            super.onOuterCircleClick(view);

            // A tap outside the target also dismisses the tip.
            view.dismiss(true);
        }
    }
}
