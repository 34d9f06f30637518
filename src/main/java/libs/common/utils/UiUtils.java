package libs.common.utils;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import libs.common.appcontext.ContextHelper;

public class UiUtils extends ContextHelper {

    /**
     * The size of the screen the app is shown on, in pixels.
     */
    public static class ScreenInfo {

        public static int getWidth() {
            return getMetrics().widthPixels;
        }

        public static int getHeight() {
            return getMetrics().heightPixels;
        }

        /**
         * Converts a pixel width to dp, the unit a grid divides by its column width.
         */
        public static int columnsFor(int width) {
            return Math.round(width / getMetrics().density);
        }

        private static DisplayMetrics getMetrics() {
            return getContext().getResources().getDisplayMetrics();
        }
    }

    public static class ViewBounds {

        /**
         * The view's rectangle in screen coordinates.
         */
        public static Rect getBoundsOnScreen(View view) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return new Rect(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
