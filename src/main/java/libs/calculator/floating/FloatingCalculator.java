package libs.calculator.floating;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The calculator in a floating window. Nothing in the app opens that window, so all it keeps is
 * the theme the app applied last, for a window inflated outside an activity.
 */
public final class FloatingCalculator {
    /**
     * Weak, so the activity behind the themed context is not kept alive.
     */
    private static WeakReference<Context> themedContext = new WeakReference<>(null);

    private FloatingCalculator() {

    }

    /**
     * Called with a ContextThemeWrapper of the chosen app theme whenever the theme changes.
     */
    public static void applyTheme(Context themed) {
        themedContext = new WeakReference<>(themed);
    }
}
