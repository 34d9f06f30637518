// Stand-in for an ads SDK's preloading hooks (at start-up and per screen name): nothing is
// preloaded, so every call does nothing.
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.content.Context;

public class Preloader {

    public static void preload(Context context) {
    }

    public static void preloadFor(String screenName) {
    }
}
