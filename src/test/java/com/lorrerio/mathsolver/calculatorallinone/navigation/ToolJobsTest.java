/*
 * Robolectric tests that drive the app's activities around a single tool: the manage screen's
 * switches, reordering and reset, the tool screen's menu and back behaviour, pinned and launcher
 * shortcuts, and the Quick Settings tile. Each test opens an activity through StartApp, an intent
 * or a service, acts on its views, and calls the inherited settle before reading results. Many
 * checks read the intent the app last asked to start. openedNavigation takes that intent from the
 * application's shadow, checks that it targets NavigationActivity, and builds the activity from
 * it, so the extras the app put in the intent reach the new activity.
 */
package com.lorrerio.mathsolver.calculatorallinone.navigation;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ScreenAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.services.CalculatorTileService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs around one tool: manage, the screen host, shortcuts and the Quick Settings tile.
 */
public class ToolJobsTest extends FreshDatabaseBase {

    /**
     * Menu items are read from the toolbar's menu, so an item's visibility can be checked without
     * inflating an options menu.
     */
    private static Menu menu(ScreenActivity screen) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
    }

    /** The navigation the app opened last (from the application: openNavigation), started. */
    private static NavigationActivity openedNavigation() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), intent.getComponent().getClassName());
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().visible().get();
        settle(activity);
        return activity;
    }

    /**
     * Six with every category shown. The manage test expects five once all of Health's tools are
     * off.
     */
    private static int tabs(NavigationActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.category_tabs)).getTabCount();
    }

    @Test
    public void manageSwitchesOffReordersAndResets() throws Exception {
        NavigationActivity navigation = StartApp.launch();
        settle(navigation);
        ((Toolbar) navigation.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.manage, 0);
        // The controller is kept so the same ManageActivity can be resumed later for the reset
        // step.
        ActivityController<ManageActivity> controller = Robolectric.buildActivity(ManageActivity.class,
                shadowOf(navigation).getNextStartedActivity()).setup().visible();
        ManageActivity manage = controller.get();
        settle(manage);
        assertEquals(6, ((TabLayout) manage.findViewById(R.id.category_tabs)).getTabCount());

        // Every health tool switched off (a tap on the row flips its switch), and algebra's first two swapped
        ((ViewPager) manage.findViewById(R.id.category_pager)).setCurrentItem(4);
        settle(manage);
        // A switch flipped and at once flipped back stores nothing
        View bmi = row(list(manage, 6000), "Body mass index");
        bmi.performClick();
        bmi.performClick();
        settle(manage);
        // Switching off the three tools drops the whole category: tabs go from 6 to 5 and "Health"
        // is gone.
        for (String name : new String[]{"Body mass index", "Daily caloric burn", "Body fat percentage"}) {
            row(list(manage, 6000), name).performClick();
            settle(manage);
        }
        ((ScreenAdapter) list(manage, 1000).getAdapter()).moveItem(0, 1);
        settle(manage);
        // Leaving manage makes the app start navigation, which openedNavigation picks up next.
        manage.onBackPressed();

        NavigationActivity changed = openedNavigation();
        assertEquals(5, tabs(changed));
        assertFalse(StartApp.visibleTexts(changed.findViewById(R.id.category_tabs)).contains("Health"));
        assertEquals(Arrays.asList("Average", "Percentage"), titles(list(changed, 1000)).subList(0, 2));

        // Reset enables every tool again
        controller.resume();
        ((Toolbar) manage.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.reset, 0);
        settle(manage);
        assertEquals(manage.getString(R.string.manage_items_default_config_loaded), ShadowToast.getTextOfLatestToast());
        manage.onBackPressed();
        assertEquals(6, tabs(openedNavigation()));
    }

    @Test
    public void screenShowsTheToolWithItsMenuAndBackLeaves() throws Exception {
        // Category 1000, tool 1030, titled "Proportion" by the assertion below.
        Tool proportion = CategoryRegistry.getTool(1000, 1030);
        ScreenActivity screen = StartApp.open(proportion);
        settle(screen);
        assertEquals("Proportion", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(proportion.getFragment().getClass(),
                screen.getSupportFragmentManager().findFragmentById(R.id.screen_container).getClass());
        // Unfavorite shown and favorite hidden means Proportion is expected to be a favorite
        // already. The enable item only appears for a switched-off tool.
        assertTrue(menu(screen).findItem(R.id.unfavorite).isVisible());
        assertFalse(menu(screen).findItem(R.id.favorite).isVisible());
        assertTrue(menu(screen).findItem(R.id.shortcut).isVisible());
        assertFalse(menu(screen).findItem(R.id.enable).isVisible());
        // Back from a screen opened this way only finishes it. No navigation start is checked
        // here.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // A switched-off tool offers "enable"; once enabled, back returns to the navigation
        ScreenDbTasks.setScreenEnabled(proportion, false);
        settle();
        ScreenActivity disabled = StartApp.open(proportion);
        settle(disabled);
        assertTrue(menu(disabled).findItem(R.id.enable).isVisible());
        assertFalse(menu(disabled).findItem(R.id.unfavorite).isVisible());
        // Enabling swaps the menu over: enable goes away and the favorite item returns.
        menu(disabled).performIdentifierAction(R.id.enable, 0);
        settle(disabled);
        assertTrue(menu(disabled).findItem(R.id.unfavorite).isVisible());
        // Unlike the first screen, back here starts navigation, and openedNavigation fails if it
        // did not.
        disabled.onBackPressed();
        openedNavigation();
    }

    @Test
    public void shortcutsOpenTheToolAndTheSections() throws Exception {
        ScreenActivity screen = StartApp.open(CategoryRegistry.getTool(1000, 1030));
        settle(screen);
        // Pinning adds exactly one shortcut, labelled with the tool's title.
        menu(screen).performIdentifierAction(R.id.shortcut, 0);
        List<ShortcutInfo> pinned = screen.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Proportion", pinned.get(0).getShortLabel().toString());

        // The launcher starts the pinned intent: the tool, without the shortcut item; up goes to navigation
        ScreenActivity pinnedScreen = Robolectric.buildActivity(ScreenActivity.class,
                pinned.get(0).getIntent()).setup().visible().get();
        settle(pinnedScreen);
        assertEquals("Proportion", ((Toolbar) pinnedScreen.findViewById(R.id.toolbar)).getTitle().toString());
        // A screen started from the pinned intent hides the shortcut item.
        assertFalse(menu(pinnedScreen).findItem(R.id.shortcut).isVisible());
        // Up (android.R.id.home) from the pinned screen starts navigation.
        shadowOf(pinnedScreen).clickMenuItem(android.R.id.home);
        openedNavigation();

        // The launcher's own shortcuts (res/xml/shortcuts.xml) open their sections
        assertEquals("Favorites", sectionOf("favorites"));
        assertEquals("Recent items", sectionOf("recents"));
        // The "calculator" shortcut selects page index 1 of the calculator pager, the same page
        // the tile opens.
        NavigationActivity calculator = launchWith(new Intent().putExtra("shortcut", "calculator"));
        assertEquals(1, ((ViewPager) calculator.findViewById(R.id.calculator_pager)).getCurrentItem());
    }

    /**
     * Builds an explicit MAIN intent for NavigationActivity, as a launcher does, and copies in the
     * given extras.
     */
    private static NavigationActivity launchWith(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .setAction(Intent.ACTION_MAIN).putExtras(extras);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().visible().get();
        settle(activity);
        return activity;
    }

    /**
     * A section is identified by the toolbar title the "shortcut" extra leads to, e.g. "favorites"
     * gives "Favorites".
     */
    private static String sectionOf(String shortcut) throws Exception {
        NavigationActivity activity = launchWith(new Intent().putExtra("shortcut", shortcut));
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void tileOpensTheCalculatorPage() throws Exception {
        // The tile's click only starts an activity. The test then builds the navigation from that
        // intent and checks its page.
        Robolectric.setupService(CalculatorTileService.class).onClick();
        NavigationActivity activity = openedNavigation();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.calculator_pager)).getCurrentItem());
    }
}
