/*
 * Holds an icon, a title and an optional description for one screen row, and makes the row
 * clickable through ClickableViewHolder. The views are looked up once in the constructor and
 * filled in on each bind.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder;

/**
 * Simple view holder for a basic screen item
 */
public class ScreenItemHolder extends ClickableViewHolder {
    private ImageView icon;
    private TextView title;
    private TextView description;

    public ScreenItemHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
    }

    public void bind(Drawable drawable, String titleText, String descriptionText) {
        icon.setImageDrawable(drawable);
        title.setText(titleText);
        description.setText(descriptionText);
        // TextUtils.isEmpty is true for both null and empty text, and in either case the
        // description is removed from layout instead of leaving a blank line.
        description.setVisibility(TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE);
    }
}
