// Stand-in for the RecyclerExt library's cursor adapter: a RecyclerView adapter over the rows of a
// Cursor, as ReorderableCursorAdapter and ScreenAdapter use it (every screen list sits on it).
package com.devbrackets.android.recyclerext.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

public abstract class RecyclerCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor cursor;

    public RecyclerCursorAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Binds the row the cursor has been moved to.
     *
     * @param holder   the holder to fill
     * @param cursor   the cursor, already at the row for {@code position}
     * @param position the adapter position
     */
    public abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    /**
     * Goes through {@link #getCursor(int)}, so a subclass that maps positions to other rows binds the
     * mapped row.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, getCursor(position), position);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * The row's {@code _id} column when the cursor has one; otherwise no id.
     */
    @Override
    public long getItemId(int position) {
        if (cursor != null && cursor.moveToPosition(position)) {
            int column = cursor.getColumnIndex("_id");
            if (column != -1) {
                return cursor.getLong(column);
            }
        }
        return RecyclerView.NO_ID;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Moves the cursor to {@code position} and returns it; null when there is no cursor.
     */
    public Cursor getCursor(int position) {
        if (cursor != null) {
            cursor.moveToPosition(position);
        }
        return cursor;
    }

    /**
     * Shows {@code newCursor} instead of the current one and redraws. The old cursor is returned,
     * not closed; passing the current one again changes nothing and returns null.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor old = cursor;
        cursor = newCursor;
        notifyDataSetChanged();
        return old;
    }
}
