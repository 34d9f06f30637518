// Stand-in for the store's billing service: no purchase can be made, so every purchase attempt
// answers "unpaid" and the pro flag (AppSettings.AppPrefs.isAlwaysEnabled) stays false.
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lorrerio.mathsolver.calculatorallinone.R;

public class BillingManager {
    private static BillingManager instance;

    public static void init(Context context) {
        instance = new BillingManager();
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Tells the user the purchase is not available; nothing is bought.
     */
    public void launchPurchase(Activity activity) {
        Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
    }
}
