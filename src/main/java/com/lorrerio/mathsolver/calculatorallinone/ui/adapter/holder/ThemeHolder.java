/*
 * Shows a preview row for one app theme, with its panel colour, text colours, a colour swatch and
 * a check box. bind resolves every colour through a ContextThemeWrapper built from that theme's
 * style. Each row therefore shows its own theme's colours, whatever theme the app is using. The
 * check box is tinted the same way and reflects the selected flag passed in by the adapter.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;
import libs.common.utils.ResourceUtils.ResourceHelper;
import libs.common.utils.ResourceUtils.ThemeHelper;

/**
 * A simple view holder to display an app theme
 */
public class ThemeHolder extends ClickableViewHolder {
    public View background;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public AppCompatCheckBox checkBox;

    /**
     * Each holder keeps its own copy of the swatch drawable, which bind recolours on every call.
     */
    public Drawable swatch;

    public ThemeHolder(View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.background);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        checkBox = itemView.findViewById(R.id.checkbox);

        swatch = ResourceHelper.getDrawable(R.drawable.shape_theme);
        // mutate gives this drawable its own state, so the colour filter set in bind doesn't reach
        // other drawables loaded from shape_theme.
        swatch.mutate();
    }

    public void bind(AppTheme theme, boolean selected) {
        // Attributes resolved through this wrapper use the theme's style, not the app's current
        // theme.
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), theme.getStyleRes());
        background.setBackgroundColor(ThemeHelper.getThemeColor(context, R.attr.colorPanelBackground));
        title.setTextColor(ThemeHelper.getThemeColor(context, android.R.attr.textColorPrimary));
        subtitle.setTextColor(ThemeHelper.getThemeColor(context, android.R.attr.textColorSecondary));
        // MULTIPLY tints the swatch shape with the theme's primary colour.
        swatch.setColorFilter(ThemeHelper.getThemeColor(context, R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);
        // The first state set, with the negated attribute, matches an unchecked box and uses the
        // secondary text colour. A checked box uses the accent colour.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        ThemeHelper.getThemeColor(context, android.R.attr.textColorSecondary),
                        ThemeHelper.getThemeColor(context, R.attr.colorAccent),
                }
        );
        checkBox.setSupportButtonTintList(colorStateList);

        title.setText(theme.getThemeName());
        subtitle.setText(theme.getModeName());
        // Set on every bind because recycled holders keep their previous checked state.
        checkBox.setChecked(selected);
        icon.setImageDrawable(swatch);
    }
}
