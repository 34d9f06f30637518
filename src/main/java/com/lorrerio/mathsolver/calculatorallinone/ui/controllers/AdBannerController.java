/*
 * Keeps one activity's banner-ad area in step with the app setting. loadViews fetches the
 * container and divider from the host. updateVisibility then either hides both and destroys the
 * shared BannerAd, or shows them and attaches the ad. Reload and background teardown are passed
 * straight to BannerAd.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.controllers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.BannerAd;

import libs.common.ui.activity.ActivityTracker;
import libs.common.ui.handler.ActivityHandler;

@SuppressLint("StaticFieldLeak")
public class AdBannerController extends ActivityHandler {

    /**
     * Kept so that loadViews can query the views some time after construction.
     */
    private BannerHost host;
    private ViewGroup adContainer;
    private View adDivider;

    public AdBannerController(Activity activity, BannerHost host) {
        super(activity);
        this.host = host;
    }

    /**
     * Until this runs, both view fields are null and updateVisibility cannot show the banner.
     */
    public void loadViews() {
        adContainer = host.getAdContainer();
        adDivider = host.getAdDivider();
    }

    public void updateVisibility() {
        if (AppSettings.AppPrefs.isAlwaysEnabled()) {
            // This branch destroys the ad even if loadViews never ran, because setBannerVisibility
            // skips null views.
            setBannerVisibility(View.GONE);
            BannerAd.destroy();
        } else {
            // With no container, this branch does nothing: the ad is neither shown nor attached.
            if (adContainer != null) {
                setBannerVisibility(View.VISIBLE);
                BannerAd.attach(adContainer);
            }
        }
    }

    public void scheduleReload() {
        BannerAd.reload();
    }

    public void destroyIfInBackground() {
        // The ad is destroyed only while the whole app is in the background, not merely when this
        // activity is.
        if (ActivityTracker.getInstance().isInBackground()) {
            BannerAd.destroy();
        }
    }

    private void setBannerVisibility(int visibility) {
        if (adContainer != null) adContainer.setVisibility(visibility);
        if (adDivider != null) adDivider.setVisibility(visibility);
    }

    public interface BannerHost {

        ViewGroup getAdContainer();

        View getAdDivider();
    }
}
