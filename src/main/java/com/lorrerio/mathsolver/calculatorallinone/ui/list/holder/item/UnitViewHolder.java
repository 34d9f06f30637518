/*
 * Builds the row's tool from cursor columns 1 and 2 through the category registry and shows its
 * icon, name and category name after the base class applies selection colors.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item;

import android.database.Cursor;
import android.view.View;

import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;

public class UnitViewHolder extends com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder{

    public UnitViewHolder(View itemView){
        super(itemView);
    }

    @Override
    protected Tool readItem(Cursor cursor) {
        return CategoryRegistry.getTool(cursor.getInt(1), cursor.getInt(2));
    }

    @Override
    protected boolean isFavorite(Cursor cursor) {
        // Any positive value counts as favorite, and zero does not.
        return cursor.getInt(5) > 0;
    }

    @Override
    protected void applyState(Cursor cursor, boolean selected) {
        super.applyState(cursor, selected);

        icon.setImageDrawable(item.getIcon());
        title.setText(item.getName());
        subtitle.setText(item.getCategory().getName());
    }
}
