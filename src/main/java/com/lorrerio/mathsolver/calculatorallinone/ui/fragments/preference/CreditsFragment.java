/*
 * Shows the acknowledgements screen, built by the base PreferenceFragment from an XML resource,
 * header keys and item keys. getIcon gives each credit item its own logo, and clicking one of
 * those items opens that item's web page through LinkUtils.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference;

import android.graphics.drawable.Drawable;
import android.support.v7.preference.Preference;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.utils.LinkUtils;
import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Fragment for group of credits acknowledgements
 */
public class CreditsFragment extends PreferenceFragment
{
  /**
   * Keys of the category headers in the preference XML.
   */
  private static final String[] categoryKeys = {
    "resources",
    "libraries"
  };

  /**
   * Keys of the credit entries; getIcon and onPreferenceTreeClick switch on these same strings, so
   * a new key needs a case in both.
   */
  private static final String[] creditKeys = {
    "flaticon",
    "currency",
    "jscience",
    "recyclerext"
  };

  @Override
  protected int getPreferencesResId() {
    return R.xml.preferences_credits;
  }

  @Override
  protected String[] getHeaderKeys() {
    return categoryKeys;
  }

  @Override
  protected String[] getItemKeys() {
    return creditKeys;
  }

  @Override
  protected Drawable getIcon(Preference preference) {
    // Set all icons
    switch (preference.getKey()) {
      case "flaticon":
        return ResourceHelper.getDrawable(R.drawable.vector_logo_flaticon);
      case "currency":
        return ResourceHelper.getDrawable(R.drawable.vector_logo_currency);
      case "jscience":
        return ResourceHelper.getDrawable(R.drawable.vector_logo_jscience);
      case "recyclerext":
        return ResourceHelper.getDrawable(R.drawable.vector_logo_recyclerext);
    }

    // Keys without their own logo, such as the headers, get the base class icon.
    return super.getIcon(preference);
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference) {
    String url = null;
    switch (preference.getKey()) {
      case "flaticon":
        url = "http://www.flaticon.com";
        break;
      case "currency":
        url = "http://www.openexchangerates.org";
        break;
      case "jscience":
        url = "http://jscience.org";
        break;
      case "recyclerext":
        url = "https://github.com/brianwernick/RecyclerExt";
        break;
    }

    // Headers and unknown keys leave url null, so nothing is opened.
    if (url != null) {
      LinkUtils.openUrl(url);
    }

    // Every click is reported as handled, including clicks that open nothing.
    return true;
  }
}
