// The app-rating helper: rating opens the app's page in the store, and the per-activity hook shows
// the app's own feedback prompt (FeedbackDialog) on the navigation screen's fresh start, once per
// app start, while the prompt is on.
package com.lorrerio.mathsolver.calculatorallinone.internal;

import android.app.Activity;
import android.os.Bundle;

import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.FeedbackDialog;

import libs.common.utils.AppRater;

public class CalculatorInitializer {

    /**
     * Whether this app start (this process) has shown the prompt already.
     */
    private static boolean prompted;

    public static void initialize(Activity activity, Bundle savedInstanceState) {
        // A recreated navigation screen (saved state) and the other screens do not prompt.
        if (activity instanceof NavigationActivity && savedInstanceState == null && !prompted
                && AppSettings.AppPrefs.isFeedbackEnabled()) {
            prompted = true;
            new FeedbackDialog().show(((NavigationActivity) activity).getSupportFragmentManager(), "feedback");
        }
    }

    /**
     * Opens the app's store page, where it can be rated.
     */
    public static void rateApp() {
        AppRater.rate();
    }
}
