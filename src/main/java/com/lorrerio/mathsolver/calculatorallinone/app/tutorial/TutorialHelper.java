/*
 * Shows one-time tap-target tutorials, using a per-tutorial enabled flag stored in AppPrefs. A
 * caller passes a TutorialId and the view or toolbar to highlight. show checks the flag, gets the
 * matching TutorialAction from findAction, displays it and then clears the flag, so later calls
 * for that id return false. shouldShow and markShown are public, so callers can check or skip a
 * tutorial without displaying it.
 */
package com.lorrerio.mathsolver.calculatorallinone.app.tutorial;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.CalculatorClearTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.CalculatorScientificTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.ManageItemsEnableTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.ManageItemsReorderTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.NavigationCalculatorTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.NavigationDrawerTutorial;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.targets.NavigationThemeTutorial;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings.AppPrefs;

@SuppressWarnings("unused")
public class TutorialHelper {

    @SuppressWarnings("WeakerAccess")
    public enum TutorialId {
        CALCULATOR_CLEAR,
        CALCULATOR_SCIENTIFIC,
        MANAGE_ITEMS_ENABLE,
        MANAGE_ITEMS_REORDER,
        NAVIGATION_CALCULATOR,
        NAVIGATION_DRAWER,
        NAVIGATION_THEME
    }

    public interface TutorialAction {

        /**
         * The implementation casts target to the type it needs, either a View or a Toolbar.
         */
        void show(Activity activity, Object target, TapTargetView.Listener listener);
    }

    /**
     * Shows the tutorial without a listener for its events.
     */
    public static boolean show(Activity activity, TutorialId id, Object target) {
        return show(activity, id, target, null);
    }

    public static boolean show(Activity activity, TutorialId id, Object target, TapTargetView.Listener listener) {
        // Returns false without showing anything when the flag is already cleared or when no
        // action exists for the id.
        if (shouldShow(id)) {
            TutorialAction action = findAction(id);
            if (action != null) {
                action.show(activity, target, listener);
                // The flag is cleared only after an action was found and asked to show, so a
                // missing action leaves the tutorial enabled.
                markShown(id);
                return true;
            }
        }

        return false;
    }

    public static void markShown(TutorialId id) {
        AppPrefs.setTutorialEnabled(id, false);
    }

    public static boolean shouldShow(TutorialId id) {
        return AppPrefs.isTutorialEnabled(id);
    }

    // Each tutorial id is shown by the target class of the same name.
    private static TutorialAction findAction(TutorialId id) {
        switch (id) {
            case CALCULATOR_CLEAR:
                return new CalculatorClearTutorial();
            case CALCULATOR_SCIENTIFIC:
                return new CalculatorScientificTutorial();
            case MANAGE_ITEMS_ENABLE:
                return new ManageItemsEnableTutorial();
            case MANAGE_ITEMS_REORDER:
                return new ManageItemsReorderTutorial();
            case NAVIGATION_CALCULATOR:
                return new NavigationCalculatorTutorial();
            case NAVIGATION_DRAWER:
                return new NavigationDrawerTutorial();
            case NAVIGATION_THEME:
                return new NavigationThemeTutorial();
        }
        // Reached only for a constant with no case above; show then returns false.
        return null;
    }
}
