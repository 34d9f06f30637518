// Stand-in for the RecyclerExt library's list adapter: a RecyclerView adapter over a List, as
// ThemeAdapter, CurrencyDialog and CurrencyConverter use it. Subclasses create and bind the holders.
package com.devbrackets.android.recyclerext.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    /**
     * Replaces all items with a copy of {@code newItems} (null leaves the list empty) and redraws.
     * The copy keeps the caller's list apart, so a caller that reorders its own list and then calls
     * {@link #swap(int, int)} does not move the items twice.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the items at the two positions and shows the move, as a drag step does.
     */
    public void swap(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
