package com.lorrerio.mathsolver.calculatorallinone;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.NavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric as a launcher does (the application from the manifest, then
 * NavigationActivity created, started, resumed and shown), prints the texts its window and the dialogs over it
 * show and saves a screenshot to target/start.png. Not a test: surefire's name patterns leave it out of the test
 * run.
 * Run it with: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity and returns it shown, as the app's tests open it too. */
    public static NavigationActivity launch() {
        ActivityController<NavigationActivity> controller =
                Robolectric.buildActivity(NavigationActivity.class).setup().visible();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Opens a tool as the navigation list does: ScreenActivity with the section, category and screen ids. */
    public static ScreenActivity open(Tool tool) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenActivity.class)
                .putExtra("section_id", 100)
                .putExtra("category_id", tool.getCategory().getId())
                .putExtra("screen_id", tool.getId());
        ActivityController<ScreenActivity> controller =
                Robolectric.buildActivity(ScreenActivity.class, intent).setup().visible();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The texts of every visible TextView under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws Exception {
        View window = launch().getWindow().getDecorView();
        // The dialogs the start shows (the feedback prompt) lie over the window.
        List<View> shown = new ArrayList<>();
        shown.add(window);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.add(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (View view : shown) {
            for (String text : visibleTexts(view)) {
                System.out.println(text);
            }
            view.draw(new android.graphics.Canvas(bitmap));
        }
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
