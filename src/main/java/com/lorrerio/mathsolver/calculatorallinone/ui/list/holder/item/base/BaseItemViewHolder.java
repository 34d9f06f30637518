/*
 * Abstract row holder that binds one cursor row in a fixed order: bind reads the tool through the
 * subclass, applies selection colors and the favorite button, then lets subclasses hook up
 * dragging. Subclasses supply readItem and may override isFavorite, hasFavoriteButton, applyState
 * and bindDragListener; the applyState overrides shown call super first, so the item field and
 * base colors are already set when they run. A tap on the favorite button acts as a tap on the
 * row, while a long press on it flips the favorite flag in the database.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.DragTouchCallback;

import libs.common.utils.ResourceUtils;

public abstract class BaseItemViewHolder extends com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base.ClickableViewHolder{

    /**
     * Replaced on each bind and null before the first one.
     */
    protected Tool item;

    protected View background;

    protected ImageView icon;

    protected TextView title;

    protected TextView subtitle;

    protected ImageButton favoriteButton;

    public BaseItemViewHolder(View itemView){
        super(itemView);

        background = itemView.findViewById(R.id.background);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        // applyState uses background, title, subtitle and favoriteButton on every bind, so each
        // row layout needs these ids.
        favoriteButton = itemView.findViewById(R.id.favorite);
    }

    /**
     * readItem must run before applyState because applyState and its overrides read item. The row
     * is selected when its tool id equals activeScreenId; for example, an activeScreenId of 7 and
     * a tool with id 7 give the primary background and white text.
     */
    public void bind(Cursor cursor, DragTouchCallback dragCallback, int activeScreenId) {
        this.item = readItem(cursor);
        applyState(cursor, item.getId() == activeScreenId);
        bindDragListener(dragCallback);
    }

    public Tool getItem() {
        return item;
    }

    public ImageView getIcon(){
        return icon;
    }

    protected abstract Tool readItem(Cursor cursor);

    protected boolean isFavorite(Cursor cursor){
        return false;
    }

    protected boolean hasFavoriteButton(){
        return true;
    }

    protected void applyState(Cursor cursor, boolean selected){
        if(selected){
            background.setBackgroundColor(ResourceUtils.ThemeHelper.getThemeColor(getContext(), R.attr.colorPrimary));

            title.setTextColor(Color.WHITE);
            subtitle.setTextColor(Color.WHITE);
        }else{
            // This branch resets the background and text colors that a recycled holder may still
            // carry from a selected row.
            background.setBackgroundResource(ResourceUtils.ThemeHelper.getThemeResource(getContext(), android.R.attr.selectableItemBackground));

            title.setTextColor(ResourceUtils.ThemeHelper.getThemeColor(getContext(), android.R.attr.textColorPrimary));
            subtitle.setTextColor(ResourceUtils.ThemeHelper.getThemeColor(getContext(), android.R.attr.textColorPrimary));
        }

        if(hasFavoriteButton()){
            // The flag is captured at bind time, so the long-press handler writes the opposite of
            // the value shown, not of any later database value.
            final boolean favorite = isFavorite(cursor);

            favoriteButton.setVisibility(View.VISIBLE);
            // A favorite uses the accent tint whether or not the row is selected; otherwise the
            // tint is white on a selected row and the drag-handle color on an unselected one.
            favoriteButton.setColorFilter(favorite ? ResourceUtils.ThemeHelper.getThemeColor(getContext(), R.attr.colorAccent) : (!selected ? ResourceUtils.ResourceHelper.getColor(R.color.list_drag_handle): Color.WHITE), PorterDuff.Mode.MULTIPLY);
            favoriteButton.setImageDrawable(ResourceUtils.ResourceHelper.getDrawable(favorite ? R.drawable.ic_check : R.drawable.vector_unfavorite));

            favoriteButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The tap runs whatever listener setClickListener put on the row.
                    itemView.performClick();
                }
            });

            favoriteButton.setOnLongClickListener(new View.OnLongClickListener(){
                @Override
                public boolean onLongClick(View v){
                    ScreenDbTasks.setScreenFavorite(item, !favorite);

                    return true;
                }
            });
        }else{
            // The listeners are cleared as well as the button hidden, since a recycled holder may
            // have set them on an earlier bind.
            favoriteButton.setVisibility(View.GONE);
            favoriteButton.setOnClickListener(null);
            favoriteButton.setOnLongClickListener(null);
        }
    }

    /**
     * Empty hook that bind calls last, after applyState.
     */
    protected void bindDragListener(DragTouchCallback dragCallback){}
}
