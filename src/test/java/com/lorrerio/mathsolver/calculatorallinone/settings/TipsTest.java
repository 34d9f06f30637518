/*
 * Checks that each tap-target hint appears once, on the navigation screen, on its calculator page
 * and on the manage screen. The helpers find shown hints as TapTargetView children of the window's
 * decor view. They answer a hint by sending a single ACTION_UP to the topmost decor child. Each
 * read first advances the main looper's clock, and a later launch in the same test sees the hint
 * state that earlier launches left.
 */
package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /** The titles of the tips shown over the activity, after the hints' delays have passed. */
    private static List<String> tips(Activity activity) {
        // Two seconds of looper time let hints that are scheduled with a delay appear before the
        // decor view is scanned.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        List<String> titles = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                // Takes the first of the texts StartApp.visibleTexts finds in the hint as its
                // title; titles follow decor child order.
                titles.add(StartApp.visibleTexts(decor.getChildAt(i)).get(0));
            }
        }
        return titles;
    }

    /** Taps the overlay at the middle of the view it points at. */
    private static void tapTarget(Activity activity, View target) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The last decor child is taken as the overlay, being the most recently added.
        View overlay = decor.getChildAt(decor.getChildCount() - 1);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the overlay away from its target. */
    private static void tapOutside(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, decor.getHeight() - 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses the calculator key with the text. */
    private static void key(View root, String text) {
        ArrayList<View> keys = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the loop keeps only a shown Button with exactly that text; nothing is pressed when none
        // qualifies.
        root.findViewsWithText(keys, text, View.FIND_VIEWS_WITH_TEXT);
        for (View key : keys) {
            if (key instanceof Button && key.isShown() && ((Button) key).getText().toString().equals(text)) {
                key.performClick();
                return;
            }
        }
    }

    @Test
    public void navigationAndCalculatorTipsShowOnceEach() {
        NavigationActivity first = StartApp.launch();
        assertEquals(List.of("Calculator"), tips(first));
        tapTarget(first, first.findViewById(R.id.calculator_button));
        // Tapping the hint's target moved the calculator pager to page index 1.
        assertEquals(1, ((ViewPager) first.findViewById(R.id.calculator_pager)).getCurrentItem());
        // The calculator page shows its own tips: more functions on opening, clearing after a delete.
        assertEquals(List.of("More functions"), tips(first));
        tapOutside(first);
        View calculator = first.findViewById(R.id.del).getRootView();
        key(calculator, "1");
        key(calculator, "1");
        first.findViewById(R.id.del).performClick();
        assertEquals(List.of("Clear the calculator"), tips(first));
        tapTarget(first, first.findViewById(R.id.del));
        key(calculator, "2");
        first.findViewById(R.id.del).performClick();
        // Once answered, the clearing hint does not return on a later delete.
        assertEquals(List.of(), tips(first));

        // The next start shows the next tip, and the calculator page none.
        NavigationActivity second = StartApp.launch();
        assertEquals(List.of("Menu"), tips(second));
        tapOutside(second);
        second.findViewById(R.id.calculator_button).performClick();
        assertEquals(List.of(), tips(second));
    }

    @Test
    public void manageTipsShowOnce() {
        ManageActivity manage = ScreenActions.start(ManageActivity.class);
        assertEquals(List.of("Enable calculators"), tips(manage));
        tapOutside(manage);
        assertEquals(List.of("Reorder calculators"), tips(manage));
        tapOutside(manage);
        // A fresh start of the manage screen shows no hints once both have been dismissed.
        assertEquals(List.of(), tips(ScreenActions.start(ManageActivity.class)));
    }
}
