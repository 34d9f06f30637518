package com.lorrerio.mathsolver.calculatorallinone.healthmisc;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import libs.common.utils.Threads;

import static org.robolectric.Shadows.shadowOf;

/**
 * A tool screen opened as the navigation list opens it, with keyboard input on, and typed into as a
 * user types: focus the field, then its text. Results computed on the app's background thread are
 * waited for before they are read.
 */
class ToolScreen {

    private final ScreenActivity activity;
    private View root;

    ToolScreen(int categoryId, int toolId) {
        AppSettings.AppPrefs.setKeyboardInput(true);
        activity = StartApp.open(CategoryRegistry.getTool(categoryId, toolId));
        root = activity.getWindow().getDecorView();
        settle();
    }

    /** Taps the page's row in a paged tool's list; then reads and types on that page only. */
    ToolScreen page(int index) {
        RecyclerView list = root.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        settle();
        Fragment paged = activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
        root = paged.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
        settle();
        return this;
    }

    ToolScreen type(int id, String text) {
        EditText input = root.findViewById(id);
        input.requestFocus();
        input.setText(text);
        settle();
        return this;
    }

    ToolScreen select(int spinnerId, int position) {
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        settle();
        return this;
    }

    ToolScreen click(int id) {
        root.findViewById(id).performClick();
        settle();
        return this;
    }

    /** Leaves the screen as the user does (the activity pauses), so it saves what it keeps. */
    void leave() {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    String text(int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    <T extends View> T view(int id) {
        return root.findViewById(id);
    }

    /**
     * Runs the queued background work, then the main thread's results and layout passes (where
     * spinners report their selection), a few rounds as one result may start another.
     */
    private void settle() {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Threads.BackgroundExecutor.execute(done::countDown);
            try {
                done.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
