/*
 * Drives the calculator features end to end under Robolectric. It covers the dialog that fills
 * tool input fields, the calculator page of the navigation and tool screens, its history list, the
 * advanced key panel, the scientific layout, and the number format, decimal places, vibration and
 * memory settings. Each test starts from the process state reset in the @Before method, opens
 * screens through StartApp or Robolectric, clicks keys by resource id and reads back the
 * expression and result views. The helpers idle the main looper after each step so that posted UI
 * work runs before the assertions. backgroundInitDone also waits for the background executor after
 * a setting change.
 */
package com.lorrerio.mathsolver.calculatorallinone.calculator;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.SettingsActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.calculator.SharedCalculatorFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import libs.calculator.core.CalculatorEngine;
import libs.calculator.fragments.CalculatorDialog;
import libs.calculator.views.PadPager;
import libs.common.utils.Threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The calculator jobs, each through the keys and settings a user would use.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {

    /**
     * Runs before every test. Nulling these static fields by name makes the next getInstance call
     * or page build create them anew, so no history or keyed expression carries over from an
     * earlier test.
     */
    @Before
    public void freshProcess() {
        // The calculator engine and the shared page state live as long as the process; each test
        // is a fresh start of the app.
        ReflectionHelpers.setStaticField(CalculatorEngine.class, "instance", null);
        ReflectionHelpers.setStaticField(SharedCalculatorFragment.class, "sharedState", null);
        // Tips already seen, so no overlay covers the keys.
        for (TutorialHelper.TutorialId id : TutorialHelper.TutorialId.values()) {
            // Looping over values() covers every tutorial id, including any added later.
            TutorialHelper.markShown(id);
        }
    }

    @Test
    public void theDialogFillsAToolFieldAndAverageAppendsEachValue() {
        // The field's current text, 2.5, seeds the dialog's expression when the field is clicked.
        ScreenActivity proportion = StartApp.open(CategoryRegistry.getTool(1000, 1030));
        TextView a = proportion.findViewById(R.id.aInput);
        a.setText("2.5");
        a.performClick();
        View dialog = dialogView(proportion);
        assertEquals("2.5", text(dialog, R.id.calculator_expression));
        // The keys give 2.5×(3+1).5, and the two DELs remove the 5 and then the decimal point.
        // That leaves 2.5×(3+1), which the result view already shows as 2.5×4 = 10.
        press(dialog, R.id.op_multiply, R.id.paren_open, R.id.digit_3, R.id.op_add, R.id.digit_1,
                R.id.paren_close, R.id.dec_point, R.id.digit_5, R.id.del, R.id.del);
        assertEquals("2.5×(3+1)", text(dialog, R.id.calculator_expression));
        assertEquals("10", text(dialog, R.id.calculator_result));
        // Equals dismisses the dialog, so dialog() finds no added CalculatorDialog, and writes the
        // result 10 into the field in place of 2.5.
        press(dialog, R.id.equals);
        assertNull(dialog(proportion));
        assertEquals("10", a.getText().toString());

        // On this screen each dialog's result is appended to inputField instead of replacing it.
        // addBtn opens the next dialog, and the values are joined with "; ".
        ScreenActivity average = StartApp.open(CategoryRegistry.getTool(1000, 1020));
        TextView values = average.findViewById(R.id.inputField);
        values.performClick();
        press(dialogView(average), R.id.digit_3, R.id.equals);
        average.findViewById(R.id.addBtn).performClick();
        press(dialogView(average), R.id.digit_4, R.id.equals);
        assertEquals("3; 4", values.getText().toString());

        // Long-press DEL clears; "5÷" cannot be evaluated: the error shows and nothing, not 0,
        // reaches the field.
        average.findViewById(R.id.addBtn).performClick();
        View third = dialogView(average);
        press(third, R.id.digit_7);
        third.findViewById(R.id.del).performLongClick();
        press(third, R.id.digit_5, R.id.op_divide, R.id.equals);
        // A failed equals keeps the keyed expression as it is rather than replacing it.
        assertEquals("5÷", text(third, R.id.calculator_expression));
        assertEquals("Error", text(third, R.id.calculator_result));
        // The dialog stays added after the error, so the user can correct the expression.
        assertNotNull(dialog(average));
        assertEquals("3; 4", values.getText().toString());
    }

    @Test
    public void theCalculatorPageEvaluatesKeepsWhatWasKeyedAndGoesBackInSteps() {
        // setup() runs the create, start and resume steps, and visible() shows the window, so the
        // isShown check in press can pass.
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class).setup().visible();
        NavigationActivity navigation = controller.get();
        ViewPager pages = navigation.findViewById(R.id.calculator_pager);
        navigation.findViewById(R.id.calculator_button).performClick();
        // The calculator button moves the pager to page 1. Page 0 is where the second Back lands
        // below.
        assertEquals(1, pages.getCurrentItem());

        View page = calculatorPage(navigation);
        press(page, R.id.digit_2, R.id.op_add, R.id.digit_3, R.id.op_multiply, R.id.digit_4);
        // The result view shows the live value 2+3×4 = 14 before equals is pressed.
        assertEquals("14", text(page, R.id.calculator_result));
        // A touch on the page (onUserInteraction -> reset) leaves what was keyed.
        touch(navigation);
        assertEquals("2+3×4", text(page, R.id.calculator_expression));
        press(page, R.id.equals);
        // Equals replaces the expression with its result and adds exactly one history entry.
        assertEquals("14", text(page, R.id.calculator_expression));
        assertEquals(1, CalculatorEngine.getInstance(navigation).getHistory().size());

        // Division by zero: an error, nothing added to the history; a touch drops the error only.
        press(page, R.id.op_divide, R.id.digit_0, R.id.equals);
        assertEquals("Error", text(page, R.id.calculator_result));
        touch(navigation);
        assertEquals("14÷0", text(page, R.id.calculator_expression));
        assertEquals("", text(page, R.id.calculator_result));
        assertEquals(1, CalculatorEngine.getInstance(navigation).getHistory().size());

        // Back closes the advanced panel first, then leaves the page; the keyed state stays.
        PadPager keys = page.findViewById(R.id.pad_pager);
        // open() moves the key pager to the advanced panel, so the first Back has a panel to
        // close.
        keys.open();
        navigation.onBackPressed();
        // The first Back only returns the keys to the basic panel, and the outer pager stays on
        // page 1.
        assertEquals(PadPager.PAGE_BASIC, keys.getCurrentItem());
        assertEquals(1, pages.getCurrentItem());
        navigation.onBackPressed();
        assertEquals(0, pages.getCurrentItem());
        navigation.findViewById(R.id.calculator_button).performClick();
        // Reopening the page finds 14÷0 still keyed. The page state outlives the page being left.
        assertEquals("14÷0", text(page, R.id.calculator_expression));

        // The calculator page of a tool screen shares it.
        controller.pause();
        // This tool screen's own calculator page shows what was keyed on the navigation screen, so
        // both pages read the same state.
        ScreenActivity screen = StartApp.open(CategoryRegistry.getTool(1000, 1030));
        screen.findViewById(R.id.calculator_button).performClick();
        assertEquals("14÷0", text(calculatorPage(screen), R.id.calculator_expression));

        // The shortcut opens the app on the calculator page.
        NavigationActivity shortcut = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("shortcut", "calculator")).setup().get();
        // The "shortcut" extra with the value "calculator" in the launching intent puts the pager
        // on page 1 at setup.
        assertEquals(1, ((ViewPager) shortcut.findViewById(R.id.calculator_pager)).getCurrentItem());
    }

    @Test
    public void theHistoryListsBringsBackAndIsClearedFromSettings() {
        NavigationActivity navigation = StartApp.launch();
        navigation.findViewById(R.id.calculator_button).performClick();
        View page = calculatorPage(navigation);
        // 7−2 = 5 becomes a history entry. The long-press on DEL then clears the 5, so the next
        // calculation starts from an empty expression.
        press(page, R.id.digit_7, R.id.op_subtract, R.id.digit_2, R.id.equals);
        page.findViewById(R.id.del).performLongClick();
        // 9^20 is written with an exponent; the history shows it as ×10^ and keeps the constant e.
        press(page, R.id.digit_9, R.id.op_power, R.id.digit_2, R.id.digit_0, R.id.equals,
                R.id.op_add, R.id.const_e, R.id.equals);

        RecyclerView history = page.findViewById(R.id.history);
        idle();
        List<String> shown = StartApp.visibleTexts(history);
        // visibleTexts reads the texts of the rows on screen, and the first entry shows both its
        // expression 7−2 and its result 5.
        assertTrue(shown.toString(), shown.contains("7−2") && shown.contains("5"));
        // Clicking row 0 brings back 7−2, so the oldest entry comes first.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("7−2", text(page, R.id.calculator_expression));
        history.scrollToPosition(2);
        idle();
        shown = StartApp.visibleTexts(history);
        // The third entry is the result of 9^20 with +e added. 9^20 = 12157665459056928801,
        // rounded to 1.2158×10^19; with the exponent raised, the row's plain text reads
        // "1.2158×1019".
        assertTrue(shown.toString(), shown.contains("1.2158×1019+e"));

        SettingsFragment settings = settings();
        // Clearing the history goes through a confirmation dialog. The list empties only after its
        // positive button is clicked and the looper idles.
        settings.onPreferenceTreeClick(settings.findPreference("clear_history"));
        AlertDialog confirm = alert(settings.getActivity());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void theAdvancedPanelGivesTheScientificFunctions() {
        NavigationActivity navigation = StartApp.launch();
        navigation.findViewById(R.id.calculator_button).performClick();
        View page = calculatorPage(navigation);
        ((PadPager) page.findViewById(R.id.pad_pager)).open();
        // √(16)+ln(e)+log(100)+2^3+sin(π÷2)+cos(0)+tan(0)
        press(page, R.id.fn_sqrt, R.id.digit_1, R.id.digit_6, R.id.paren_close, R.id.op_add,
                R.id.fn_ln, R.id.const_e, R.id.paren_close, R.id.op_add,
                R.id.fn_log, R.id.digit_1, R.id.digit_0, R.id.digit_0, R.id.paren_close, R.id.op_add,
                R.id.digit_2, R.id.op_power, R.id.digit_3, R.id.op_add,
                R.id.fn_sin, R.id.const_pi, R.id.op_divide, R.id.digit_2, R.id.paren_close, R.id.op_add,
                R.id.fn_cos, R.id.digit_0, R.id.paren_close, R.id.op_add, R.id.fn_tan, R.id.digit_0);
        // √16 = 4, ln e = 1, log 100 = 2, 2^3 = 8, sin(π÷2) = 1, cos 0 = 1 and tan 0 = 0. The sum
        // is 4+1+2+8+1+1+0 = 17.
        assertEquals("17", text(page, R.id.calculator_result));
        // DEL takes a function key back whole.
        press(page, R.id.del, R.id.del);
        // The exponent shows raised: "2^3" reads "23".
        assertEquals("√(16)+ln(e)+log(100)+23+sin(π÷2)+cos(0)+", text(page, R.id.calculator_expression));
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void theScientificLayoutShowsTheAdvancedKeysBesideTheBasicOnes() {
        SettingsFragment settings = settings();
        settings.onPreferenceTreeClick(settings.findPreference("calculator_layout"));
        AlertDialog choice = alert(settings.getActivity());
        // Item 1 of the layout list is chosen and confirmed, which stores the setting before the
        // navigation screen launches.
        Shadows.shadowOf(choice.getListView()).performItemClick(1);
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        NavigationActivity navigation = StartApp.launch();
        navigation.findViewById(R.id.calculator_button).performClick();
        View page = calculatorPage(navigation);
        // No pad_pager exists in this layout. The isShown checks in press then show that sin and π
        // are reachable without opening a panel.
        assertNull(page.findViewById(R.id.pad_pager));
        press(page, R.id.fn_sin, R.id.const_pi, R.id.op_divide, R.id.digit_2, R.id.paren_close,
                R.id.op_multiply, R.id.digit_3);
        // sin(π÷2)×3 = 1×3 = 3.
        assertEquals("3", text(page, R.id.calculator_result));
    }

    @Test
    public void theNumberFormatAndDecimalPlacesShowInTheCalculator() throws InterruptedException {
        SettingsFragment settings = settings();
        settings.onPreferenceTreeClick(settings.findPreference("number_format"));
        AlertDialog formats = alert(settings.getActivity());
        // Item 3 of the format list is chosen. backgroundInitDone then waits for the calculator
        // refresh that the change starts.
        Shadows.shadowOf(formats.getListView()).performItemClick(3);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        backgroundInitDone();
        settings.onPreferenceTreeClick(settings.findPreference("decimal_places"));
        AlertDialog places = alert(settings.getActivity());
        ((SeekBar) places.findViewById(R.id.dialog_bar)).setProgress(1);
        places.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        NavigationActivity navigation = StartApp.launch();
        navigation.findViewById(R.id.calculator_button).performClick();
        View page = calculatorPage(navigation);
        assertEquals(",", text(page, R.id.dec_point));
        press(page, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.dec_point,
                R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8);
        // The expression keeps all four keyed decimals. The result rounds 1234.5678 to 1 234,57,
        // with a space grouping the thousands and a comma as the decimal mark.
        assertEquals("1 234,5678", text(page, R.id.calculator_expression));
        assertEquals("1 234,57", text(page, R.id.calculator_result));
    }

    @Test
    public void vibrationAndMemoryTakeEffect() throws InterruptedException {
        SettingsFragment settings = settings();
        // The first click turns key vibration on, so the equals key then reports VIRTUAL_KEY
        // feedback.
        settings.onPreferenceTreeClick(settings.findPreference("digit_vibration"));
        backgroundInitDone();
        NavigationActivity navigation = StartApp.launch();
        navigation.findViewById(R.id.calculator_button).performClick();
        View page = calculatorPage(navigation);
        press(page, R.id.digit_8, R.id.op_subtract, R.id.digit_5, R.id.equals);
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY,
                Shadows.shadowOf((View) page.findViewById(R.id.equals)).lastHapticFeedbackPerformed());

        settings.onPreferenceTreeClick(settings.findPreference("digit_vibration"));
        backgroundInitDone();
        press(page, R.id.digit_1);
        // −1 means no haptic feedback was recorded on digit_1 after the second click turned
        // vibration off.
        assertEquals(-1, Shadows.shadowOf((View) page.findViewById(R.id.digit_1)).lastHapticFeedbackPerformed());

        // Memory is on by default: the history outlives the process.
        ReflectionHelpers.setStaticField(CalculatorEngine.class, "instance", null);
        // With the singleton nulled, getInstance builds a new engine, which finds 8−5 as history
        // entry 0.
        assertEquals("8−5", CalculatorEngine.getInstance(navigation).getHistory().get(0).getExpression());
        // Switched off, the history lasts only while the process runs.
        settings.onPreferenceTreeClick(settings.findPreference("calculator_memory"));
        backgroundInitDone();
        // Turning memory off keeps the live engine's one entry, but the next engine built starts
        // with an empty history.
        assertEquals(1, CalculatorEngine.getInstance(navigation).getHistory().size());
        ReflectionHelpers.setStaticField(CalculatorEngine.class, "instance", null);
        assertTrue(CalculatorEngine.getInstance(navigation).getHistory().isEmpty());
    }

    /**
     * Fails with the key's resource entry name if it is missing, and fails if the key is not
     * shown. A key on an unopened panel therefore fails the test instead of being clicked. The
     * looper is idled once after all the keys.
     */
    private static void press(View root, int... keys) {
        for (int key : keys) {
            View view = root.findViewById(key);
            assertNotNull("key " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(key), view);
            assertTrue(view.isShown());
            view.performClick();
        }
        idle();
    }

    /**
     * Casts without a check, so the id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 100 ms, so UI updates posted by clicks
        // finish first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** A tap on the window: the activity sees the user interaction before any view does. */
    private static void touch(FragmentActivity activity) {
        long now = SystemClock.uptimeMillis();
        // Both events use the same timestamp and the point (1,1). The idle afterwards runs
        // whatever the interaction posted.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static View calculatorPage(FragmentActivity activity) {
        // Idles first so the page's fragment is attached before findFragmentById, and returns that
        // fragment's root view.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_calculator).getView();
    }

    /**
     * Returns the first added CalculatorDialog, or null once it has been dismissed. The tests
     * check for that null after equals.
     */
    private static CalculatorDialog dialog(FragmentActivity activity) {
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalculatorDialog && fragment.isAdded()) {
                return (CalculatorDialog) fragment;
            }
        }
        return null;
    }

    private static View dialogView(FragmentActivity activity) {
        // The keys live in the dialog's own window, so the lookup starts at that window's decor
        // view. This throws if no dialog is showing.
        return dialog(activity).getDialog().getWindow().getDecorView();
    }

    private static SettingsFragment settings() {
        // Builds a new, visible settings activity on every call. Throws AssertionError if it holds
        // no SettingsFragment.
        FragmentActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                return (SettingsFragment) fragment;
            }
        }
        throw new AssertionError("no settings");
    }

    /** The dialog a settings click showed last. */
    private static AlertDialog alert(FragmentActivity activity) {
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Casts the last fragment in the manager's list, so the preference click must have just
        // added a DialogFragment whose dialog is an AlertDialog.
        return (AlertDialog) ((android.support.v4.app.DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    /** BackgroundInit refreshes the calculator on its one background thread, then on the main thread. */
    private static void backgroundInitDone() throws InterruptedException {
        // The task only counts the latch down. Waiting for it works as a barrier when the executor
        // runs tasks in order on one thread. The 5-second limit fails the test instead of hanging
        // it, and the idle afterwards runs what the background work posted to the main thread.
        final CountDownLatch done = new CountDownLatch(1);
        Threads.BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle();
    }
}
