// Stand-in for the app-rating helper: rating opens the app's page in the store; the per-activity
// hook that could prompt for a rating does nothing.
package com.lorrerio.mathsolver.calculatorallinone.internal;

import android.app.Activity;
import android.os.Bundle;

import libs.common.utils.AppRater;

public class CalculatorInitializer {

    public static void initialize(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Opens the app's store page, where it can be rated.
     */
    public static void rateApp() {
        AppRater.rate();
    }
}
