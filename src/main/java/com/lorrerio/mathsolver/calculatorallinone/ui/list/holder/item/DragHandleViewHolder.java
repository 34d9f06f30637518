/*
 * Unit row holder with a drag icon that starts a drag on long press through the shared touch
 * callback when dragging is allowed; the icon's tint and visibility are reset on every bind.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.DragTouchCallback;

import libs.common.utils.ResourceUtils;

public class DragHandleViewHolder extends UnitViewHolder{

    public ImageView dragIcon;

    public DragHandleViewHolder(View itemView){
        super(itemView);

        dragIcon = itemView.findViewById(R.id.drag_icon);
    }

    @Override
    protected void applyState(Cursor cursor, boolean selected) {
        super.applyState(cursor, selected);

        // MULTIPLY with white keeps the icon's own colors, so a selected row shows the untinted
        // icon on the primary background set by the base class.
        dragIcon.setColorFilter(selected ? Color.WHITE: ResourceUtils.ResourceHelper.getColor(R.color.list_drag_handle), PorterDuff.Mode.MULTIPLY);
        dragIcon.setVisibility(isDragEnabled() ? View.VISIBLE: View.GONE);
    }

    protected boolean isDragEnabled(){
        return true;
    }

    @Override
    protected void bindDragListener(final DragTouchCallback dragCallback) {
        super.bindDragListener(dragCallback);

        // Passing null when drag is off clears a long-click listener left from an earlier bind of
        // this recycled holder; setLongClickListener still skips both cases when
        // isLongClickEnabled is false.
        setLongClickListener(isDragEnabled() ? new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The touch callback turns off the helper's own long-press drag, so drags begin
                // from this call.
                dragCallback.startDrag(DragHandleViewHolder.this);
                return true;
            }
        } : null);
    }
}
