package libs.common.utils.views;

import android.view.MotionEvent;
import android.view.View;

public class TouchUtils {

    /**
     * True if the event, in the view's own coordinates as onTouch receives it, lies inside the
     * view.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        return event.getX() >= 0 && event.getX() < view.getWidth()
                && event.getY() >= 0 && event.getY() < view.getHeight();
    }
}
