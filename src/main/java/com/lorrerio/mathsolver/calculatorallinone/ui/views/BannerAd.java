package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorrerio.mathsolver.calculatorallinone.components.AppReadiness;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.AdFactory;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import libs.common.debug.Logger;
import libs.common.utils.ActivityUtils;
import libs.common.utils.Threads;
import libs.common.ui.activity.ActivityTracker;

// Banner ad view:
// - attach() creates a new ad when there is none or the current one can no
//   longer be shown, then hands it the container.
// - reload() schedules a reload on the main thread.
// - destroy() releases the current ad.
@SuppressLint("ViewConstructor")
public class BannerAd extends FrameLayout
{
    /**
     * The single shared banner; attach() replaces it and destroy() clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private static BannerAd instance;

    private long lastLoadTime;
    private boolean loading;

    private boolean failed;

    private AdLoadListener adLoadListener;
    private Runnable reloadRunnable;
    private View defaultAd;
    private AppTheme defaultAdTheme;

    private boolean shown;

    public static void attach(ViewGroup container)
    {
        // A new banner is built only when there is none, or when the current one has failed or is
        // expired.
        if(instance == null || !instance.canShow())
        {
            // Releases the old banner before replacing it.
            destroy();

            instance = new BannerAd();
        }

        instance.prepare(container);
    }

    public static void reload()
    {
        if(instance != null)
            instance.scheduleReload();
    }

    public static void destroy()
    {
        if(instance != null)
        {
            instance.release();

            instance = null;
        }
    }

    private BannerAd()
    {
        // Built on the tracker's wrapper context rather than on a given context, so no caller
        // context is needed.
        super(ActivityTracker.getInstance().getWrapper());

        AppReadiness.initialize();

        setUp();
    }

    private void setUp()
    {

    }

    private void scheduleReload()
    {
        if(reloadRunnable == null)
        {
            reloadRunnable = new Runnable() {
                @Override
                public void run() {
                    // No ad network is built in, so there is nothing to reload: the house ad
                    // stays.
                }
            };
        }

        // Reuses one runnable, so its pending post can be found and removed by reference.
        schedule(reloadRunnable, 1000);
    }

    private void prepare(ViewGroup container)
    {
        // No ad network is built in, so the banner shows its default ad: a house ad, rendered
        // once per banner on the resumed screen. Its load time and theme keep the banner in use
        // until the configuration or the theme changes.
        if(defaultAd == null)
        {
            Activity activity = ActivityTracker.getInstance().getResumedActivity();
            defaultAd = AdFactory.create().render(activity, this, false);
            addView(defaultAd);
            lastLoadTime = ActivityUtils.Screen.getTimestamp();
            defaultAdTheme = AppSettings.AppPrefs.getTheme();
        }

        attachTo(container);
    }

    private boolean canShow()
    {
        return !failed && !isExpired();
    }

    private boolean isExpired()
    {
        // Any difference from the current screen timestamp counts as expired, whether the stored
        // time is older or newer. A house ad drawn in another theme than the current one is out of
        // date too.
        return lastLoadTime != ActivityUtils.Screen.getTimestamp() || defaultAdTheme != AppSettings.AppPrefs.getTheme();
    }

    private void clearDefaultAd()
    {

        if(defaultAd != null)
        {
            removeView(defaultAd);

            defaultAd = null;

            Logger.getInstance().debug("BannerAd", "Default ad cleared");
        }
    }

    private void release()
    {
        // A released banner schedules nothing more and leaves its container.
        if(reloadRunnable != null)
            cancelCallback(reloadRunnable);
        if(adLoadListener != null)
            cancelCallback(adLoadListener);

        clearDefaultAd();
        detach();
    }

    private void attachTo(ViewGroup container)
    {
        // Re-attaching to the same parent does nothing; otherwise the view is first removed from
        // its old parent.
        if(getParent() != container)
        {
            // A view with a parent cannot be added to another ViewGroup, so detaching must come
            // first.
            detach();

            container.addView(this);

            Logger.getInstance().debug("BannerAd", "Ad attached");
        }
    }

    private void detach()
    {
        if(getParent() != null)
        {
            ((ViewGroup)getParent()).removeView(this);

            Logger.getInstance().debug("BannerAd", "Ad detached");
        }
    }

    private void schedule(Runnable runnable, long delay)
    {
        Threads.MainThread.postDelayed(runnable, delay);
    }

    private void cancelCallback(Runnable runnable)
    {
        Threads.MainThread.removeCallbacks(runnable);
    }

    private class AdLoadListener implements Runnable
    {
        public void onAdLoaded()
        {
            loading = false;

            BannerAd.this.clearDefaultAd();

            Logger.getInstance().debug("BannerAd", "Ad loaded");
        }

        public void onAdFailedToLoad(int errorCode)
        {
            loading = false;

            // Retries through the listener's run() five seconds after each failure, with no limit
            // on attempts.
            schedule(BannerAd.this.adLoadListener, 5000);

            Logger.getInstance().debug("BannerAd", "Ad load failed [errorCode=" + errorCode + "]");
        }

        @Override
        public void run() {
            // Would retry the ad network's load; no network is built in, so the house ad stays.
        }
    }
}
