/*
 * Shows the screens of one category, in browsing or manage mode from its arguments, by filling in
 * ScreenNavigationFragment hooks for the loader, empty view, column count and view type. After
 * each load in manage mode, it records in the navigation prefs whether any row has a positive
 * value in column 4. A non-empty load may then show the manage tutorial, while an empty or null
 * one triggers a delayed reload. Reordered lists are saved per category through ScreenDbTasks.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.screens.ScreenCursorLoader;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.SwitchViewHolder;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base.ScreenNavigationFragment;

import java.util.List;

import libs.common.debug.Logger;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;

/**
 * Loads a list of screens for a particular category.
 */
public class CategoryFragment extends ScreenNavigationFragment {

    public static CategoryFragment newInstance(int categoryId, int screenId, int columnCount) {
        return newInstance(categoryId, screenId, columnCount, false);
    }

    public static CategoryFragment newInstance(int categoryId, int screenId, int columnCount, boolean isManage) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putInt("screen_id", screenId);
        args.putInt("columns", columnCount);
        args.putBoolean("manage_items", isManage);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLoaderId() {
        // The category id doubles as this fragment's loader id.
        return getCategoryId();
    }

    @Override
    protected Loader<Cursor> createCursorLoader() {
        return ScreenCursorLoader.forCategoryEnabled(ResourceUtils.getContext(), getCategoryId(), isManageItems());
    }

    @Override
    protected boolean hasBottomPadding() {
        return !isManageItems();
    }

    @Override
    protected int getViewType() {
        // Manage mode uses view type 3, normal browsing uses 1.
        return isManageItems()
                ? 3 : 1;
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_manage);
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.ResourceHelper.getString(R.string.manage_items_no_items);
    }

    @Override
    protected String getEmptyButtonText() {
        return ResourceUtils.ResourceHelper.getString(R.string.manage_items);
    }

    @Override
    protected void onEmptyButtonClick() {
        super.onEmptyButtonClick();
        // Opens ManageActivity after the base handling of the empty-view button.
        startActivity(new Intent(getActivity(), ManageActivity.class));
    }

    @Override
    protected int getColumnCount() {
        int columnCount = super.getColumnCount();
        // Manage mode on a large screen adds one column, so a base of 2 becomes 3; every other
        // case keeps the base count.
        if (isManageItems() && DeviceUtils.ScreenSize.isLargeScreen()) {
            columnCount++;
        }
        return columnCount;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // Runs before the empty check, so in manage mode an empty load also marks the category
        // disabled.
        updateManageState(cursor);
        if (cursor != null && cursor.getCount() > 0) {
            // Posted to the UI thread rather than run here; showManageTutorial looks up the view
            // holder at position 0 and does nothing unless it is a SwitchViewHolder.
            postToUi(new Runnable() {
                @Override
                public void run() {
                    showManageTutorialIfCurrent();
                }
            });
        } else {
            // The DB may not be initialized yet, so query again after a short delay.
            Logger.getInstance().info("CategoryFragment",
                    "No category screens loaded. Re-querying the data since the DB may not have initialized yet.");
            // If the reloaded result arrives here empty again, another reload is scheduled, so
            // retries repeat every 500 ms until rows appear.
            postToUiDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadData(true);
                }
            }, 500);
        }
    }

    @Override
    public void onListChanged(List<ScreenRecord> screens) {
        // Persists the new order of this category's screens.
        ScreenDbTasks.savePositionsByCategory(screens);
    }

    private void showManageTutorialIfCurrent() {
        // Only the fragment whose category is saved as selected shows the tutorial, so off-screen
        // pages that the parent pager keeps alive do not.
        if (isCurrentCategory() && isManageItems()) {
            showManageTutorial();
        }
    }

    private void showManageTutorial() {
        // holder is final because the dismissal listener reuses it for the second step.
        final RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(0);
        if (holder instanceof SwitchViewHolder) {
            // Two chained steps: the enable tutorial points at the row's switch, and dismissing it
            // shows the reorder tutorial on the row's icon.
            TutorialHelper.show(getActivity(),
                    TutorialHelper.TutorialId.MANAGE_ITEMS_ENABLE,
                    ((SwitchViewHolder) holder).enabledSwitch,
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                            super.onTargetDismissed(view, userInitiated);
                            TutorialHelper.show(getActivity(),
                                    TutorialHelper.TutorialId.MANAGE_ITEMS_REORDER,
                                    ((SwitchViewHolder) holder).getIcon());
                        }
                    });
        }
    }

    private void updateManageState(Cursor cursor) {
        if (isManageItems()) {
            boolean empty = true;
            // Read from the first row, as a redelivered cursor may stand where the list left it.
            for (int row = 0; cursor != null && cursor.moveToPosition(row); row++) {
                // Any row with a positive value in column 4 marks the category non-empty: values
                // 0, 0, 1 stop at row 2 with empty set to false, while a null or empty cursor
                // leaves it true.
                if (cursor.getInt(4) > 0) {
                    empty = false;
                    break;
                }
            }
            // AllCalculatorsFragment reads this flag to decide which category tabs to show outside
            // manage mode.
            AppSettings.NavigationPrefs.setCategoryEnabled(getCategoryId(), !empty);
        }
    }

    private int getCategoryId() {
        return getArgumentsOrEmpty().getInt("category_id");
    }

    private boolean isCurrentCategory() {
        // Compares with the id AllCalculatorsFragment saves in onPause.
        return AppSettings.NavigationPrefs.getSelectedCategoryId() == getCategoryId();
    }

    private boolean isManageItems() {
        return getArgumentsOrEmpty().getBoolean("manage_items");
    }
}
