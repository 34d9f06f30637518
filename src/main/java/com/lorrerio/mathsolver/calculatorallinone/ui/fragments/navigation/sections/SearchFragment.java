/*
 * Lists screens matching a text query through ScreenNavigationFragment, with loader id 900, view
 * type 4 and no bottom padding. setQuery stores the query and forces a reload, and both the cursor
 * loader and the empty-view text read that stored value.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.Loader;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.screens.ScreenCursorLoader;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import java.util.List;

import libs.common.utils.ResourceUtils;

/**
 * Loads a list of screens that match the given query.
 */
public class SearchFragment extends ScreenNavigationFragment {

    /**
     * Read by createCursorLoader and getEmptyText; null until setQuery is first called.
     */
    private String query;

    public void setQuery(String query) {
        // Set before reloadData, since the new loader reads this field.
        this.query = query;
        reloadData(true);
    }

    @Override
    public void onListChanged(List<ScreenRecord> screens) {
        // Positions are not saved for search results.
    }

    @Override
    protected int getLoaderId() {
        return 900;
    }

    @Override
    protected Loader<Cursor> createCursorLoader() {
        return ScreenCursorLoader.forSearch(getActivity(), query);
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_search);
    }

    @Override
    protected String getEmptyText() {
        // Example: the query abc gives the no-results label, a space, and abc in double quotes.
        return ResourceUtils.ResourceHelper.getString(R.string.label_no_items_search) + " "
                + "\"" + query + "\"";
    }

    @Override
    protected boolean hasBottomPadding() {
        return false;
    }

    @Override
    protected int getViewType() {
        // Search uses view type 4.
        return 4;
    }
}
