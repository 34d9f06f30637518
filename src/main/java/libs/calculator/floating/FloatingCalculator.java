package libs.calculator.floating;

import android.content.Context;

/**
 * The calculator in a floating window. Nothing in the app opens that window, so it keeps nothing,
 * not even the theme the app applied last.
 */
public final class FloatingCalculator {

    private FloatingCalculator() {

    }

    /**
     * Called with a ContextThemeWrapper of the chosen app theme whenever the theme changes; with no
     * window to theme, it is not kept.
     */
    public static void applyTheme(Context themed) {
    }
}
