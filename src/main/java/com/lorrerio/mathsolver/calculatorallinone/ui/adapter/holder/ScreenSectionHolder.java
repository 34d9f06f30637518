/*
 * Draws one top-level section row in the menu. bind sets the selected or normal colours, then the
 * separator, icon, title and text weight for that section. Colours come from theme attributes via
 * ThemeHelper, except for the fixed white text used on selected rows. Section ids 100, 200 and 300
 * are shown in bold, and only 300 also shows a separator.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;
import libs.common.utils.ResourceUtils.ResourceHelper;
import libs.common.utils.ResourceUtils.ThemeHelper;

/**
 * View holder for displaying the menu's top level sections
 */
public class ScreenSectionHolder extends ClickableViewHolder {
    public View background;
    public View separator;
    public ImageView icon;
    public TextView text;

    public ScreenSectionHolder(View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.background);
        separator = itemView.findViewById(R.id.separator);
        icon = itemView.findViewById(R.id.icon);
        text = itemView.findViewById(R.id.text);
    }

    public void bind(Section section, boolean selected) {
        // Both branches set the background and the text colour, so a recycled holder never keeps
        // the previous row's selection look.
        if (selected) {
            background.setBackgroundColor(ThemeHelper.getThemeColor(getContext(), R.attr.colorPrimary));
            text.setTextColor(ResourceHelper.getColor(R.color.md_white_1000));
        } else {
            // An unselected row uses the theme's selectable background, so it still gives touch
            // feedback.
            background.setBackgroundResource(ThemeHelper.getThemeResource(getContext(), R.attr.selectableItemBackground));
            text.setTextColor(ThemeHelper.getThemeColor(getContext(), android.R.attr.textColorPrimary));
        }
        separator.setVisibility(isSeparated(section) ? View.VISIBLE : View.GONE);
        icon.setImageDrawable(section.getIcon());
        // A null typeface keeps the current font family and changes only the style.
        text.setTypeface(null, getTypefaceStyle(section));
        text.setText(section.getTitle());
    }

    private boolean isSeparated(Section section) {
        // Fixed to one id; every other section hides the separator.
        return section.getId() == 300;
    }

    private int getTypefaceStyle(Section section) {
        switch (section.getId()) {
            case 100:
            case 200:
            case 300:
                return Typeface.BOLD;
            default:
                return Typeface.NORMAL;
        }
    }
}
