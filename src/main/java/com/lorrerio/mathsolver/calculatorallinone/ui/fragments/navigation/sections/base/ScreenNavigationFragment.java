/*
 * Shows a list of screens as Tool rows in a RecyclerView fed by a Cursor loader, with a stub that
 * replaces the list when it is empty. onViewCreated builds the adapter and a grid or linear
 * layout, keeps any saved scroll state, marks a one-time scroll when an active screen id is passed
 * in, then starts the loader. onResume and message 1001 restart the loader. Each finished load
 * goes through showCursor, which swaps the cursor, toggles the stub, applies the saved scroll
 * state and scrolls to the active screen. Subclasses supply the loader id and cursor loader, and
 * may override the stub content, view type, padding and screen-change hooks.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.base;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ScreenAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;

import libs.common.request.RequestService;
import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.DeviceUtils.ScreenSize;
import libs.common.utils.ResourceUtils.ResourceHelper;

public abstract class ScreenNavigationFragment extends CommonFragment implements
  ScreenAdapter.ItemClickListener, ScreenAdapter.ListChangeListener, LoaderManager.LoaderCallbacks<Cursor>
{
  /**
   * Created in onViewCreated, so getAdapter returns null until the view exists.
   */
  private ScreenAdapter adapter;
  private RecyclerView recyclerView;

  /**
   * A GridLayoutManager when more than one column is asked for, otherwise a LinearLayoutManager.
   */
  private RecyclerView.LayoutManager layoutManager;
  /**
   * Scroll state read from the saved bundle; it is applied on the first finished load and then
   * cleared, so later reloads keep the current position.
   */
  private Parcelable layoutState;

  private View emptyView;
  private ImageView emptyIcon;
  private TextView emptyText;
  private Button emptyButton;

  /**
   * True only when a non-zero screen id was passed in; scrollToCurrentScreen clears it after the
   * first load.
   */
  private boolean scrollPending;

  public ScreenAdapter getAdapter() {
    return adapter;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_navigation_screen, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new ScreenAdapter(getActivity());
    // The adapter highlights the active screen id from the arguments, which is 0 when no
    // screen is active.
    adapter.setActiveScreenId(getArgumentsOrEmpty().getInt("screen_id"));
    adapter.setViewType(getViewType());
    adapter.setItemClickListener(this);
    adapter.setListChangeListener(this);

    // For example, a "columns" argument of 3 gives a three-column grid, and 1 gives a plain
    // vertical list.
    int columnCount = getColumnCount();
    layoutManager = columnCount > 1
      ? new GridLayoutManager(getActivity(), columnCount)
      : new LinearLayoutManager(getActivity());
    layoutState = null;
    if (savedInstanceState != null) {
      layoutState = savedInstanceState.getParcelable("layout_state");
    }

    recyclerView = view.findViewById(R.id.screen_list);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    applyListPadding(recyclerView);

    adapter.attachToRecyclerView(recyclerView);

    emptyView = view.findViewById(R.id.empty_view);
    emptyIcon = view.findViewById(R.id.empty_view_icon);
    emptyText = view.findViewById(R.id.empty_view_text);
    emptyButton = view.findViewById(R.id.empty_view_button);
    // The button delegates to onEmptyButtonClick, which does nothing unless a subclass overrides
    // it.
    emptyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onEmptyButtonClick();
      }
    });

    // For example, screen_id 5 makes the first load scroll to that screen's row, while 0 or a
    // missing argument means no scroll.
    scrollPending = getArgumentsOrEmpty().getInt("screen_id") != 0;
    // initLoader reuses an existing loader with this id and its last result, instead of querying
    // again.
    reloadData(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarting discards the previous result and queries again, so each return to the fragment
    // shows fresh data; on first display this follows the init from onViewCreated.
    reloadData(true);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Null is saved when the view was never created, so no scroll state is restored next time.
    outState.putParcelable("layout_state", layoutManager != null
      ? layoutManager.onSaveInstanceState()
      : null);
  }

  @Override
  protected void onEventBusAttached(RequestService eventBus) {
    super.onEventBusAttached(eventBus);
    // Subscribes to message 1001, which onRegularMessage turns into a reload.
    eventBus.addListener(1001, this);
  }

  @Override
  public void onRegularMessage(Message msg) {
    super.onRegularMessage(msg);
    if (msg.what == 1001) {
      // A fresh query is skipped while the user is dragging a row, so the drag is not cut short.
      if (!adapter.isDragging()) {
        reloadData(true);
      }
    }
  }

  /**
   * The loader call is wrapped in a Runnable given to postToUi; restart true replaces the current
   * query, while false keeps an existing loader and its data.
   */
  public void reloadData(final boolean restart) {
    postToUi(new Runnable() {
      @Override
      public void run() {
        if (!restart) {
          getLoaderManager().initLoader(getLoaderId(), null, ScreenNavigationFragment.this);
        } else {
          getLoaderManager().restartLoader(getLoaderId(), null, ScreenNavigationFragment.this);
        }
      }
    });
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    return createCursorLoader();
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    showCursor(loader, cursor);
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // The old cursor is dropped and the list, not the stub, is shown until the next load finishes.
    adapter.swapCursor(null);
    updateEmptyView(false);
  }

  /**
   * Id of the loader for list content
   */
  protected abstract int getLoaderId();

  /**
   * Indicate whether list should have extra bottom padding
   */
  protected boolean hasBottomPadding() {
    return true;
  }

  /**
   * View type passed to the adapter
   */
  protected int getViewType() {
    return 0;
  }

  /**
   * Build cursor loader for list content
   */
  protected abstract Loader<Cursor> createCursorLoader();

  /**
   * Initialize fragment and data with new cursor
   */
  public void showCursor(Loader<Cursor> loader, Cursor cursor) {
    // The cursor is swapped first, because scrollToCurrentScreen reads it back from the adapter;
    // the saved scroll state is applied before that scroll, so when both are set the scroll to the
    // active screen comes last.
    adapter.swapCursor(cursor);
    updateEmptyView(cursor == null || cursor.getCount() == 0);
    restoreLayoutState();
    scrollToCurrentScreen();
  }

  /**
   * Empty view
   */
  protected Drawable getEmptyDrawable() {
    return null;
  }

  protected String getEmptyText() {
    return null;
  }

  protected String getEmptyButtonText() {
    return null;
  }

  protected void onEmptyButtonClick() {
    // Do nothing
  }

  /**
   * Recycler view item click callback
   */
  @Override
  public void onItemClick(BaseItemViewHolder holder) {
    // Change screen
    Tool screen = holder.getItem();
    // Read before any arguments or highlight change, then passed to onScreenChanged.
    int adapterPosition = holder.getAdapterPosition();
    int oldScreenId = getArgumentsOrEmpty().getInt("screen_id");
    // Clicking the screen that is already active does nothing, and the click is not forwarded.
    if (oldScreenId != screen.getId()) {

      // With no active screen (id 0) the argument and highlight stay unchanged, and the click is
      // only forwarded to the activity.
      if (oldScreenId != 0) {
        getArgumentsOrEmpty().putInt("screen_id", screen.getId());
        adapter.setActiveScreenId(screen.getId());
        onScreenChanged(screen, adapterPosition);
      }

      // Forward the click to the activity
      if (getActivity() instanceof ScreenAdapter.ItemClickListener) {
        ((ScreenAdapter.ItemClickListener) getActivity()).onItemClick(holder);
      }
    }
  }

  /**
   * Screen changed
   */
  protected void onScreenChanged(Tool screen, int adapterPosition) {
    // Rebinds every row so the highlight moves to the newly active screen.
    adapter.notifyDataSetChanged();
  }

  /**
   * Number of columns in the RecyclerView
   */
  protected int getColumnCount() {
    // A missing or non-positive value falls back to the screen size: 1 column on large screens, 2
    // on others.
    int columnCount = getArgumentsOrEmpty().getInt("columns");
    if (columnCount <= 0) {
      columnCount = ScreenSize.isLargeScreen()
        ? 1
        : 2;
    }
    return columnCount;
  }

  /**
   * Adds padding based on resource dimensions
   */
  private void applyListPadding(RecyclerView recyclerView) {
    // Left and top use the 8 dimension, right uses 4, and bottom uses 96 when hasBottomPadding is
    // true (the default) or 4 otherwise.
    recyclerView.setPadding((int) ResourceHelper.getDimension(R.dimen.app_dimen_8),  // left padding
        (int) ResourceHelper.getDimension(R.dimen.app_dimen_8),  // top padding
        (int) ResourceHelper.getDimension(R.dimen.app_dimen_4),  // right padding
        (int) ResourceHelper.getDimension(hasBottomPadding()
        ? R.dimen.app_dimen_96
        : R.dimen.app_dimen_4)); // bottom padding
  }

  /**
   * Show or hide empty list stub
   */
  private void updateEmptyView(boolean visible) {
    // The list and the stub are never shown together.
    recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    if (visible) {
      // Load empty view content
      if (emptyIcon.getDrawable() == null) {
        emptyIcon.setImageDrawable(getEmptyDrawable());
      }
      emptyText.setText(getEmptyText());
      emptyButton.setText(getEmptyButtonText());

      // Toggle visibility based on content
      emptyIcon.setVisibility(emptyIcon.getDrawable() != null ? View.VISIBLE : View.GONE);
      emptyText.setVisibility(!TextUtils.isEmpty(emptyText.getText()) ? View.VISIBLE : View.GONE);
      emptyButton.setVisibility(!TextUtils.isEmpty(emptyButton.getText()) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Restore previous scroll position
   */
  private void restoreLayoutState() {
    if (layoutState != null) {
      // The LayoutManager is given the saved state once; clearing it stops later loads from
      // jumping back.
      layoutManager.onRestoreInstanceState(layoutState);
      layoutState = null;
    }
  }

  /**
   * Scroll list to position of active screen
   */
  private void scrollToCurrentScreen() {
    // Scroll is required on first list content response
    if (scrollPending) {

      // Iterate over cursor to find position by matching item ID
      Cursor cursor = adapter.getCursor();
      if (cursor != null && !cursor.isClosed()) {
        int screenId = getArgumentsOrEmpty().getInt("screen_id");
        // Rewinds to before the first row, since the cursor may have been moved while the adapter
        // bound rows.
        cursor.moveToPosition(-1);

        int listPosition = 0;
        while (cursor.moveToNext()) {
          // Column 2 holds the screen id compared against the active id.
          if (cursor.getInt(2) == screenId) {
            // The row index is mapped to a list position through the adapter's positions, falling
            // back to the row index itself when no mapping exists.
            recyclerView.scrollToPosition(adapter.getPositions().get(listPosition, listPosition));
            break;
          } else {
            listPosition++;
          }
        }
      }

      // Scroll only once
      scrollPending = false;
    }
  }
}
