/*
 * Check box preference that gives its icon view a left padding of 8dp each time its row is bound.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.views.preference;

import android.content.Context;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;

import libs.common.utils.ActivityUtils;

// Check box preference with styled icons.

public class CheckBoxPreference extends android.support.v7.preference.CheckBoxPreference
{
    /**
     * Converted once when the class loads, then shared by every instance.
     */
    private static final int iconPadding = ActivityUtils.Screen.dpToPx(8);

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder)
    {
        super.onBindViewHolder(holder);

        View view = holder.findViewById(android.R.id.icon);
        // Rows without an icon view are skipped; setPadding replaces all four sides, so top, right
        // and bottom become 0.
        if(view != null) view.setPadding(iconPadding, 0, 0, 0);
    }
}
