/*
 * Lists favorite screens through ScreenNavigationFragment, supplying a favorites cursor loader,
 * loader id 300, view type 2, and an empty view with section 300's icon and a no-favorites label.
 * Reordering the list saves positions through ScreenDbTasks.savePositionsByFavorite.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.screens.ScreenCursorLoader;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import java.util.List;

import libs.common.utils.ResourceUtils;

/**
 * Loads a list of favorite screens.
 */
public class FavoritesFragment extends ScreenNavigationFragment {

    public static FavoritesFragment newInstance(int screenId, int columnCount) {
        // Sets no manage_items argument, unlike the category fragments.
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("columns", columnCount);
        FavoritesFragment fragment = new FavoritesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Loader<Cursor> createCursorLoader() {
        // Uses the context from ResourceUtils rather than the activity.
        return ScreenCursorLoader.forFavorites(ResourceUtils.getContext());
    }

    @Override
    protected Drawable getEmptyDrawable() {
        // The empty view reuses the icon of section 300, the same id that getLoaderId returns.
        return SectionRegistry.getSection(300).getIcon();
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.ResourceHelper.getString(R.string.label_no_items_favorites);
    }

    @Override
    public void onListChanged(List<ScreenRecord> screens) {
        // Saves positions by favorite rather than by category, as CategoryFragment does.
        ScreenDbTasks.savePositionsByFavorite(screens);
    }

    @Override
    protected int getLoaderId() {
        // Distinct from the recents (200) and search (900) loader ids.
        return 300;
    }

    @Override
    protected int getViewType() {
        // Favorites use view type 2.
        return 2;
    }
}
