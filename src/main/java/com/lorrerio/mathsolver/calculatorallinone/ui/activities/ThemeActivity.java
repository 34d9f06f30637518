/*
 * Lets the user pick an app theme on a two-tab pager, with one page for light themes and one for
 * dark, opening on the tab that matches the stored theme. ThemePicker fragments reach back through
 * the ThemeHost methods to get four background views from this layout. Opening the screen marks
 * the theme navigation tutorial as shown. Leaving, by back or by the up arrow, hands control to
 * the application's navigation and then shows an interstitial ad in place of the default back
 * handling.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.application.CalculatorApplication;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.ThemePicker;

import libs.common.debug.Logger;
import libs.common.utils.ActivityUtils;
import libs.common.utils.DeviceUtils;

public class ThemeActivity extends AdActivity implements ThemePicker.ThemeHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme);

        setupToolbar();
        setupPager();

        TutorialHelper.markShown(TutorialHelper.TutorialId.NAVIGATION_THEME);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // On Lollipop and up the layout extends under a transparent status bar, so the toolbar
        // gets a top margin equal to the status bar height to stay below it. The cast assumes the
        // toolbar's parent is a RelativeLayout.
        if (DeviceUtils.Api.isLollipop()) {
            // Draw behind a transparent status bar
            ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).setMargins(
                    0,
                    ActivityUtils.Bars.getStatusBarHeight(),
                    0,
                    0
            );
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupPager() {
        ViewPager pager = findViewById(R.id.theme_pager);
        pager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager()));
        // Selects the tab from the saved theme; e.g. a dark theme gives index 1.
        pager.setCurrentItem(themeToPageIndex(AppSettings.AppPrefs.getTheme()));

        TabLayout tabLayout = findViewById(R.id.theme_tabs);
        // The tabs take their titles from the adapter's getPageTitle, so tab order follows the
        // adapter positions.
        tabLayout.setupWithViewPager(pager);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so the default back handling does not run; the application's
     * openNavigation takes its place.
     */
    @Override
    public void onBackPressed() {
        CalculatorApplication.getCalculatorApp().openNavigation();
        showInterstitialAd();
    }



    /**
     * These four getters serve ThemePicker.ThemeHost and look the view up on each call; each
     * returns null if the layout lacks the id.
     */
    @Override
    public View getTopView() {
        return findViewById(R.id.content_background);
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.content_reveal_background);
    }

    @Override
    public View getBottomView() {
        return findViewById(R.id.menu_background);
    }

    @Override
    public View getOverlayView() {
        return findViewById(R.id.menu_reveal_background);
    }



    /**
     * Fixed two-page adapter: position 0 is the light tab built with ThemePicker.newInstance(1),
     * and position 1 is the dark tab built with ThemePicker.newInstance(2). getCount keeps the
     * pager to these two positions.
     */
    private class ThemePagerAdapter extends FragmentPagerAdapter {

        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.theme_light);
                case 1:
                    return getString(R.string.theme_dark);
            }
            // Reached only for a position outside 0 and 1; the position is logged and no title is
            // returned.
            Logger.getInstance().info("ThemeActivity", "Invalid page position: " + position);
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ThemePicker.newInstance(1);
                case 1:
                    return ThemePicker.newInstance(2);
            }

            Logger.getInstance().info("ThemeActivity", "Invalid page position: " + position);
            // An unexpected position gets an empty Fragment rather than null.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private int themeToPageIndex(AppTheme theme) {
        // Must agree with the adapter positions: dark themes map to the dark tab at 1, and every
        // other theme maps to 0.
        return theme.isDark() ? 1 : 0;
    }



    @Override
    protected String getScreenName() {
        // Fixed name that ApplicationActivity.trackScreen reports for this screen.
        return "Theme";
    }



    @Override
    public boolean isAdEnabled() {
        return true;
    }
}
