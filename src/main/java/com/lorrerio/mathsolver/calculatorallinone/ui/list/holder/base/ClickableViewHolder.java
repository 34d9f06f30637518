/*
 * Base list row holder that attaches click and long-click listeners to the whole row only when a
 * subclass allows it; subclasses turn either kind off by overriding the two enabled checks, which
 * both default to true.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder{

    public ClickableViewHolder(View itemView){
        super(itemView);
    }

    public void setClickListener(View.OnClickListener clickListener){
        if(isClickEnabled()){
            itemView.setOnClickListener(clickListener);
        }
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener){
        if(isLongClickEnabled()){
            itemView.setOnLongClickListener(longClickListener);
        }
    }

    protected Context getContext(){
        return itemView.getContext();
    }

    /**
     * When this returns false, setClickListener leaves whatever listener itemView already has, so
     * a subclass can install its own listener in its constructor.
     */
    protected boolean isClickEnabled() {
        return true;
    }

    protected boolean isLongClickEnabled() {
        return true;
    }
}
