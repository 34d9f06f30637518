/*
 * Base for settings screens. Subclasses name an XML resource, header keys and item keys, and this
 * class inflates the XML, recolors header titles and runs one summary and icon pass per item key
 * when the view is created. The updateSummary and getIcon hooks do nothing and return null here.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.ui.fragments.CommonPreferenceFragment;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;

public abstract class PreferenceFragment extends CommonPreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(getPreferencesResId());
    }

    /**
     * The pass runs after the superclass's view setup, in array order. findPreference returns null
     * for a key missing from the XML, and that null then reaches tintTitle or setIcon, so every
     * listed key must exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (String headerKey : getHeaderKeys()) {
            tintTitleByKey(headerKey);
        }
        for (String itemKey : getItemKeys()) {
            updateSummaryByKey(itemKey);
            updateIconByKey(itemKey);
        }
    }

    protected abstract int getPreferencesResId();

    protected abstract String[] getHeaderKeys();

    protected abstract String[] getItemKeys();

    protected void tintTitleByKey(String key) {
        tintTitle(findPreference(key));
    }

    protected void updateSummary(Preference preference) {

    }

    protected void updateSummaryByKey(String key) {
        updateSummary(findPreference(key));
    }

    protected Drawable getIcon(Preference preference) {
        return null;
    }

    protected void updateIconByKey(String key) {
        Preference preference = findPreference(key);
        // Because the getIcon result is always applied, a null result removes any icon the XML
        // set.
        preference.setIcon(getIcon(preference));
    }

    // Header titles are colored; outside the tablet layout they get a leading line break.
    protected void tintTitle(Preference preference) {
        int color = ResourceUtils.ThemeHelper.getThemeColor(getActivity(), R.attr.colorHeaderPreference);
        // On a phone, a header titled General becomes a line break followed by General, and the
        // span from 0 to length colors the whole text.
        Spannable spannable = new SpannableString((!DeviceUtils.ScreenSize.isLargeScreen() ? "\n" : "") + preference.getTitle());
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), 0);
        preference.setTitle(spannable);
    }

}
