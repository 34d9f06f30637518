package libs.calculator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can keep touches from its children, e.g. while the page holding it is not
 * the one in view. The touch is not consumed either, so the pager around it can still be swiped.
 */
public class SolidLayout extends LinearLayout {
    private boolean preventChildTouchEvents;

    public SolidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreventChildTouchEvents(boolean preventChildTouchEvents) {
        this.preventChildTouchEvents = preventChildTouchEvents;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return preventChildTouchEvents || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !preventChildTouchEvents && super.onTouchEvent(event);
    }
}
