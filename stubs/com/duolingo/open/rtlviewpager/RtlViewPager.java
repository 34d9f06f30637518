// Stand-in for the rtl-viewpager library: the base of libs.common.ui.views.PageLayout. It is a plain
// support ViewPager; callers that care about right-to-left order (CalculatorPager) handle it themselves.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
