/*
 * Tests for SettingsActivity: choices made in list and seek bar dialogs are stored and change tool
 * screens, toggles persist and change the calculator and navigation, and each entry starts its
 * screen or intent while purchases stay unpaid. dialog always returns the latest dialog
 * ShadowDialog saw, so after a row tap it refers to that row's dialog. choose picks a list
 * position and confirms with the positive button. ScreenActions.tap opens rows by key, and a
 * second ScreenActions.start of SettingsActivity stands in for a restart that must read the stored
 * values back.
 */
package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.TwoStatePreference;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.CalculatorLayout;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ThemeActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.CreditsActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.HelpActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import libs.calculator.core.CalculatorEngine;
import libs.common.utils.ResourceUtils.ResourceHelper;
import libs.common.utils.Threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The dialog is read again on every call rather than cached, so a dialog opened later is the
     * one used.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * performItemClick gets the same number as position and id, then OK confirms. The looper is
     * idled so the stored choice and the summary update run.
     */
    private static void choose(int item) {
        dialog().getListView().performItemClick(null, item, item);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialogChoicesAreKeptAndTheToolScreensFollowThem() {
        SettingsActivity settings = ScreenActions.start(SettingsActivity.class);

        // Position 1 of the units list is "Imperial", per the assertion at 564.
        ScreenActions.tap(settings, "measuring_units");
        choose(1);
        ScreenActions.tap(settings, "decimal_places");
        ((SeekBar) dialog().findViewById(R.id.dialog_bar)).setProgress(0);
        assertEquals("Example: 1.2", ((TextView) dialog().findViewById(R.id.dialog_desc)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ScreenActions.tap(settings, "number_format");
        // Position 3 of the number format list gives a space as group separator and a comma as
        // decimal mark, e.g. "1 234,5".
        choose(3);

        // The summaries follow the messages at once and are read back after a restart.
        assertTrue(ScreenActions.texts(settings).containsAll(List.of("Imperial", "1", "1 234,5")));
        assertTrue(ScreenActions.texts(ScreenActions.start(SettingsActivity.class)).containsAll(List.of("Imperial", "1", "1 234,5")));

        // Category 6000, tool 6010 (body mass index) shows "Imperial" and a pounds hint for
        // weight.
        ScreenActivity bmi = StartApp.open(CategoryRegistry.getTool(6000, 6010));
        assertTrue(ScreenActions.texts(bmi).contains("Imperial"));
        assertEquals(bmi.getString(R.string.weight_lbs), ((EditText) bmi.findViewById(R.id.weightInput)).getHint().toString());

        ScreenActivity salesTax = StartApp.open(CategoryRegistry.getTool(4000, 4020));
        ((EditText) salesTax.findViewById(R.id.priceInput)).setText("1000");
        ((EditText) salesTax.findViewById(R.id.taxInput)).setText("7.77");
        ShadowLooper.idleMainLooper();
        // Worked example: 1000 at 7.77% gives 1000 × 7.77 / 100 = 77.7 tax and 1077.7 in total,
        // one decimal place, shown as "77,7" and "1 077,7".
        assertEquals("77,7", ((EditText) salesTax.findViewById(R.id.taxOutput)).getText().toString());
        assertEquals("1 077,7", ((EditText) salesTax.findViewById(R.id.priceOutput)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeScreensOfferTheCalculatorLayout() {
        SettingsActivity settings = ScreenActions.start(SettingsActivity.class);
        ScreenActions.tap(settings, "calculator_layout");
        // Position 1 is the scientific layout, and it is stored as CalculatorLayout.SCIENTIFIC.
        choose(1);
        assertTrue(ScreenActions.texts(settings).contains(settings.getString(R.string.calculator_layout_scientific)));
        assertEquals(CalculatorLayout.SCIENTIFIC, AppSettings.AppPrefs.getCalculatorLayout());
    }

    @Test
    public void togglesAreKeptAndTakeEffect() throws InterruptedException {
        SettingsActivity settings = ScreenActions.start(SettingsActivity.class);
        // Each row is tapped once, so each stored value is the opposite of its default.
        for (String key : new String[] {"keyboard_input", "calculator_mode", "calculator_memory", "digit_vibration",
                "promo"}) {
            ScreenActions.tap(settings, key);
        }

        // After a restart each box shows the flipped value.
        PreferenceFragmentCompat restarted = (PreferenceFragmentCompat) ScreenActions.start(SettingsActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.preference_container);
        // Three end checked and two end unchecked, so keyboard_input, calculator_mode and
        // digit_vibration start off, while calculator_memory and promo start on.
        for (String key : new String[] {"keyboard_input", "calculator_mode", "digit_vibration"}) {
            assertTrue(key, ((TwoStatePreference) restarted.findPreference(key)).isChecked());
        }
        for (String key : new String[] {"calculator_memory", "promo"}) {
            assertFalse(key, ((TwoStatePreference) restarted.findPreference(key)).isChecked());
        }

        // The calculator takes the new settings once the background refresh has run.
        CountDownLatch refreshed = new CountDownLatch(1);
        Threads.BackgroundExecutor.execute(refreshed::countDown);
        // The await result is not checked. If the latch task has not run within five seconds, the
        // failure shows at the vibration assertion instead.
        refreshed.await(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // digit_vibration is now on, so the engine must report vibration enabled.
        assertTrue(CalculatorEngine.getInstance(settings).isVibrationEnabled());

        // Typing goes into the tool's fields instead of the calculator dialog.
        ScreenActivity salesTax = StartApp.open(CategoryRegistry.getTool(4000, 4020));
        EditText price = (EditText) salesTax.findViewById(R.id.priceInput);
        price.performClick();
        ShadowLooper.idleMainLooper();
        // With keyboard_input on, the field keeps a key listener and no calculator dialog opens.
        assertNotNull(price.getKeyListener());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The app opens on the calculator page.
        NavigationActivity navigation = StartApp.launch();
        // calculator_mode on makes navigation start on page index 1 of the calculator pager.
        assertEquals(1, ((ViewPager) navigation.findViewById(R.id.calculator_pager)).getCurrentItem());
    }

    @Test
    public void entriesOpenTheirScreensAndPurchasesStayUnpaid() {
        SettingsActivity settings = ScreenActions.start(SettingsActivity.class);
        ScreenActions.clearStarted();
        // Each row shows its own icon, and the version shows from the start
        PreferenceFragmentCompat list = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.preference_container);
        // Constant states are compared because each getDrawable call returns a new drawable
        // object.
        assertEquals(ResourceHelper.getDrawable(R.drawable.vector_theme).getConstantState(),
                list.findPreference("theme").getIcon().getConstantState());
        // The version summary "1.0" matches the version in HelpTest's mail body.
        assertEquals("1.0", list.findPreference("version").getSummary().toString());

        ScreenActions.tap(settings, "share");
        Intent share = ScreenActions.started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must hold the app name followed by ":\n" and the store id of this package.
        assertTrue(text, text.contains(settings.getString(R.string.app_name) + ":\n")
                && text.contains("details?id=" + settings.getPackageName()));

        ScreenActions.tap(settings, "rate");
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                ScreenActions.started().getDataString());

        ScreenActions.tap(settings, "invite");
        assertEquals(Intent.ACTION_SEND, ScreenActions.started().getAction());

        // Pairs of preference key and the activity class its row must start.
        Object[][] screens = {{"theme", ThemeActivity.class}, {"manage_items", ManageActivity.class},
                {"help", HelpActivity.class}, {"credits", CreditsActivity.class}};
        for (Object[] screen : screens) {
            ScreenActions.tap(settings, (String) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), ScreenActions.started().getComponent().getClassName());
        }

        // Nothing is bought: the message says so and the pro entry stays offered.
        ScreenActions.tap(settings, "get_pro");
        assertEquals(settings.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.AppPrefs.isAlwaysEnabled());
        assertTrue(ScreenActions.texts(settings).contains(settings.getString(R.string.settings_pro_cta)));

        ScreenActions.tap(settings, "gdpr");
        ScreenActions.tap(settings, "version");
        // Tapping gdpr and version leaves the settings list in place, with the version still
        // shown.
        assertTrue(ScreenActions.texts(settings).contains("1.0"));
    }
}
