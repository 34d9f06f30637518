// Stand-in for the RecyclerExt library's header list adapter: a list adapter that puts a header row
// before each run of items sharing a header id, as SectionAdapter (the navigation drawer) uses it.
// Positions handed to the subclass are item ("child") positions, usable with getItem(int).
package com.devbrackets.android.recyclerext.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class RecyclerHeaderListAdapter<H extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder, T>
        extends RecyclerListAdapter<RecyclerView.ViewHolder, T> {
    private static final int VIEW_TYPE_CHILD = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    /**
     * Binds the item at {@code childPosition}.
     */
    public abstract void onBindChildViewHolder(C holder, int childPosition);

    /**
     * Binds a header; {@code childPosition} is the first item under it.
     */
    public abstract void onBindHeaderViewHolder(H holder, int childPosition);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * The header id of the item at {@code childPosition}; a header is shown wherever it differs
     * from the previous item's.
     */
    public abstract long getHeaderId(int childPosition);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int child = locate(position);
        if (child < 0) {
            onBindHeaderViewHolder((H) holder, -1 - child);
        } else {
            onBindChildViewHolder((C) holder, child);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position) < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        int childCount = super.getItemCount();
        int count = childCount;
        for (int child = 0; child < childCount; child++) {
            if (startsHeader(child)) {
                count++;
            }
        }
        return count;
    }

    private boolean startsHeader(int child) {
        return child == 0 || getHeaderId(child) != getHeaderId(child - 1);
    }

    /**
     * Works out what an adapter position shows by walking the items (the lists are short): the
     * item position for an item row, or {@code -1 - first item under it} for a header row.
     */
    private int locate(int position) {
        int childCount = super.getItemCount();
        int adapterPosition = 0;
        for (int child = 0; child < childCount; child++) {
            if (startsHeader(child)) {
                if (adapterPosition == position) {
                    return -1 - child;
                }
                adapterPosition++;
            }
            if (adapterPosition == position) {
                return child;
            }
            adapterPosition++;
        }
        throw new IndexOutOfBoundsException("Invalid adapter position " + position);
    }
}
