package libs.calculator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The calculator's key pages: history, basic keys, advanced keys. The advanced page is the
 * calculator's advanced panel, reached by swiping left from the basic keys.
 */
public class PadPager extends ViewPager {
    public static final int PAGE_HISTORY = 0;
    public static final int PAGE_BASIC = 1;
    public static final int PAGE_ADVANCED = 2;

    public PadPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the advanced keys.
     */
    public void open() {
        setCurrentItem(PAGE_ADVANCED);
    }

    /**
     * Goes back to the basic keys, from the advanced keys or the history.
     */
    public void close() {
        setCurrentItem(PAGE_BASIC);
    }

    public boolean isOpen() {
        return getCurrentItem() != PAGE_BASIC;
    }
}
