/*
 * Tests for the house ad banner on free tool screens: it shows, each ad it can draw starts what
 * its button says, one banner view is reused across screens, it follows a theme change, and the
 * stored pro flag hides it. assertButtonDoesItsJob chooses what to expect from the button text.
 * Rate expects a store page view, share expects an ACTION_SEND whose text ends in the store link,
 * and any other text must be the pro offer, which only shows that billing is unavailable.
 */
package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.content.houseads.AdFactory;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Taps the house ad and checks that it did what its button says. */
    private static void assertButtonDoesItsJob(ScreenActivity screen, View ad) {
        // The button text is read before the click because it decides which of the three outcomes
        // to check.
        String cta = ((TextView) ad.findViewById(R.id.cta)).getText().toString();
        // Earlier starts are drained so that started() returns the intent from this click.
        ScreenActions.clearStarted();
        ad.performClick();
        ShadowLooper.idleMainLooper();
        // Store link built from the package name, e.g. "…details?id=" plus getPackageName().
        String store = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();
        if (cta.equals(screen.getString(R.string.settings_rate))) {
            assertEquals(store, ScreenActions.started().getDataString());
        } else if (cta.equals(screen.getString(R.string.settings_share))) {
            Intent share = ScreenActions.started();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(":\n" + store));
        } else {
            // The last branch also asserts the text, so an unknown button text fails instead of
            // passing silently.
            assertEquals(screen.getString(R.string.settings_pro_cta), cta);
            assertEquals(screen.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
            // A failed purchase must not turn pro on.
            assertFalse(AppSettings.AppPrefs.isAlwaysEnabled());
        }
    }

    @Test
    public void unpaidScreensShowAHouseAdWhoseButtonDoesItsJob() {
        // Category 4000, tool 4020 is the sales tax tool used in SettingsTest. It has no pro flag
        // set, so the banner shows.
        ScreenActivity screen = StartApp.open(CategoryRegistry.getTool(4000, 4020));
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ad_shadow).getVisibility());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The banner's first child is the ad, and it shows exactly three texts.
        assertTrue(StartApp.visibleTexts(banner).size() == 3);
        assertButtonDoesItsJob(screen, banner.getChildAt(0));

        // Each house ad the banner can draw does its own job.
        for (int which = 1; which <= 3; which++) {
            // Ads 1 to 3 are rendered without attaching and each is clicked on its own.
            assertButtonDoesItsJob(screen, AdFactory.create(which).render(screen, container, false));
        }
        // Rendered straight into the container, the new ad itself comes back
        assertEquals(container, AdFactory.create(1).render(screen, container, true).getParent());

        // The next screen shows the same banner, not a new one
        ScreenActivity next = StartApp.open(CategoryRegistry.getTool(4000, 4040));
        // assertSame: the very same view object moves to the next screen's container, not an equal
        // copy.
        assertSame(banner, ((ViewGroup) next.findViewById(R.id.ad_container)).getChildAt(0));
    }

    @Test
    public void afterAThemeChangeTheBannerIsDrawnInTheNewTheme() {
        // The first launch draws the banner in the default theme. The theme change comes after it.
        StartApp.launch();
        AppSettings.AppPrefs.setTheme(AppTheme.DARK_AMBER);

        NavigationActivity dark = StartApp.launch();
        ViewGroup banner = (ViewGroup) ((ViewGroup) dark.findViewById(R.id.ad_container)).getChildAt(0);
        TextView title = (TextView) banner.findViewById(R.id.title);
        // The expected color is a plain TextView's default in the new activity, so the title must
        // take the new theme's text color rather than keep the old one.
        assertEquals(new TextView(dark).getCurrentTextColor(), title.getCurrentTextColor());
    }

    @Test
    public void withTheProFlagNoBannerShows() {
        // Only a purchase may set the flag; the test writes the stored flag as one would.
        ScreenActions.app().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("pro", true).commit();

        ScreenActivity screen = StartApp.open(CategoryRegistry.getTool(4000, 4020));
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.ad_container);
        // With pro, the container is GONE and empty, not merely hidden with an ad inside.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }
}
