package com.lorrerio.mathsolver.calculatorallinone.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDatabase;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import libs.common.utils.Threads;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the navigation tests share: a fresh screen database for each test, waiting until the
 * app's background writes, loaders and messages have landed, and reading a list as the user sees it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FreshDatabaseBase {

    @Before
    public void freshDatabase() throws Exception {
        // The singleton outlives a test's application (and its files): once the start's sync has
        // run, drop it and sync again, as the start does, into this test's own database.
        settle();
        ScreenDatabase.instance = null;
        ScreenDbTasks.runSync();
        settle();
    }

    /**
     * Lets the database thread, the loaders and the main looper run, then lays the windows out as
     * a frame would (Robolectric does not always deliver one for a replaced fragment's views).
     */
    static void settle(Activity... shown) throws Exception {
        for (int i = 0; i < 12; i++) {
            for (Activity activity : shown) {
                // A drawn frame moves the drawer's slide on (it advances while drawing)
                View decor = activity.getWindow().getDecorView();
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            final CountDownLatch latch = new CountDownLatch(1);
            Threads.BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    latch.countDown();
                }
            });
            latch.await(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        for (Activity activity : shown) {
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        }
    }

    /**
     * The list a screen list fragment shows: the page of the category, or with 0 the one list of
     * recents, favorites or search.
     */
    static RecyclerView list(FragmentActivity activity, int categoryId) {
        return find(activity.getSupportFragmentManager().getFragments(), categoryId).getRecyclerView();
    }

    private static ScreenNavigationFragment find(List<Fragment> fragments, int categoryId) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScreenNavigationFragment && (categoryId == 0
                    || fragment.getArguments().getInt("category_id") == categoryId)) {
                return (ScreenNavigationFragment) fragment;
            }
            ScreenNavigationFragment found = find(fragment.getChildFragmentManager().getFragments(), categoryId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The launcher's start, kept as a controller so the test can leave and come back. */
    static ActivityController<NavigationActivity> start() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class).setup().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The user comes back from the tool the activity opened (ending its exit transition). */
    static void comeBack(ActivityController<?> controller) throws Exception {
        controller.pause().stop().restart().start().resume();
        settle(controller.get());
    }

    /** The first visible text (the title) of every row the list shows, top to bottom. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                titles.add(StartApp.visibleTexts(holder.itemView).get(0));
            }
        }
        return titles;
    }

    /** The row showing the title, or null. */
    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && StartApp.visibleTexts(holder.itemView).get(0).equals(title)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
