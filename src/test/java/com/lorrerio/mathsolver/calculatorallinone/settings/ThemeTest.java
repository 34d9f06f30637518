/*
 * Drives the theme picker under Robolectric: it selects the second tab, clicks the row titled
 * "Red" on the page whose "type" argument is 2, and checks that the stored theme becomes
 * AppTheme.DARK_RED. It then leaves the picker, confirms the next activity started is the
 * navigation screen, launches it, and compares two background colours with fixed values.
 */
package com.lorrerio.mathsolver.calculatorallinone.settings;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * Reads a view's flat background colour; the cast throws ClassCastException when the
     * background is not a ColorDrawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aDarkThemePickedAppliesToTheAppAndItsCalculator() {
        ThemeActivity picker = ScreenActions.start(ThemeActivity.class);
        ((TabLayout) picker.findViewById(R.id.theme_tabs)).getTabAt(1).select();
        // Runs the work posted by the tab change, so the selected page and its list exist before
        // they are searched.
        ShadowLooper.idleMainLooper();

        for (Fragment page : picker.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type") == 2) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.list);
                // Only rows the RecyclerView has laid out are its children, so the "Red" row must
                // be among the visible ones.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    if (((TextView) row.findViewById(R.id.title)).getText().toString().equals("Red")) {
                        row.performClick();
                    }
                }
            }
        }
        // Advances the main looper's clock by a second, so delayed work from the click has run
        // before the stored theme is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AppTheme.DARK_RED, AppSettings.AppPrefs.getTheme());

        // Leaving the picker restarts the navigation screen, which wears the new colours.
        picker.onBackPressed();
        assertEquals(NavigationActivity.class.getName(), ScreenActions.started().getComponent().getClassName());
        NavigationActivity navigation = StartApp.launch();
        assertEquals(0xFFF44336, color(navigation.findViewById(R.id.toolbar)));
        assertEquals(0xFF212121, color((View) navigation.findViewById(R.id.calculator_close).getParent()));
    }
}
