/*
 * Shows the app's settings screen. It builds the preferences from R.xml.preferences_settings and
 * fills their summaries, checked states and icons from AppSettings, PromoSettings and AppInfo.
 * Clicks become dialogs, activity launches or flipped stored flags. The base class runs the first
 * summary and icon pass over itemKeys when the view is created, and this class then hides entries
 * by screen size and AppPrefs.isAlwaysEnabled(). Each click ends with updateSummaryByKey on the
 * clicked key, and four event-bus message codes each re-read one summary, so values changed in
 * dialogs appear without rebuilding the screen.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.BillingManager;
import com.lorrerio.mathsolver.calculatorallinone.components.GdprManager;
import com.lorrerio.mathsolver.calculatorallinone.components.PromoSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.ReadyGate;
import com.lorrerio.mathsolver.calculatorallinone.internal.BackgroundInit;
import com.lorrerio.mathsolver.calculatorallinone.internal.CalculatorInitializer;
import com.lorrerio.mathsolver.calculatorallinone.internal.InviteHelper;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ThemeActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.CreditsActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.HelpActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.CalculatorLayoutDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.ClearHistoryDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.DecimalPlacesDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.MeasuringUnitsDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.NumberFormatDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

import libs.common.request.RequestService;
import libs.common.utils.AppInfo;
import libs.common.utils.DeviceUtils;
import libs.common.utils.LinkUtils;
import libs.common.utils.ResourceUtils;
import libs.common.utils.SocialLinks;

public class SettingsFragment extends PreferenceFragment {

    /**
     * Keys of section headers whose titles the base class recolors when the view is created; each
     * must name a preference in the XML, because tintTitle reads the found preference's title with
     * no null check.
     */
    private static final String[] headerKeys = {
            "general", "calculator", "pro", "social", "about"
    };
    /**
     * Each key here gets a summary and icon pass when the view is created, so each must exist in
     * R.xml.preferences_settings. Keys handled only on click (invite, facebook, help, credits,
     * gdpr) are not listed, so they get no pass when the view is created; "version" is listed for
     * its summary.
     */
    private static final String[] itemKeys = {
            "measuring_units", "decimal_places",
            "number_format", "theme",
            "keyboard_input", "manage_items", "calculator_layout", "calculator_mode", "calculator_memory",
            "digit_vibration", "clear_history", "get_pro", "promo", "rate",  "share", "version"
    };

    /**
     * Supplies the XML resource that the base class inflates in onCreatePreferences.
     */
    @Override
    protected int getPreferencesResId() {
        return R.xml.preferences_settings;
    }

    @Override
    protected String[] getHeaderKeys() {
        return headerKeys;
    }

    @Override
    protected String[] getItemKeys() {
        return itemKeys;
    }

    /**
     * The super call runs the base pass first, so entries hidden here, such as calculator_layout,
     * still get a summary and icon. calculator_layout shows only on large screens, and the pro
     * header, get_pro and promo are hidden when AppPrefs.isAlwaysEnabled() is true. Each
     * findPreference here needs its key to exist in the XML, or setVisible throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findPreference("calculator_layout").setVisible(DeviceUtils.ScreenSize.isLargeScreen());
        findPreference("pro").setVisible(!AppSettings.AppPrefs.isAlwaysEnabled());
        findPreference("get_pro").setVisible(!AppSettings.AppPrefs.isAlwaysEnabled());
        findPreference("promo").setVisible(!AppSettings.AppPrefs.isAlwaysEnabled());
    }

    /**
     * Listens for the four message codes 2002 through 2005; onRegularMessage maps each one to a
     * single summary refresh, so a code added here needs a matching case there.
     */
    @Override
    protected void onEventBusAttached(RequestService eventBus) {
        super.onEventBusAttached(eventBus);
        eventBus.addListener(2002, this);
        eventBus.addListener(2003, this);
        eventBus.addListener(2004, this);
        eventBus.addListener(2005, this);
    }

    /**
     * Each code re-reads one stored value into a summary. For example, a message with what 2003
     * runs updateSummary on decimal_places, which shows AppPrefs.getDecimalPlaces() as text. A
     * code with no case here does nothing beyond the super call.
     */
    @Override
    public void onRegularMessage(Message message) {
        super.onRegularMessage(message);
        switch (message.what) {
            case 2002: {
                updateSummaryByKey("measuring_units");
                break;
            }
            case 2003: {
                updateSummaryByKey("decimal_places");
                break;
            }
            case 2004: {
                updateSummaryByKey("number_format");
                break;
            }
            case 2005: {
                updateSummaryByKey("calculator_layout");
                break;
            }
        }
    }

    /**
     * Dispatches on the clicked key. Dialog keys show a fragment dialog with a null tag, activity
     * keys start an activity from the host, and toggle keys flip a stored boolean in AppSettings
     * or PromoSettings. Every click, matched or not, ends with updateSummaryByKey on the same key
     * and returns true to mark the click as handled.
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        switch (key) {
            case "measuring_units": {
                new MeasuringUnitsDialog().show(getFragmentManager(), null);
                break;
            }
            case "decimal_places": {
                new DecimalPlacesDialog().show(getFragmentManager(), null);
                break;
            }
            case "number_format": {
                new NumberFormatDialog().show(getFragmentManager(), null);
                break;
            }
            case "theme": {
                startActivity(new Intent(getActivity(), ThemeActivity.class));
                break;
            }
            // For switch keys the stored flag is the source of truth. It is inverted here, and the
            // updateSummaryByKey call after the switch sets the widget's checked state from the
            // new stored value. A switch going from off to on therefore shows on because
            // isKeyboardInput() now returns true.
            case "keyboard_input": {
                AppSettings.AppPrefs.setKeyboardInput(!AppSettings.AppPrefs.isKeyboardInput());
                break;
            }
            case "manage_items": {
                startActivity(new Intent(getActivity(), ManageActivity.class));
                break;
            }
            case "calculator_layout": {
                new CalculatorLayoutDialog().show(getFragmentManager(), null);
                break;
            }
            case "calculator_mode": {
                AppSettings.AppPrefs.setCalculatorMode(!AppSettings.AppPrefs.isCalculatorMode());
                break;
            }
            // Only this toggle and digit_vibration call BackgroundInit.apply(), and both call it
            // after the new flag is stored.
            case "calculator_memory": {
                AppSettings.AppPrefs.setCalculatorMemory(!AppSettings.AppPrefs.isCalculatorMemory());
                BackgroundInit.apply();
                break;
            }
            case "digit_vibration": {
                AppSettings.AppPrefs.setDigitVibration(!AppSettings.AppPrefs.isDigitVibration());
                BackgroundInit.apply();
                break;
            }
            case "clear_history": {
                new ClearHistoryDialog().show(getFragmentManager(), null);
                break;
            }
            // get_pro and promo can only be clicked when AppPrefs.isAlwaysEnabled() is false,
            // since onViewCreated hides them otherwise.
            case "get_pro": {
                BillingManager.getInstance().launchPurchase(getActivity());
                break;
            }
            case "promo": {
                PromoSettings.toggleTopic("promo");
                break;
            }
            case "rate": {
                CalculatorInitializer.rateApp();
                break;
            }
            case "invite": {
                InviteHelper.sendInvite(getActivity());
                break;
            }
            case "share": {
                shareApp();
                break;
            }
            case "facebook": {
                SocialLinks.Facebook.openPage("FACEBOOK_PAGE_ID");
                break;
            }
            case "help": {
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            }
            case "credits": {
                startActivity(new Intent(getActivity(), CreditsActivity.class));
                break;
            }
            // The host activity must be an AdActivity; any other host makes this cast throw
            // ClassCastException.
            case "gdpr": {
                GdprManager.resetAndShow((AdActivity) getActivity());
                break;
            }
        }
        // Runs for every key, including keys with no case in updateSummary, which reach only the
        // empty base method; this call re-syncs switches and summaries after the branches above.
        updateSummaryByKey(key);
        return true;
    }

    /**
     * Writes the current stored value onto the preference. List-style keys get a display name or a
     * number as their summary. Switch keys get setChecked through a TwoStatePreference cast, so
     * they must be switch-type preferences in the XML or the cast throws. Keys without a case,
     * such as clear_history or rate, are left unchanged.
     */
    @Override
    protected void updateSummary(Preference preference) {
        super.updateSummary(preference);

        switch (preference.getKey()) {
            case "measuring_units": {
                preference.setSummary(AppSettings.AppPrefs.getMeasuringUnits().getDisplayName());
                break;
            }
            case "decimal_places": {
                preference.setSummary(String.valueOf(AppSettings.AppPrefs.getDecimalPlaces()));
                break;
            }
            case "number_format": {
                preference.setSummary(AppSettings.AppPrefs.getNumberFormat().getDisplayName());
                break;
            }
            case "theme": {
                preference.setSummary(AppSettings.AppPrefs.getTheme().getDisplayName());
                break;
            }
            case "keyboard_input": {
                ((TwoStatePreference) preference).setChecked(AppSettings.AppPrefs.isKeyboardInput());
                break;
            }
            case "calculator_layout": {
                preference.setSummary(AppSettings.AppPrefs.getCalculatorLayout().getDisplayName());
                break;
            }
            case "calculator_mode": {
                ((TwoStatePreference) preference).setChecked(AppSettings.AppPrefs.isCalculatorMode());
                break;
            }
            case "calculator_memory": {
                ((TwoStatePreference) preference).setChecked(AppSettings.AppPrefs.isCalculatorMemory());
                break;
            }
            case "digit_vibration": {
                ((TwoStatePreference) preference).setChecked(AppSettings.AppPrefs.isDigitVibration());
                break;
            }
            case "promo": {
                ((TwoStatePreference) preference).setChecked(PromoSettings.isTopicEnabled("promo"));
                break;
            }
            // String.valueOf turns whatever getVersion returns into text for the summary.
            case "version": {
                preference.setSummary(String.valueOf(AppInfo.getVersion()));
                break;
            }
        }
    }

    /**
     * Maps each key to a vector drawable. A key without a case, such as version, falls to the base
     * method, which returns null, so updateIconByKey removes that preference's icon.
     */
    @Override
    protected Drawable getIcon(Preference preference) {
        switch (preference.getKey()) {
            case "measuring_units": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_measuring_units);
            }
            case "decimal_places": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_decimal_2);
            }
            case "number_format": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_number_format);
            }
            case "theme": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_theme);
            }
            case "keyboard_input": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_keyboard);
            }
            case "manage_items": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_manage);
            }
            case "calculator_layout": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_layout);
            }
            case "calculator_mode": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_calculator_3);
            }
            case "calculator_memory": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_memory);
            }
            case "digit_vibration": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_vibration);
            }
            case "clear_history": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_trash);
            }
            case "get_pro": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_pro);
            }
            case "promo": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_promo);
            }
            case "rate": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_rate);
            }
            case "invite": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_invite);
            }
            case "share": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_share);
            }
            case "facebook": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_facebook_like);
            }
            case "help": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_help);
            }
            case "credits": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_credits);
            }
            case "gdpr": {
                return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_info);
            }
            default: {
                return super.getIcon(preference);
            }
        }
    }

    /**
     * Passes three strings to the share helper: a description, a message, and a body made of the
     * app name, a colon, a line break and then the share URL. An app named Calc would give Calc:
     * on one line and the URL on the next. ReadyGate.refresh() runs after the share call returns.
     */
    private void shareApp() {
        LinkUtils.ShareHelper.share(
                getString(R.string.settings_share_description),
                getString(R.string.settings_share_message),
                getString(R.string.app_name) + ":\n" + AppInfo.getShareUrl());
        ReadyGate.refresh();
    }

}
