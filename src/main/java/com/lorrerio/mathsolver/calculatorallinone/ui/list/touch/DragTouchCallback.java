/*
 * Touch callback for drag-only reordering: the helper's long-press drag and swipe are both off, so
 * drags begin through startDrag, and each move is passed to the adapter as a pair of adapter
 * positions.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.touch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ScreenAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.base.BaseTouchCallback;

public class DragTouchCallback extends BaseTouchCallback{

    private ScreenAdapter moveListener;

    public DragTouchCallback(ScreenAdapter moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled(){
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        // Grid layouts allow all four directions so an item can change columns; other layouts move
        // only up and down. The zero second argument turns off every swipe direction.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }else{
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target){
        // Returning true tells ItemTouchHelper the move took place, so it treats the dragged
        // holder as now sitting at the target position.
        this.moveListener.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction){}
}
