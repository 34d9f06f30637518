package libs.calculator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The keypad of a calculator page: a SolidLayout of key rows that keeps touches from its keys
 * while its page is not the one in view, leaving swipes to the pager.
 */
public class SolidPadLayout extends SolidLayout {

    public SolidPadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
