/*
 * Runs the main navigation screen, with a section list (all calculators 100, recents 200,
 * favorites 300), an optional side drawer and a calculator page. onCreate builds the toolbar and,
 * only when the layout contains a drawer, a DrawerToggle. It then restores the section from
 * preferences or from a "shortcut" extra, decides calculator mode and schedules tutorial hints.
 * The selected section id is kept in AppSettings.NavigationPrefs; selectSection writes it and the
 * menu, title and drawer are refreshed from it. Drawer clicks either switch sections or post
 * delayed actions, and HintRunnable shows at most one tutorial target at a time.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.rx.RxApp;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.components.BillingManager;
import com.lorrerio.mathsolver.calculatorallinone.internal.CalculatorInitializer;
import com.lorrerio.mathsolver.calculatorallinone.internal.InviteHelper;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.ScreenNavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.HelpActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.SettingsActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.SectionAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.calculator.SharedCalculatorFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.DrawerFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.NavigationFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;

import ltl.LTL;

public class NavigationActivity extends ScreenNavigationActivity implements SectionAdapter.SectionClickListener {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private View toolbarShadow;
    private DrawerFragment drawerFragment;
    private DrawerToggle drawerToggle;

    /**
     * When true, the calculator page is treated as home: back on that page falls through to super
     * instead of returning to the first page.
     */
    private boolean calculatorMode;

    /**
     * Set while a tutorial target is on screen and cleared by DismissListener, so only one hint is
     * shown at a time.
     */
    private boolean hintShown;
    /**
     * Delay before drawer actions run: 600 ms when a drawer exists, 0 otherwise, so layouts
     * without a drawer act at once.
     */
    private long sectionActionDelay;
    private HintRunnable hintRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxApp.fetch(this);
        LTL.request(this);

        setContentView(R.layout.activity_navigation);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbarShadow = findViewById(R.id.toolbar_shadow);

        drawerLayout = findViewById(R.id.navigation_drawer);
        // Layouts without R.id.navigation_drawer get no toggle, and every later drawer call checks
        // for null.
        if (drawerLayout != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            drawerToggle = new DrawerToggle(drawerLayout);
            drawerLayout.addDrawerListener(drawerToggle);
        }

        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);

        sectionActionDelay = drawerLayout != null ? 600 : 0;

        // initCalculator runs before the section and calculator mode are set, because
        // showCalculatorPage in initCalculatorMode relies on it.
        initCalculator();

        restoreSection(savedInstanceState);

        initCalculatorMode(savedInstanceState);

        scheduleHints();
    }

    /**
     * A "favorites" or "recents" shortcut overrides the stored section only on a fresh start, so
     * rotation keeps the section the user was on. Any other shortcut value, such as "calculator",
     * leaves the stored section unchanged. The fragment is created only on a fresh start, because
     * the fragment manager restores it otherwise.
     */
    private void restoreSection(Bundle savedInstanceState) {
        int lastSectionId = currentSection();
        String shortcut = getIntent().getStringExtra("shortcut");
        if (!TextUtils.isEmpty(shortcut) && savedInstanceState == null) {
            switch (shortcut) {
                case "favorites":
                    lastSectionId = 300;
                    break;

                case "recents":
                    lastSectionId = 200;
                    break;
            }
        }

        // selectSection also saves the shortcut's section to preferences, so it stays selected on
        // later launches.
        selectSection(lastSectionId, savedInstanceState == null);
    }

    /**
     * An explicit "calculator_mode" extra always wins. Otherwise the saved preference applies only
     * when there is no shortcut, and a "calculator" shortcut forces the mode. Example: preference
     * on with shortcut "recents" gives false; preference off with shortcut "calculator" gives
     * true.
     */
    private void initCalculatorMode(Bundle savedInstanceState) {
        String shortcut = getIntent().getStringExtra("shortcut");

        if (getIntent().hasExtra("calculator_mode")) {
            calculatorMode = getIntent().getBooleanExtra("calculator_mode", false);
        } else {
            calculatorMode = (AppSettings.AppPrefs.isCalculatorMode() && TextUtils.isEmpty(shortcut)) ||
                    "calculator".equals(shortcut);
        }

        if (calculatorMode && savedInstanceState == null) {
            showCalculatorPage();
        }
    }

    /**
     * Called from onCreate, onRestart and onPageSelected. Removing the pending runnable before
     * posting again means quick repeated calls run the check only once, 150 ms after the last
     * call. A single HintRunnable instance is kept so that removeRunnable can match it.
     */
    private void scheduleHints() {
        if (isFirstPageSelected()) {
            if (hintRunnable == null) {
                hintRunnable = new HintRunnable();
            }
            removeRunnable(hintRunnable);
            postRunnableDelayed(hintRunnable, 150);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The hamburger or arrow state is synced after the view state is restored, which happens
        // once onCreate has finished.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        //Show hints again
        scheduleHints();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedCalculatorFragment.resetSharedState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Search is offered only in the all-calculators section; invalidateOptionsMenu in
        // updateSectionUi makes this run again after each section change.
        menu.findItem(R.id.search).setVisible(currentSection() == 100);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                openSettings();
                return true;

            case R.id.search:
                startActivity(new Intent(NavigationActivity.this, SearchActivity.class));
                return true;

            case R.id.theme:
                startActivity(new Intent(this, ThemeActivity.class));
                return true;

            case R.id.manage:
                startActivity(new Intent(NavigationActivity.this, ManageActivity.class));
                return true;

            case R.id.help:
                startActivity(new Intent(NavigationActivity.this, HelpActivity.class));
                return true;

            default:
                // With a drawer, the toggle consumes the home button to open or close it;
                // otherwise the item goes to the superclass.
                return (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Next, when calculator mode is off, the calculator page
        // gets a chance to handle it: the first page is shown only when canNavigateBack returns
        // false, and nothing more happens otherwise. In any other case the superclass handles
        // back.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();

        } else if (isCalculatorPageSelected() && !calculatorMode) {
            if (!getCalculatorFragment().canNavigateBack()) {
                showFirstPage();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageSelected(int pageNumber) {
        super.onPageSelected(pageNumber);

        // drawerToggle exists only when drawerLayout does, so this also guards drawerLayout. The
        // drawer is locked closed on the calculator page so it can't be swiped open there.
        if (drawerToggle != null) {
            drawerLayout.setDrawerLockMode(isCalculatorPageSelected() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        scheduleHints();
    }

    @Override
    protected String getScreenName() {
        // currentSection always returns 100, 200 or 300, so off the calculator page the switch
        // always returns a name.
        if (!isCalculatorPageSelected()) {
            switch (currentSection()) {
                case 100:
                    return "All Calculators";

                case 200:
                    return "Recent Items";

                case 300:
                    return "Favorites";
            }
        }
        return "Calculator";
    }

    @Override
    public void onSectionClick(int sectionId) {
        // Sections 100 to 300 switch the list, and only when the id differs from the stored one.
        // Ids 400 to 800 post settings, rating, invite, help or purchase after sectionActionDelay.
        // Any other id does nothing, but the drawer still closes.
        switch (sectionId) {
            case 100:
            case 200:
            case 300:
                if (!isCurrentSection(sectionId)) {
                    selectSection(sectionId, true);
                }
                break;

            case 400:
                postRunnableDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openSettings();
                    }
                }, sectionActionDelay);
                break;

            case 500:
                postRunnableDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CalculatorInitializer.rateApp();
                    }
                }, sectionActionDelay);
                break;

            case 600:
                postRunnableDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InviteHelper.sendInvite(NavigationActivity.this);
                    }
                }, sectionActionDelay);
                break;

            case 700:
                postRunnableDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(NavigationActivity.this, HelpActivity.class));
                    }
                }, sectionActionDelay);
                break;

            case 800:
                postRunnableDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BillingManager.getInstance().launchPurchase(NavigationActivity.this);
                    }
                }, sectionActionDelay);
                break;
        }

        // The drawer closes 300 ms later for every click, including section switches.
        closeDrawersDelayed();
    }

    @Override
    protected void onScreenSelected(BaseItemViewHolder holder) {
        // The opened screen receives the current section as its context.
        openScreen(holder, currentSection());
    }

    private boolean isValidSection(int sectionId) {
        return sectionId == 100
                || sectionId == 200
                || sectionId == 300;
    }

    /**
     * A stored id outside 100, 200 and 300 falls back to 100, so callers always get a known
     * section.
     */
    private int currentSection() {
        int sectionId = AppSettings.NavigationPrefs.getSelectedSectionId();
        return isValidSection(sectionId) ? sectionId : 100;
    }

    /**
     * Compares with the raw stored id, not with currentSection's fallback, so an invalid stored id
     * never matches.
     */
    private boolean isCurrentSection(int sectionId) {
        return sectionId == AppSettings.NavigationPrefs.getSelectedSectionId();
    }

    /**
     * The preference is written first, because trackScreen and the menu refresh read the section
     * back through currentSection.
     */
    private void selectSection(int sectionId, boolean showFragment) {
        AppSettings.NavigationPrefs.setSelectedSectionId(sectionId);
        trackScreen();
        updateSectionUi(sectionId);

        if (showFragment) {
            showFragment(NavigationFragment.newInstance(sectionId));
        }
    }

    private void updateSectionUi(int sectionId) {
        invalidateOptionsMenu();
        drawerFragment.selectSection(sectionId);
        // SectionRegistry must return a section for every id passed here; a null result would fail
        // on getTitle.
        getSupportActionBar().setTitle(SectionRegistry.getSection(sectionId).getTitle());
        // The toolbar shadow is hidden only for the all-calculators section.
        toolbarShadow.setVisibility(sectionId == 100 ? View.GONE : View.VISIBLE);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, fragment).commit();
    }

    private void closeDrawersDelayed() {
        postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs because layouts without a drawer still call this
                // after every section click.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
            }
        }, 300);
    }

    private void openSettings() {
        startActivity(new Intent(NavigationActivity.this, SettingsActivity.class));
    }

    private class DrawerToggle extends ActionBarDrawerToggle {

        public DrawerToggle(DrawerLayout drawerLayout) {
            super(NavigationActivity.this, drawerLayout, 0, 0);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Opening the drawer by hand records its tutorial as shown.
            TutorialHelper.markShown(TutorialHelper.TutorialId.NAVIGATION_DRAWER);
        }
    }

    private class HintRunnable implements Runnable {

        @Override
        public void run() {
            // Runs only if no hint is showing, the activity is resumed and the first page is still
            // selected; the post delay may have outlived any of these. The || chain tries the
            // calculator, drawer and theme hints in that order and stops at the first that
            // TutorialHelper shows.
            if (!hintShown && isActivityResumed() && isFirstPageSelected()) {
                if (showCalculatorHint() || showDrawerHint() || showThemeHint()) {
                    hintShown = true;
                }
            }
        }

        private boolean showCalculatorHint() {
            final View anchor = findViewById(getButtonId());
            return TutorialHelper.show(NavigationActivity.this, TutorialHelper.TutorialId.NAVIGATION_CALCULATOR, anchor,
                    new DismissListener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            // Tapping the highlighted target also performs the calculator button's
                            // click.
                            anchor.performClick();
                        }
                    }
            );
        }

        private boolean showDrawerHint() {
            // The drawer hint needs a drawer that is closed, because its target is the toolbar's
            // drawer button.
            if (drawerLayout != null && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                return TutorialHelper.show(NavigationActivity.this, TutorialHelper.TutorialId.NAVIGATION_DRAWER, toolbar,
                        new DismissListener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                drawerLayout.openDrawer(GravityCompat.START);
                            }
                        }
                );
            }
            return false;
        }

        private boolean showThemeHint() {
            // The theme hint is allowed with no drawer or with a closed one, so it is not drawn
            // over an open drawer.
            if (drawerLayout == null || !drawerLayout.isDrawerOpen(GravityCompat.START)) {
                return TutorialHelper.show(NavigationActivity.this, TutorialHelper.TutorialId.NAVIGATION_THEME, toolbar,
                        new DismissListener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                startActivity(new Intent(NavigationActivity.this, ThemeActivity.class));
                            }
                        }
                );
            }
            return false;
        }
    }

    private class DismissListener extends TapTargetView.Listener {

        @Override
        public void onTargetDismissed(TapTargetView view, boolean userTriggered) {
            super.onTargetDismissed(view, userTriggered);
            // Clearing the flag on any dismissal lets the next scheduleHints call show the
            // following hint.
            hintShown = false;
        }
    }

}
