/*
 * Pager with a custom page transform and a gutter that depends on the page. A page leaving to the
 * left stays almost in place and fades while the next one slides in. On each selection, the gutter
 * width is written into ViewPager's private fields by reflection.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import libs.common.utils.ActivityUtils;
import libs.common.utils.ReflectionUtils;
import libs.common.ui.views.PageLayout;

// ViewPager with fast transitions for calculator.

public class CalculatorPager extends PageLayout implements ViewPager.PageTransformer
{
    public CalculatorPager(Context context) {
        super(context);
    }

    public CalculatorPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        setBackgroundColor(Color.BLACK);
        // Passing false keeps the normal drawing order; this class is its own transformer.
        setPageTransformer(false, this);
        addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void transformPage(View page, float position)
    {
        // Example with width 1000 and position -0.5: the translation of 475 undoes 95% of the
        // 500px the pager moved the page left, so it drifts only 25px, at alpha 0.5. At -1 the
        // alpha reaches 0 and stays clamped there for lower positions.
        if(position < 0)
        {
            page.setTranslationX(getWidth() * -position * 0.95f);
            page.setAlpha(Math.max(position + 1, 0));
        }
        else
        {
            page.setTranslationX(0);
            page.setAlpha(1);
        }
    }

    // ViewPager does not provide an interface to change view gutter size.
    // Hence changing them with reflection.

    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position)
        {
            if(getAdapter() != null)
            {
                boolean lastPage = position == getAdapter().getCount() - 1;
                boolean reversed = ActivityUtils.Layout.isReversed(CalculatorPager.this);

                // The gutter is 20dp, except on the last page of a reversed layout where it is 0,
                // and it is never wider than the view.
                int gutterSize = Math.min(getWidth(), ActivityUtils.Screen.dpToPx((lastPage && reversed) ? 0 : 20));
                ReflectionUtils.setField(CalculatorPager.this, ViewPager.class, "mDefaultGutterSize", gutterSize);
                ReflectionUtils.setField(CalculatorPager.this, ViewPager.class, "mGutterSize", gutterSize);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
