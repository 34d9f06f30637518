// Stand-in for the RxApp SDK: CalculatorApplication calls initialize and NavigationActivity calls fetch,
// both fire-and-forget with no result read, and nothing in the app tells what they do, so both do nothing.
package com.app.rx;

import android.app.Activity;
import android.content.Context;

public final class RxApp {
    private RxApp() {
    }

    public static void initialize(Context context) {
    }

    public static void fetch(Activity activity) {
    }
}
