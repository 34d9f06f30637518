// Stand-in for the TapTargetView library's overlay: a dimmed layer over the whole activity with the
// target's icon over the target and its title and description beside it, inside the window. A tap on
// the target calls Listener.onTargetClick, a tap elsewhere calls Listener.onOuterCircleClick (and
// dismisses when the target is cancelable), and dismiss(boolean) removes the layer and calls
// Listener.onTargetDismissed.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapTargetView extends FrameLayout {
    private final TapTarget target;
    private final Listener listener;
    private final Rect targetBounds = new Rect();
    private boolean dismissed;

    private TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener != null ? listener : new Listener();
        setBackgroundColor(0xCC000000);
    }

    /**
     * Lays the overlay over {@code activity}'s window, pointing at the target as it is laid out now.
     */
    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TapTargetView view = new TapTargetView(activity, target, listener);
        view.place(decor);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Works out the target's bounds within the window and adds the icon and the texts: below the
     * target when it sits in the upper half, above it otherwise.
     */
    private void place(ViewGroup decor) {
        View anchor = target.targetView();
        int[] anchorAt = new int[2];
        int[] decorAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        decor.getLocationOnScreen(decorAt);
        int left = anchorAt[0] - decorAt[0];
        int top = anchorAt[1] - decorAt[1];
        targetBounds.set(left, top, left + anchor.getWidth(), top + anchor.getHeight());

        if (target.icon != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(target.icon);
            LayoutParams iconParams = new LayoutParams(targetBounds.width(), targetBounds.height());
            iconParams.leftMargin = targetBounds.left;
            iconParams.topMargin = targetBounds.top;
            addView(icon, iconParams);
        }

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        texts.setPadding(padding, padding, padding, padding);
        texts.addView(createText(target.title, 20, Typeface.BOLD));
        if (target.description != null) {
            texts.addView(createText(target.description, 16, Typeface.NORMAL));
        }

        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int height = decor.getHeight();
        // A target too large to leave room for the texts beside it gets them over its edge, so they
        // stay inside the window whatever the target's size.
        texts.measure(MeasureSpec.makeMeasureSpec(decor.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int room = Math.max(0, height - texts.getMeasuredHeight());
        if (targetBounds.centerY() < height / 2) {
            textParams.gravity = Gravity.TOP;
            textParams.topMargin = Math.min(targetBounds.bottom, room);
        } else {
            textParams.gravity = Gravity.BOTTOM;
            textParams.bottomMargin = Math.min(height - targetBounds.top, room);
        }
        addView(texts, textParams);
    }

    private TextView createText(CharSequence text, float sizeSp, int style) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTypeface(null, style);
        return view;
    }

    /**
     * Takes every touch, so nothing under the overlay reacts while it is shown.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !dismissed) {
            if (targetBounds.contains((int) event.getX(), (int) event.getY())) {
                listener.onTargetClick(this);
            } else {
                listener.onOuterCircleClick(this);
                if (target.cancelable) {
                    dismiss(false);
                }
            }
        }
        return true;
    }

    /**
     * Removes the overlay and tells the listener, once.
     *
     * @param userInitiated whether the user asked for it; passed on to the listener
     */
    public void dismiss(boolean userInitiated) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        listener.onTargetDismissed(this, userInitiated);
    }

    /**
     * Callbacks of a shown target; subclasses override the ones they need.
     */
    public static class Listener {
        /**
         * The target was tapped; by default this dismisses the overlay.
         */
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        /**
         * Somewhere other than the target was tapped; the stand-in draws no outer circle.
         */
        public void onOuterCircleClick(TapTargetView view) {
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }
}
