/*
 * Hooks the settings screen into the base PreferenceActivity by supplying SettingsFragment, an
 * icon and a title, and by marking itself as the settings screen. Back is handled here: it opens
 * navigation through the application object and then closes this screen.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.application.CalculatorApplication;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.base.PreferenceActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.SettingsFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.utils.ResourceUtils;

public class SettingsActivity extends PreferenceActivity {
    @Override
    protected PreferenceFragment createFragment() {
        return new SettingsFragment();
    }

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_settings);
    }

    @Override
    public void onBackPressed() {
        // Navigation is requested before closeScreen runs. super.onBackPressed is never called, so
        // the default back handling is skipped.
        CalculatorApplication.getCalculatorApp().openNavigation();
        closeScreen();
    }

    @Override
    public boolean isSettingsScreen() {
        // Of the three preference activities shown, only this one answers true.
        return true;
    }

    @Override
    protected String getScreenTitle() {
        return "Settings";
    }
}
