package libs.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;

import libs.common.appcontext.ContextHelper;

/**
 * Checks whether activities and fragments can still be used, and measures of the screen.
 */
public class ActivityUtils extends ContextHelper {

    public static class ActivityChecker {

        /**
         * False for null and for an activity that is finishing or destroyed.
         */
        public static boolean isActive(Activity activity) {
            if (activity == null || activity.isFinishing()) {
                return false;
            }

            // isDestroyed came with Jelly Bean MR1.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
        }
    }

    public static class FragmentUtils {

        /**
         * True while the fragment is added, not being detached or removed, and its activity is
         * active.
         */
        public static boolean isValid(Fragment fragment) {
            return fragment != null && fragment.isAdded() && !fragment.isDetached()
                    && !fragment.isRemoving() && ActivityChecker.isActive(fragment.getActivity());
        }
    }

    public static class Layout {

        /**
         * True for a right-to-left layout.
         */
        public static boolean isReversed(View view) {
            return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
    }

    public static class Screen {

        /**
         * The screen configuration seen last and when it was first seen.
         */
        private static Configuration configuration;
        private static long timestamp;

        public static int dpToPx(int dp) {
            return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
        }

        /**
         * The time the current configuration was first seen. It stays the same until the
         * configuration changes, for example on a rotation, so things sized for the screen, such
         * as a banner, can tell that they are out of date.
         */
        public static synchronized long getTimestamp() {
            Configuration current = getContext().getResources().getConfiguration();

            if (configuration == null || configuration.diff(current) != 0) {
                configuration = new Configuration(current);
                timestamp = System.currentTimeMillis();
            }

            return timestamp;
        }
    }

    public static class Bars {

        /**
         * The platform's status bar height in pixels, or 0 where the platform has none.
         */
        public static int getStatusBarHeight() {
            Resources resources = getContext().getResources();
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }
    }
}
