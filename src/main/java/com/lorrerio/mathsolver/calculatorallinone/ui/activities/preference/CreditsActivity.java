/*
 * Supplies the base PreferenceActivity with what the credits screen needs. It returns a new
 * CreditsFragment for the content, a vector drawable loaded through ResourceUtils as the icon, and
 * a fixed title string.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.base.PreferenceActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.CreditsFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.utils.ResourceUtils;

public class CreditsActivity extends PreferenceActivity {
    @Override
    protected PreferenceFragment createFragment() {
        // A new fragment is built on every call, and none is kept in this class.
        return new CreditsFragment();
    }

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_credits_2);
    }

    @Override
    protected String getScreenTitle() {
        return "Credits";
    }
}
