package libs.calculator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The keypad of a calculator page: a LinearLayout of key rows that, like SolidLayout, can keep
 * touches from its keys while its page is not the one in view, leaving swipes to the pager.
 */
public class SolidPadLayout extends LinearLayout {
    private boolean preventChildTouchEvents;

    public SolidPadLayout(Context context) {
        super(context);
    }

    public SolidPadLayout(Context context, AttributeSet attrs) {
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
