/*
 * Lists recently opened screens through ScreenNavigationFragment with loader id 200, and saves no
 * ordering. A clicked item moves to the top of the adapter and the list scrolls there. When a
 * screen changes, both the top row and the row at the given position are redrawn.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.screens.ScreenCursorLoader;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import java.util.List;

import libs.common.utils.ResourceUtils;

/**
 * Loads a list of recently opened screens.
 */
public class RecentsFragment extends ScreenNavigationFragment {

    public static RecentsFragment newInstance(int screenId, int columnCount) {
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("columns", columnCount);
        RecentsFragment fragment = new RecentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onListChanged(List<ScreenRecord> screens) {
        // Positions are not saved for recents.
    }

    @Override
    protected int getLoaderId() {
        return 200;
    }

    @Override
    protected Loader<Cursor> createCursorLoader() {
        return ScreenCursorLoader.forRecentlyOpened(ResourceUtils.getContext());
    }

    @Override
    protected Drawable getEmptyDrawable() {
        // The empty view reuses the icon of section 200, the same id that getLoaderId returns.
        return SectionRegistry.getSection(200).getIcon();
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.ResourceHelper.getString(R.string.label_no_items_recents);
    }

    /**
     * Moves the clicked item to the top of the list.
     */
    @Override
    public void onItemClick(BaseItemViewHolder viewHolder) {
        // The base handling runs first, while the holder is still at its old position, before the
        // move.
        super.onItemClick(viewHolder);
        // Example: clicking the item at position 4 puts it at 0 and shifts items 0 to 3 down by
        // one.
        getAdapter().moveItem(viewHolder.getAdapterPosition(), 0);
        // Scrolls so the moved item, now first, is visible.
        getRecyclerView().scrollToPosition(0);
    }

    @Override
    protected void onScreenChanged(Tool screen, int position) {
        // Refreshes row 0, where a clicked item lands, as well as the row at the given position.
        getAdapter().notifyItemChanged(0);
        getAdapter().notifyItemChanged(position);
    }
}
