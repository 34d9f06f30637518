/*
 * Base for activities that carry ads. It asks for GDPR consent on creation, then drives a banner
 * controller and an interstitial controller from the lifecycle callbacks. Both controllers are
 * created in onCreate and used from onStart through onDestroy, so those callbacks rely on onCreate
 * having run first. The class also acts as the banner's host, supplying the ad container and
 * divider views. isAdEnabled returns false here and is overridden to return true by subclasses
 * such as SolutionActivity and ThemeActivity.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.GdprManager;
import com.lorrerio.mathsolver.calculatorallinone.ui.controllers.AdBannerController;
import com.lorrerio.mathsolver.calculatorallinone.ui.controllers.InterstitialAdController;

public abstract class AdActivity extends ApplicationActivity implements AdBannerController.BannerHost,
        InterstitialAdController.InterstitialListener, GDPR.IGDPRCallback {

    private AdBannerController bannerAds;
    private InterstitialAdController interstitialAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The consent form is started before either controller is built.
        GdprManager.showForm(this);

        bannerAds = new AdBannerController(this, this);
        interstitialAds = new InterstitialAdController(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Banner views load on each start; visibility is refreshed on resume, and a reload is
        // scheduled on pause.
        bannerAds.loadViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        bannerAds.updateVisibility();
        interstitialAds.load();
    }

    @Override
    protected void onPause() {
        super.onPause();

        bannerAds.scheduleReload();
        interstitialAds.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy; the banner controller decides from its own state whether to
        // tear down.
        bannerAds.destroyIfInBackground();
    }



    /**
     * Subclasses call this when the user leaves a screen, as SolutionActivity and ThemeActivity do
     * from onBackPressed.
     */
    protected void showInterstitialAd() {
        interstitialAds.show();
    }



    @Override
    public void onConsentNeedsToBeRequested(com.michaelflisar.gdprdialog.helper.GDPRPreperationData form) {
        GdprManager.showFormWithVendors(this, form);
    }

    @Override
    public void onConsentInfoUpdate(GDPRConsentState status, boolean fromDialog) {
        // Debug mode follows whether the update came from the dialog; the consent status itself is
        // not used here.
        GdprManager.setDebugMode(fromDialog);
    }



    @Override
    public ViewGroup getAdContainer() {
        return findViewById(R.id.ad_container);
    }

    @Override
    public View getAdDivider() {
        return findViewById(R.id.ad_shadow);
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }
}
