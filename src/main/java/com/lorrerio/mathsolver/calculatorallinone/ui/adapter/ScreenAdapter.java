/*
 * Builds RecyclerView rows for screen records read from a cursor and lets the user reorder them by
 * dragging. The DragTouchCallback created in the constructor is given this adapter, and
 * attachToRecyclerView hands it the list. Each bound holder receives that callback and the active
 * screen id. Every row uses the holder kind picked by setViewType, so that should be called before
 * rows are created. After each move, the base class reorders its position map and this class then
 * reports the full reordered list to the ListChangeListener, if one is set.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.base.ReorderableCursorAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.touch.DragTouchCallback;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.DragHandleViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.HighlightViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.NoFavoriteViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.SwitchViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.UnitViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;
import libs.common.debug.Preconditions;

import java.util.LinkedList;
import java.util.List;

/**
 * An adapter to create and bind screens to a RecyclerView
 */
public class ScreenAdapter extends ReorderableCursorAdapter<BaseItemViewHolder> {
    /**
     * Chooses the holder class for every row; 0 is the default and gives UnitViewHolder.
     */
    private LayoutInflater inflater;
    private int viewType;
    /**
     * Passed to each holder's bind, so the holder can tell the active screen from the rest.
     */
    private int activeScreenId;

    private ListChangeListener listChangeListener;
    private ItemClickListener itemClickListener;

    /**
     * Owns drag state; it is built with this adapter so it can call back into moveItem.
     */
    private DragTouchCallback dragHelper;

    public ScreenAdapter(Context context) {
        // Starts with no cursor, so the list stays empty until a cursor is swapped in.
        super(null);
        this.inflater = LayoutInflater.from(context);
        this.dragHelper = new DragTouchCallback(this);
        this.viewType = 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setListChangeListener(ListChangeListener listChangeListener) {
        this.listChangeListener = listChangeListener;
    }

    public void setActiveScreenId(int activeScreenId) {
        this.activeScreenId = activeScreenId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Must be called before drags can start, since only the helper's attach connects touch
     * handling to the list.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        dragHelper.attach(recyclerView);
    }

    public boolean isDragging() {
        return dragHelper.isDragging();
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter-wide field, not the per-item argument, so all rows get the same
        // holder kind. Only kind 3 uses the manage layout; the other kinds share
        // view_holder_screen.
        switch (this.viewType) {
            case 0:
                return new UnitViewHolder(inflateView(parent, R.layout.view_holder_screen));
            case 1:
                return new DragHandleViewHolder(inflateView(parent, R.layout.view_holder_screen));
            case 2:
                return new NoFavoriteViewHolder(inflateView(parent, R.layout.view_holder_screen));
            case 3:
                return new SwitchViewHolder(inflateView(parent, R.layout.view_holder_screen_manage));
            case 4:
                return new HighlightViewHolder(inflateView(parent, R.layout.view_holder_screen));
            default:
                // Reached for any value outside 0 to 4; this branch then returns null.
                Preconditions.fail("Invalid item view type: " + viewType);
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final BaseItemViewHolder holder, Cursor cursor, int position) {
        // The base getCursor maps this position through the reorder map, so the bound row follows
        // any moves the user has made.
        holder.bind(cursor, dragHelper, activeScreenId);

        // A new listener is set on each bind. The holder itself is passed on, so the click target
        // matches whatever row it currently shows.
        holder.setClickListener(new View.OnClickListener() {
            @Override //@formatter:off
            public void onClick(View v) {
                // Reading the field at click time means a listener set after binding still gets
                // clicks.
                if (itemClickListener != null) itemClickListener.onItemClick(holder);
            }
        });  //@formatter:on
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // The base class updates the position map first, so getCursor(i) below already returns rows in
        // their new order.
        super.moveItem(fromPosition, toPosition);
        // The snapshot is built only when someone is listening. It copies every row in display
        // order, so the listener always gets the whole list, not just the moved pair. With rows A,
        // B, C, moving 0 to 2 delivers B, C, A.
        if (listChangeListener != null) {
            List<ScreenRecord> items = new LinkedList<>();
            for (int i = 0; i < getItemCount(); ++i) {
                items.add(new ScreenRecord(getCursor(i)));
            }
            listChangeListener.onListChanged(items);
        }
    }

    /**
     * Inflates a new View from the layout xml with the given {@code layoutId}
     *
     * @param parent    The parent ViewGroup to use with the layout inflation
     * @param layoutId  The resource id of the layout to inflate
     * @return          The view associated with the layout {@code layoutId} that has been provided
     */
    private View inflateView(ViewGroup parent, int layoutId) {
        return inflater.inflate(layoutId, parent, false);
    }

    public interface ListChangeListener {
        void onListChanged(List<ScreenRecord> screens);
    }

    public interface ItemClickListener {
        void onItemClick(BaseItemViewHolder holder);
    }
}
