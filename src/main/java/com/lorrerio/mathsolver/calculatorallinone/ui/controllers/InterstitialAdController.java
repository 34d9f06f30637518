// Stand-in for the interstitial ad controller: the ad network is not part of this build, so this
// class loads nothing and shows no ad. It keeps the calls AdActivity makes (load on resume, pause,
// show after back) so the screens work as they would with ads.
package com.lorrerio.mathsolver.calculatorallinone.ui.controllers;

import android.app.Activity;

/**
 * Loads and shows full-screen ads for a host that opts in through isAdEnabled. This stand-in shows
 * no ad.
 */
public class InterstitialAdController {

    /**
     * With no ad to load or show, neither the host nor its listener is kept.
     */
    public InterstitialAdController(Activity activity, InterstitialListener listener) {
    }

    /**
     * Would request an ad for a host with ads enabled; there is no ad to request.
     */
    public void load() {
    }

    /**
     * Would stop a pending request while the host is paused; nothing is pending.
     */
    public void pause() {
    }

    /**
     * Would show a loaded ad; none is ever loaded, so nothing is shown.
     */
    public void show() {
    }

    public interface InterstitialListener {

        /**
         * True when the host screen may show ads.
         */
        boolean isAdEnabled();
    }
}
