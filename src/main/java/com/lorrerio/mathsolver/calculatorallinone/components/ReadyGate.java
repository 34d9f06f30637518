// Stand-in for an ads/analytics SDK's start-up and screen-name hooks: they change nothing in the
// app, so every call does nothing.
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.content.Context;

public class ReadyGate {

    public static void initialize(Context context) {
    }

    public static void preloadFor(String screenName) {
    }

    public static void refresh() {
    }
}
