/*
 * Base for screens that pair their content with a calculator page in a ViewPager. Subclasses must
 * call initCalculator once the layout is set; it finds the pager, the calculator fragment and an
 * optional calculator button, and sets the flag that checkInitialized enforces. Page events then
 * do the rest: scrolling blends the status bar color toward the calculator display color, and
 * selecting a page clears the calculator and reports the screen name again. While the calculator
 * page is showing, back presses and user interaction are routed to the calculator fragment.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.internal.CalculatorInitializer;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.CalculatorPager;

import libs.calculator.fragments.CalculatorFragment;
import libs.common.debug.Preconditions;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;

public abstract class CalculatorActivity extends AdActivity implements ViewPager.OnPageChangeListener {

    private CalculatorPager pager;
    private CalculatorFragment calculatorFragment;

    /**
     * Set only at the end of initCalculator; the getters and page methods require it.
     */
    private boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager and fragment are not looked up here; that happens in initCalculator.
        CalculatorInitializer.initialize(this, savedInstanceState);
    }



    protected void initCalculator() {
        pager = findViewById(getPagerId());

        // Null when the layout has no fragment with this id; isCalculatorPageSelected and
        // onPageSelected allow for that.
        calculatorFragment = (CalculatorFragment) getSupportFragmentManager().findFragmentById(getFragmentId());

        pager.addOnPageChangeListener(this);

        View calculatorButton = findViewById(getButtonId());
        // The button is optional; a layout without it simply gets no click listener.
        if (calculatorButton != null) {
            calculatorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalculatorPage();
                }
            });
        }

        initialized = true;
    }



    protected CalculatorFragment getCalculatorFragment() {
        checkInitialized();
        return calculatorFragment;
    }

    public void showCalculatorPage() {
        checkInitialized();

        // A subclass that returns -1 as its calculator index has no calculator page, and both page
        // methods then do nothing.
        if (getCalculatorPageIndex() != -1) {
            pager.setCurrentItem(getCalculatorPageIndex());
        }
    }

    public void showFirstPage() {
        checkInitialized();

        if (getCalculatorPageIndex() != -1) {
            pager.setCurrentItem(getFirstPageIndex());
        }
    }

    /**
     * Unlike the getters, these two skip checkInitialized, so initCalculator must already have set
     * pager.
     */
    protected boolean isFirstPageSelected() {
        return pager.getCurrentItem() == getFirstPageIndex();
    }

    protected boolean isCalculatorPageSelected() {
        return calculatorFragment != null && pager.getCurrentItem() == getCalculatorPageIndex();
    }



    @Override
    public void onBackPressed() {
        // Back is passed on unless the calculator page is showing and its fragment's
        // canNavigateBack returns true; in that case the press stops here.
        if (!isCalculatorPageSelected() || !getCalculatorFragment().canNavigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Every touch or key event while the calculator page is showing calls reset on the
        // fragment.
        if (isCalculatorPageSelected()) {
            getCalculatorFragment().reset();
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateStatusBar(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (calculatorFragment != null) {
            // The fragment is told whether the calculator page is the selected one.
            calculatorFragment.clearUntilEmpty(isCalculatorPageSelected());
        }
        updateStatusBar(position, 0F);

        // Reports again so that getScreenName can switch between "Calculator" and the subclass's
        // name.
        trackScreen();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any change of scroll state, including the start of a drag, hides the keyboard.
        DeviceUtils.Keyboard.hide(this);
    }



    @Override
    protected String getScreenName() {
        return isCalculatorPageSelected() ? "Calculator" : super.getScreenName();
    }



    // Blends the status bar color between the primary dark color and the calculator display color
    private void updateStatusBar(int position, float offset) {
        if (DeviceUtils.Api.supportsStatusBarTint()) {
            // The blend factor uses 1 - offset for position 1 and offset for every other position,
            // clamped to 0..1. E.g. dragging from page 0 at offset 0.25 gives 0.25, and resting on
            // page 1 with offset 0 gives 1, the full display color.
            float positionOffset = Math.max(0F, Math.min(1F, (position == 1) ? 1F - offset : offset));
            int primaryColor = ResourceUtils.ThemeHelper.getThemeColor(this, R.attr.colorPrimaryDark);
            int displayColor = ResourceUtils.ThemeHelper.getThemeColor(this, R.attr.calcDisplayColor);

            int aStart = Color.alpha(primaryColor);
            int rStart = Color.red(primaryColor);
            int gStart = Color.green(primaryColor);
            int bStart = Color.blue(primaryColor);
            int aEnd = Color.alpha(displayColor);
            int rEnd = Color.red(displayColor);
            int gEnd = Color.green(displayColor);
            int bEnd = Color.blue(displayColor);

            // Each channel is interpolated linearly: a red of 0 in the primary color and 200 in
            // the display color at factor 0.25 gives 200*0.25 + 0*0.75 = 50.
            int a = (int) (aEnd * positionOffset + aStart * (1 - positionOffset));
            int r = (int) (rEnd * positionOffset + rStart * (1 - positionOffset));
            int g = (int) (gEnd * positionOffset + gStart * (1 - positionOffset));
            int b = (int) (bEnd * positionOffset + bStart * (1 - positionOffset));

            getWindow().setStatusBarColor(Color.argb(a, r, g, b));

            // Only light themes toggle the light-status-bar flag: it is set once the factor passes
            // 0.5 and cleared otherwise.
            if (!AppSettings.AppPrefs.getTheme().isDark()) {
                View decor = getWindow().getDecorView();

                int flags = decor.getSystemUiVisibility();
                if (positionOffset > 0.5F) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            }
        }
    }

    private void checkInitialized() {
        // Any use of a guarded method before initCalculator fails here through
        // Preconditions.check.
        Preconditions.check(initialized, "Calculator is not initialized for this activity. Make sure to call initCalculator() before anything else.");
    }

    /**
     * Subclasses override these ids and indices to fit their own layout; the defaults put the
     * first page at 0 and the calculator at 1.
     */
    protected int getPagerId() {
        return R.id.calculator_pager;
    }

    protected int getFragmentId() {
        return R.id.fragment_calculator;
    }

    protected int getButtonId() {
        return R.id.calculator_button;
    }

    protected int getFirstPageIndex() {
        return 0;
    }

    protected int getCalculatorPageIndex() {
        return 1;
    }
}
