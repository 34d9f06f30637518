/*
 * Common base for the app's activities. On creation it applies the saved theme and tints the
 * recents entry, and on every resume it reports the current screen name to Preloader and
 * ReadyGate. Subclasses change what is reported by overriding getScreenName, and they may call
 * trackScreen again when their visible content changes.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.base;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.Preloader;
import com.lorrerio.mathsolver.calculatorallinone.components.ReadyGate;

import libs.common.ui.activities.CommonActivity;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;

public abstract class ApplicationActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style resource comes from the saved AppTheme.
        setTheme(AppSettings.AppPrefs.getTheme().getStyleRes());

        // Tint the recents entry with the theme's primary color
        if (DeviceUtils.Api.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            int color = ResourceUtils.ThemeHelper.getThemeColor(this, R.attr.colorPrimary);
            // A null label and icon keep the defaults, so only the color changes.
            setTaskDescription(new ActivityManager.TaskDescription(null, null, color));
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        trackScreen();
    }



    protected void trackScreen() {
        // The guard lets subclasses call this at any time, such as on a page change, without
        // preloading for a screen that is not in front.
        if (isActivityResumed()) {
            String screenName = getScreenName();
            Preloader.preloadFor(screenName);
            ReadyGate.preloadFor(screenName);
        }
    }

    protected String getScreenName() {
        // Defaults to the simple class name, e.g. "ThemeActivity" before that class overrides it.
        return getClass().getSimpleName();
    }
}
