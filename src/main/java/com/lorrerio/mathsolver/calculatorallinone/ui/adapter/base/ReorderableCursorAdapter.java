/*
 * Lets a cursor-backed RecyclerView adapter show rows in a user-chosen order without touching the
 * cursor. A SparseIntArray maps display positions to cursor rows, and a missing key means the row
 * sits at its own index. getCursor and getItemId both read through this map, so data and stable
 * ids follow moved rows. moveItem rewrites the map. Swapping in a new cursor clears the map, since
 * its row order replaces any local moves.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.adapter.base;

import android.database.Cursor;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import java.util.LinkedList;
import java.util.List;

public abstract class ReorderableCursorAdapter<VH extends RecyclerView.ViewHolder> extends com.devbrackets.android.recyclerext.adapter.RecyclerCursorAdapter<VH> {
    /**
     * Holds only the displaced positions; compactPositions removes identity entries, so an
     * unreordered list keeps an empty map.
     */
    private SparseIntArray positions = new SparseIntArray();
    private boolean autoClear = true;

    public ReorderableCursorAdapter(Cursor c) {
        super(c);
    }

    @Override
    public Cursor getCursor(int index) {
        return super.getCursor(positions.get(index, index));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(positions.get(position, position));
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Old mappings refer to the previous cursor's rows, so they are dropped before the new
        // cursor is installed.
        if (autoClear) clearPositions();
        return super.swapCursor(cursor);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Out-of-range or no-op moves are ignored silently, with no notification.
        if (fromPosition == toPosition) return;
        if (fromPosition < 0 || toPosition < 0) return;
        if (fromPosition >= getItemCount() || toPosition >= getItemCount()) return;
        // Saves the moving row before the shift loop overwrites its slot. For example, with four
        // rows and an empty map, moving 0 to 2 gives {0:1, 1:2, 2:0}. Moving 2 back to 0 gives all
        // identity entries, which compacting then empties.
        int fPosition = positions.get(fromPosition, fromPosition);
        if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                positions.put(i, positions.get(i - 1, i - 1));
            }
        } else {
            for (int i = fromPosition; i < toPosition; i++) {
                positions.put(i, positions.get(i + 1, i + 1));
            }
        }
        positions.put(toPosition, fPosition);
        compactPositions();
        notifyItemMoved(fromPosition, toPosition);
    }

    public void clearPositions() {
        positions.clear();
    }

    public SparseIntArray getPositions() {
        // Returns a copy so that callers can't change the adapter's live order. clone needs API
        // 14, so older devices use the manual copy instead.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? positions.clone() : copyPositions(positions));
    }

    private void compactPositions() {
        // Keys are gathered first because deleting inside the index loop would shift later entries
        // down and skip some.
        List<Integer> keys = new LinkedList<>();
        for (int i = 0; i < positions.size(); ++i) {
            if (positions.keyAt(i) == positions.valueAt(i)) {
                keys.add(positions.keyAt(i));
            }
        }
        for (int key : keys) {
            positions.delete(key);
        }
    }

    private SparseIntArray copyPositions(final SparseIntArray sparseIntArray) {
        final SparseIntArray copied = new SparseIntArray();
        for (int i = 0; i < sparseIntArray.size(); ++i) {
            final int key = sparseIntArray.keyAt(i);
            copied.put(key, sparseIntArray.get(key));
        }
        return copied;
    }
}
