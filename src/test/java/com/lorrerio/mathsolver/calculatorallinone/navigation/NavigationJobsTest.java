/*
 * Drives the navigation activity the way a user does: it launches it, settles the background work
 * and layout, and reads the visible rows through the shared helpers. When a tool or search screen
 * is opened, its activity is not started automatically, so each check reads the next started
 * intent and builds that activity from it. FreshDatabaseBase gives each check an empty screen
 * database, so favorites, recents and the stored section start clean. Section ids 100, 200 and 300
 * are passed to onSectionClick, and the later assertions treat them as all calculators, recents
 * and favorites.
 */
package com.lorrerio.mathsolver.calculatorallinone.navigation;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.SearchActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.HelpActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ScreenAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The navigation jobs, from the launcher's start: sections, drawer, categories, favorites,
 * recents and search.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationJobsTest extends FreshDatabaseBase {

    /**
     * The toolbar title names the section currently shown, so the checks use it to tell sections
     * apart.
     */
    private static String title(NavigationActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void startShowsAllCalculatorsWithToolbarAndDrawer() throws Exception {
        NavigationActivity activity = StartApp.launch();
        // Passing the activity makes settle draw and lay out its window, so the rows exist as
        // bound view holders; titles and row skip any position without a holder.
        settle(activity);

        assertEquals("All calculators", title(activity));
        assertNotNull(activity.findViewById(R.id.navigation_drawer));
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.category_tabs)).getTabCount());
        // Algebra's tools, in their registered order, with icons
        List<String> titles = titles(list(activity, 1000));
        // Only the first three rows are compared, so tools registered after them do not affect
        // this check.
        assertEquals(Arrays.asList("Percentage", "Average", "Proportion"), titles.subList(0, 3));
        assertNotNull(((ImageView) row(list(activity, 1000), "Average").findViewById(R.id.icon)).getDrawable());
        // A tile of the two-column grid keeps a name on one line
        assertEquals(1, ((TextView) row(list(activity, 1000), "Average").findViewById(R.id.title)).getLineCount());
    }

    @Test
    public void drawerListsTheSectionsSwitchesAndClosesAndTheSectionIsKept() throws Exception {
        NavigationActivity activity = StartApp.launch();
        settle(activity);
        DrawerLayout drawer = activity.findViewById(R.id.navigation_drawer);
        // Opened without animation, so the drawer is open at once and its list can be read after
        // one settle.
        drawer.openDrawer(GravityCompat.START, false);
        settle(activity);
        // This is the drawer fragment's own list, not a category page list; its visible texts
        // include the header line first.
        RecyclerView sections = activity.findViewById(R.id.fragment_drawer).findViewById(R.id.list);

        assertEquals(Arrays.asList("Calculator All in One", "All calculators", "Recent items", "Favorites",
                "Settings", "Rate the app", "Invite friends", "Help & feedback"), StartApp.visibleTexts(sections));
        assertEquals("Get pro version", ((TextView) activity.findViewById(R.id.pro_button)).getText().toString());

        row(sections, "Recent items").performClick();
        settle(activity);
        assertEquals("Recent items", title(activity));
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START, false);
        // Help opens a separate activity instead of switching sections, so the check reads the
        // started intent's class. The launch that follows reads the section stored from the
        // earlier Recent items click.
        row(sections, "Help & feedback").performClick();
        settle(activity);
        assertEquals(HelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The next start opens the section chosen last
        assertEquals("Recent items", title(StartApp.launch()));
    }

    @Test
    public void allCalculatorsRemembersTheTabAndOpensTheTappedTool() throws Exception {
        // Built through a controller, not StartApp.launch, so this activity can be paused, stopped
        // and destroyed before the relaunch.
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class).setup().visible();
        NavigationActivity activity = controller.get();
        settle(activity);
        TabLayout tabs = activity.findViewById(R.id.category_tabs);
        // Tab 4 is Health; the list call below finds its page by the category id 6000.
        assertEquals("Health", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(4).select();
        settle(activity);

        row(list(activity, 6000), "Body mass index").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The tool's activity is built from the captured intent, and its action bar title shows
        // which tool the row opened.
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        assertEquals("Body mass index", screen.getSupportActionBar().getTitle().toString());

        controller.pause().stop().destroy();
        NavigationActivity again = StartApp.launch();
        settle(again);
        // The relaunched pager should open on the tab selected before the destroy.
        assertEquals(4, ((ViewPager) again.findViewById(R.id.category_pager)).getCurrentItem());
    }

    @Test
    public void favoritesAddReorderAndEmpty() throws Exception {
        // start() keeps the controller, so comeBack can later run the pause-to-resume cycle after
        // each tool screen.
        ActivityController<NavigationActivity> controller = start();
        NavigationActivity activity = controller.get();
        settle(activity);
        // Long-press the stars of two rows
        row(list(activity, 1000), "Average").findViewById(R.id.favorite).performLongClick();
        // Favorites are ordered by the millisecond they were starred: the first write is done and
        // the clock has moved on before the second star, so the two never share a timestamp
        settle(activity);
        Thread.sleep(2);
        row(list(activity, 1000), "Proportion").findViewById(R.id.favorite).performLongClick();
        settle(activity);
        activity.onSectionClick(300);
        settle(activity);
        RecyclerView favorites = list(activity, 0);
        // The star placed last comes first.
        assertEquals(Arrays.asList("Proportion", "Average"), titles(favorites));

        // A drag moves the row (the touch callback's move); the new order is stored
        ((ScreenAdapter) favorites.getAdapter()).moveItem(0, 1);
        settle(activity);
        // Leaving for section 100 and returning to 300 rebuilds the favorites list, so the order
        // read next comes from what was stored.
        activity.onSectionClick(100);
        settle(activity);
        activity.onSectionClick(300);
        settle(activity);
        assertEquals(Arrays.asList("Average", "Proportion"), titles(list(activity, 0)));

        // The screen's menu removes them again
        for (String name : new String[]{"Average", "Proportion"}) {
            // Each pass opens the tool from the favorites list, toggles its star from the toolbar
            // menu and comes back. The row is looked up again each time because the list refreshes
            // after the previous removal.
            row(list(activity, 0), name).performClick();
            ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().visible().get();
            settle(screen);
            ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.favorite, 0);
            comeBack(controller);
        }
        // With both favorites removed, the section shows its empty-list label instead of rows.
        assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.label_no_items_favorites)));
    }

    @Test
    public void recentsListOpenedToolsNewestFirst() throws Exception {
        ActivityController<NavigationActivity> controller = start();
        NavigationActivity activity = controller.get();
        settle(activity);
        // Each tool opened from the Algebra page, then returned from, should be recorded as
        // recent.
        for (String name : new String[]{"Proportion", "Percentage"}) {
            row(list(activity, 1000), name).performClick();
            comeBack(controller);
            // The pause keeps the two opens at different times, so the newest-first order is
            // certain.
            Thread.sleep(5);
        }

        activity.onSectionClick(200);
        settle(activity);
        RecyclerView recents = list(activity, 0);
        assertEquals(Arrays.asList("Percentage", "Proportion"), titles(recents));

        // Opening one again moves it to the top at once
        row(recents, "Proportion").performClick();
        comeBack(controller);
        // The same recents list object is read again without switching sections, so it must update
        // itself on return.
        assertEquals(Arrays.asList("Proportion", "Percentage"), titles(recents));
    }

    @Test
    public void searchListsNamesThenKeywordsHighlightedAndOpensTheTool() throws Exception {
        NavigationActivity activity = StartApp.launch();
        settle(activity);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The search menu item starts SearchActivity, which is then built from that intent.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        EditText field = search.findViewById(R.id.search_field);

        // Names first, then tools whose keyword matches, with the match marked
        field.setText("circle");
        settle(search);
        RecyclerView results = list(search, 0);
        // The tool whose name matches comes first, then the tools found only by keyword.
        assertEquals(Arrays.asList("Circle", "Angle", "Area"), titles(results));
        TextView keyword = row(results, "Angle").findViewById(R.id.subtitle);
        assertEquals("Circle", keyword.getText().toString());
        // Characters 0 to 6 span the whole "Circle" subtitle, and exactly one background span
        // marks the match.
        assertEquals(1, ((Spanned) keyword.getText()).getSpans(0, 6, BackgroundColorSpan.class).length);

        row(results, "Angle").performClick();
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("Angle", screen.getSupportActionBar().getTitle().toString());

        // The same field is reused after a tool was opened; a query with no match shows the
        // not-found text quoting the query.
        field.setText("zzz");
        settle(search);
        assertTrue(StartApp.visibleTexts(search.getWindow().getDecorView()).contains("Nothing found for \"zzz\""));
    }
}
