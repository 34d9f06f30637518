/*
 * Fills the three hooks of the base PreferenceActivity for the help and feedback screen. It
 * supplies HelpFragment as the content, a vector drawable from ResourceUtils as the icon, and a
 * literal title.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference;

import android.graphics.drawable.Drawable;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.base.PreferenceActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.HelpFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.utils.ResourceUtils;

public class HelpActivity extends PreferenceActivity {
    @Override
    protected PreferenceFragment createFragment() {
        // Each call returns a newly built fragment, and nothing is cached here.
        return new HelpFragment();
    }

    @Override
    protected Drawable getIcon() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_help_2);
    }

    @Override
    protected String getScreenTitle() {
        return "Help & Feedback";
    }
}
