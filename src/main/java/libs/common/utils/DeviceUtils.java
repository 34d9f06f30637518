package libs.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import libs.common.ResourceIds;
import libs.common.appcontext.ContextHelper;

/**
 * Checks of the platform version, the build, the keyboard and the screen the app runs on.
 */
public class DeviceUtils extends ContextHelper {

    /**
     * Platform version checks, each named after the feature that needs it.
     */
    public static class Api {

        public static boolean isAtLeast(int version) {
            return Build.VERSION.SDK_INT >= version;
        }

        public static boolean isLollipop() {
            return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
        }

        /**
         * Status bar colours can be set from Lollipop on.
         */
        public static boolean supportsStatusBarTint() {
            return isLollipop();
        }

        /**
         * Below Lollipop a drawable has to be wrapped and mutated before it can be tinted.
         */
        public static boolean supportsDrawableTint() {
            return isLollipop();
        }

        /**
         * From Oreo on the platform asks the user itself before it pins a shortcut.
         */
        public static boolean supportsPinConfirmation() {
            return isAtLeast(Build.VERSION_CODES.O);
        }

        /**
         * Circular reveals and task description colours came with Lollipop.
         */
        public static boolean supportsReveal() {
            return isLollipop();
        }

        /**
         * Elevation and translationZ came with Lollipop.
         */
        public static boolean supportsAnimations() {
            return isLollipop();
        }
    }

    public static class Debug {

        /**
         * True for builds marked debuggable, i.e. debug builds.
         */
        public static boolean isDebuggable() {
            return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static class Keyboard {

        /**
         * Hides the soft keyboard of the activity's focused view; without a focused view there
         * is nothing to hide.
         */
        public static void hide(Activity activity) {
            View focus = activity.getCurrentFocus();

            if (focus != null) {
                InputMethodManager manager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public static class Screen {

        public static boolean isLandscape() {
            return getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
        }

        /**
         * Multi-window mode exists from Nougat on.
         */
        public static boolean isInMultiWindow(Activity activity) {
            return Api.isAtLeast(Build.VERSION_CODES.N) && activity.isInMultiWindowMode();
        }
    }

    /**
     * Screen size classes, read from the boolean resources that the smallest-width resource
     * folders set.
     */
    public static class ScreenSize {

        public static boolean isSmallScreen() {
            return getContext().getResources().getBoolean(ResourceIds.Booleans.isPhone);
        }

        /**
         * Tablets of 7 inches and more; they get the wide, two-pane layouts.
         */
        public static boolean isLargeScreen() {
            return getContext().getResources().getBoolean(ResourceIds.Booleans.isTablet);
        }
    }
}
