/*
 * Base ItemTouchHelper callback that owns a helper built from itself and tracks whether a drag or
 * swipe is in progress. startDrag acts on a list only after attach has given the helper that list.
 * A dragged row is lifted with a short scale and elevation animation on its first active draw and
 * set back in clearView, which also resets both flags.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.base;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import libs.common.utils.DeviceUtils;

public abstract class BaseTouchCallback extends ItemTouchHelper.Callback{

    /**
     * Created in the field initializer, so each callback has one helper bound to this instance.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(this);

    /**
     * These are set on the first active draw of a gesture and cleared in clearView; the dragging
     * flag keeps the lift animation to one start per drag.
     */
    private boolean dragging;
    private boolean swiping;

    public void attach(RecyclerView recyclerView) {
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public void startDrag(RecyclerView.ViewHolder holder){
        touchHelper.startDrag(holder);
    }

    public boolean isDragging(){
        return dragging;
    }

    public boolean isSwiping(){
        return swiping;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive){
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        // Only draws while the finger is down set the flags; the settle animation after release
        // draws with isCurrentlyActive false and changes nothing here.
        if (isCurrentlyActive) {
            switch (actionState) {
                case ItemTouchHelper.ACTION_STATE_SWIPE:
                    if (!swiping){
                        swiping = true;
                    }
                    break;
                case ItemTouchHelper.ACTION_STATE_DRAG:
                    if (!dragging){
                        if(DeviceUtils.Api.supportsAnimations()){
                            // A scale of 1.025 and translationZ of 56 over 150 ms lift the row;
                            // clearView runs the reverse over the same duration.
                            ViewCompat.animate(viewHolder.itemView).scaleX(1.025f).scaleY(1.025f).translationZ(56f).setDuration(150).start();
                        }

                        dragging = true;
                    }
                    break;
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        super.clearView(recyclerView, viewHolder);

        // Only a row marked as dragging is animated back, so the end of a swipe leaves scale and
        // elevation alone.
        if(dragging){
            if(DeviceUtils.Api.supportsAnimations()){
                ViewCompat.animate(viewHolder.itemView).scaleX(1).scaleY(1).translationZ(0).setDuration(150).start();
            }

            dragging = false;
        }
        if (swiping){
            swiping = false;
        }
    }
}
