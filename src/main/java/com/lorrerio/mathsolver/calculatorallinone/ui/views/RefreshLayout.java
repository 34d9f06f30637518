/*
 * SwipeRefreshLayout subclass that only forwards two constructors and adds no behavior of its own.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
