// Stand-in for the ad consent service: consent is treated as not required, so no form is ever
// shown and ads stay non-personalised.
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.content.Context;

import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;

public class GdprManager {

    public static void initialize(Context context) {
    }

    public static void showForm(AdActivity activity) {
    }

    public static void showFormWithVendors(AdActivity activity, com.michaelflisar.gdprdialog.helper.GDPRPreperationData data) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void resetAndShow(AdActivity activity) {
    }
}
