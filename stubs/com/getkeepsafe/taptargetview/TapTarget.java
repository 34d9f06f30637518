// Stand-in for the TapTargetView library's target description: what to point at (a view, a
// toolbar's overflow button or navigation icon), the title and description, an icon and a few
// look-and-feel switches, set in a chain as the app's tutorial targets do. Only cancelable changes
// what the stand-in does; the other switches and the two colours are kept for the chain only.
package com.getkeepsafe.taptargetview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

public class TapTarget {
    private static final int KIND_VIEW = 0;
    private static final int KIND_OVERFLOW = 1;
    private static final int KIND_NAVIGATION = 2;

    private final View view;
    private final int kind;
    final CharSequence title;
    final CharSequence description;
    Drawable icon;
    boolean cancelable = true;

    private TapTarget(View view, int kind, CharSequence title, CharSequence description) {
        this.view = view;
        this.kind = kind;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, KIND_VIEW, title, description);
    }

    /**
     * Points at the toolbar's overflow (menu) button.
     */
    public static TapTarget forToolbarOverflow(Toolbar toolbar, CharSequence title, CharSequence description) {
        return new TapTarget(toolbar, KIND_OVERFLOW, title, description);
    }

    /**
     * Points at the toolbar's navigation icon.
     */
    public static TapTarget forToolbarNavigationIcon(Toolbar toolbar, CharSequence title, CharSequence description) {
        return new TapTarget(toolbar, KIND_NAVIGATION, title, description);
    }

    public TapTarget icon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Transparent target switch; the stand-in draws no target circle.
     */
    public TapTarget transparentTarget(boolean value) {
        return this;
    }

    /**
     * Shadow switch; the stand-in draws no shadow.
     */
    public TapTarget drawShadow(boolean value) {
        return this;
    }

    /**
     * Whether a tap outside the target dismisses the overlay.
     */
    public TapTarget cancelable(boolean value) {
        this.cancelable = value;
        return this;
    }

    /**
     * Icon tint switch; the icon is shown as given.
     */
    public TapTarget tintTarget(boolean value) {
        return this;
    }

    /**
     * Colour setting; the stand-in keeps its own colours.
     */
    public TapTarget outerCircleColor(int color) {
        return this;
    }

    /**
     * Colour setting; the stand-in keeps its own colours.
     */
    public TapTarget targetCircleColor(int color) {
        return this;
    }

    /**
     * The view the overlay points at. For the toolbar forms it is the overflow or navigation
     * button, or the whole toolbar when that button is not there.
     */
    View targetView() {
        if (kind == KIND_VIEW) {
            return view;
        }
        Toolbar toolbar = (Toolbar) view;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (kind == KIND_NAVIGATION && child instanceof ImageButton
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
            // The overflow button is the last item of the toolbar's menu view.
            if (kind == KIND_OVERFLOW && child instanceof ActionMenuView
                    && ((ActionMenuView) child).getChildCount() > 0) {
                ActionMenuView menu = (ActionMenuView) child;
                return menu.getChildAt(menu.getChildCount() - 1);
            }
        }
        return toolbar;
    }
}
