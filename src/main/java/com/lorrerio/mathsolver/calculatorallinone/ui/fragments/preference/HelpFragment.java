/*
 * Shows the help and feedback screen, built by the base PreferenceFragment from an XML resource,
 * header keys and item keys. Each item gets its own icon, and clicking an item calls
 * FeedbackUtils.sendFeedback with a title resource, a fixed subject line and an optional body. The
 * translate item is hidden once the view is created, so only the feature and issue items appear.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.internal.feedback.FeedbackUtils;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.utils.ResourceUtils.ResourceHelper;

/**
 * Fragment for help and feedback options
 */
public class HelpFragment extends PreferenceFragment
{
  /**
   * Keys of the category headers in the preference XML.
   */
  private static final String[] categoryKeys = {
    "feedback",
    "faq"
  };

  /**
   * Keys of the feedback items; getIcon and onPreferenceTreeClick switch on these same strings.
   */
  private static final String[] itemKeys = {
    "feature",
    "issue",
    "translate"
  };

  @Override
  protected int getPreferencesResId() {
    return R.xml.preferences_help;
  }

  @Override
  protected String[] getHeaderKeys() {
    return categoryKeys;
  }

  @Override
  protected String[] getItemKeys() {
    return itemKeys;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The translate item keeps its key, icon and click case but is hidden from the list; this runs
    // after super.onViewCreated.
    findPreference("translate").setVisible(false);
  }

  @Override
  protected Drawable getIcon(Preference preference) {
    switch (preference.getKey()) {
      case "feature":
        return ResourceHelper.getDrawable(R.drawable.vector_request_feature);
      case "issue":
        return ResourceHelper.getDrawable(R.drawable.vector_report_issue);
      case "translate":
        return ResourceHelper.getDrawable(R.drawable.vector_translate_app);
    }

    // Headers and any other key get the base class icon.
    return super.getIcon(preference);
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference) {
    switch (preference.getKey()) {
      case "feature":
        // A null body sends the feedback with only a title and subject.
        FeedbackUtils.sendFeedback(R.string.help_feedback_feature_title, "[All-In-One Calculator] Request a feature", null);
        break;
      case "issue":
        FeedbackUtils.sendFeedback(R.string.help_feedback_issue_title, "[All-In-One Calculator] Report an issue", null);
        break;
      case "translate":
        // The body is prefilled with a template asking the user to name a language.
        FeedbackUtils.sendFeedback(R.string.help_feedback_translate_title, "[All-In-One Calculator] Translate app",
            "I want to translate this app to: <your-language-here>");
        break;
    }

    // Every click is reported as handled, including header clicks that send nothing.
    return true;
  }
}
