/*
 * Drag-handle row that hides the favorite button and clears its click listeners.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item;

import android.view.View;

public class NoFavoriteViewHolder extends DragHandleViewHolder{

    public NoFavoriteViewHolder(View itemView){
        super(itemView);
    }

    @Override
    protected boolean hasFavoriteButton(){
        return false;
    }
}
