package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void theStartChecksForAReleaseWithoutTroublingTheUser() {
        // The feedback prompt is off, so a dialog shown would be the update check's.
        AppSettings.AppPrefs.setFeedbackEnabled(false);
        StartApp.launch();
        ScreenActions.clearStarted();

        // The answer (the installed version) is cached for the next starts, and nothing is shown.
        SharedPreferences cache = ScreenActions.app().getSharedPreferences("latest_release_pref", Context.MODE_PRIVATE);
        assertEquals("{\"versionCode\":1,\"versionName\":\"1.0\"}", cache.getString("last_version_info", null));
        long validUntil = cache.getLong("hit_valid_time", 0);
        assertTrue(validUntil > System.currentTimeMillis());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        // A second start within the valid time is served from the cache.
        StartApp.launch();
        assertEquals(validUntil, cache.getLong("hit_valid_time", 0));
    }
}
