/*
 * Shows a single tool screen, picked from the "section_id", "category_id" and "screen_id" extras;
 * an unknown combination sends the user back to NavigationActivity. A cursor loader with id 1
 * reads the screen's database record, and applyRecord turns it into favorite and enabled flags
 * that decide which menu items are visible. Menu actions write through ScreenDbTasks and show up
 * on screen only after the loader reloads. Reloads happen on resume, on request message 1001 and
 * when another screen is picked from the side list. Back handling tries the calculator page first,
 * then a paged screen fragment, and finally leaves the activity.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.model.Section;
import com.lorrerio.mathsolver.calculatorallinone.app.sections.SectionRegistry;
import com.lorrerio.mathsolver.calculatorallinone.application.CalculatorApplication;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.screens.ScreenCursorLoader;
import com.lorrerio.mathsolver.calculatorallinone.data.db.entity.ScreenRecord;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.ScreenNavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.ShortcutDialog;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.NavigationFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.PagedScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;

import libs.common.debug.Logger;
import libs.common.request.RequestService;
import libs.common.utils.ResourceUtils;

public class ScreenActivity extends ScreenNavigationActivity implements LoaderManager.LoaderCallbacks {

	private Section section;
	private Tool screen;

	private ImageView screenIcon;
	private View toolbarShadow;

	private boolean fromShortcut;
	/**
	 * Set once the user enables this screen and kept across recreation, so that leaving goes
	 * through openNavigation rather than plain back.
	 */
	private boolean shouldRestart;

	/**
	 * Both flags come only from the loaded record, and both are false until it arrives or when no
	 * row exists.
	 */
	private boolean favorite;
	private boolean userEnabled;

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Raw loader callbacks pass an Object, so the result is cast to the Cursor that
		// onCreateLoader's loader produces.
		onCursorLoaded(loader, (Cursor) data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_screen);

		// Missing extras default to 0, which the registries must resolve or the invalid branch
		// runs.
		int sectionId = getIntent().getIntExtra("section_id", 0);
		int categoryId = getIntent().getIntExtra("category_id", 0);
		int screenId = getIntent().getIntExtra("screen_id", 0);

		screenIcon = findViewById(R.id.screen_icon);
		toolbarShadow = findViewById(R.id.toolbar_shadow);

		section = SectionRegistry.getSection(sectionId);
		screen = CategoryRegistry.getTool(categoryId, screenId);

		// Falls back to the navigation screen with a toast and finishes without building the
		// toolbar or loader.
		if (section == null || screen == null) {
			Logger.getInstance().error("ScreenActivity", "Invalid screen configuration");
			startActivity(new Intent(this, NavigationActivity.class));
			ResourceUtils.Toasts.show(R.string.toast_item_not_found);
			finish();

		} else {
			Toolbar toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);

			initCalculator();

			// The screen must be set before startLoader, because onCreateLoader reads its category
			// and id.
			updateNavigationHeader(section, screen);
			showScreen(screen, savedInstanceState);

			fromShortcut = getIntent().getBooleanExtra("from_shortcut", false);
			shouldRestart = savedInstanceState != null && savedInstanceState.getBoolean("should_restart");

			// initLoader here reuses an existing loader after recreation; onResume, which follows
			// right away, still calls restartLoader.
			startLoader(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarting on every resume picks up favorite or enabled changes made while this activity
		// was in the background.
		startLoader(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("should_restart", shouldRestart);
	}

	@Override
	protected void onManagerSet(RequestService manager) {
		super.onManagerSet(manager);
		// Registers for message 1001, which onRegularMessage answers by reloading the record.
		manager.addListener(1001, this);
	}

	@Override
	public void onRegularMessage(Message msg) {
		super.onRegularMessage(msg);

		if (msg.what == 1001) {
			startLoader(true);
		}
	}

	@Override
	public void finishAfterTransition() {
		// Any finishAfterTransition call ends the activity at once, with no return transition.
		finish();
	}

	@Override
	public void onBackPressed() {
		handleBack(false);
	}

	/**
	 * pressedHomeButton tells the toolbar up arrow apart from the back key. A paged screen
	 * fragment's goBack gets the first chance. If it doesn't handle it, a shortcut launch with the
	 * up arrow, or a screen enabled in this session, goes to openNavigation; otherwise normal back
	 * applies. Example: opened from a shortcut, the back key uses super, the up arrow opens
	 * navigation. The interstitial ad is shown only on these leaving paths.
	 */
	private void handleBack(boolean pressedHomeButton) {
		if (isCalculatorPageSelected()) {
			if (!getCalculatorFragment().canNavigateBack()) {
				showFirstPage();
			}
		} else {
			//Let the screen fragment handle back
			Fragment screenFragment = getSupportFragmentManager().findFragmentById(R.id.screen_container);
			boolean handled = false;
			if (screenFragment instanceof PagedScreenFragment) {
				handled = ((PagedScreenFragment) screenFragment).goBack();
			}
			if (!handled) {
				//Got nowhere to go back to. Either got right back to Navigation screen, or force open it.
				if ((fromShortcut && pressedHomeButton) || shouldRestart) {
					CalculatorApplication.getCalculatorApp().openNavigation();
				} else {
					super.onBackPressed();
				}

				showInterstitialAd();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_screen_activity, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// "favorite" is visible when the screen already is a favorite and "unfavorite" when it
		// isn't; both toggle the flag. Disabled screens show only "enable", and before the first
		// load that is the state.
		menu.findItem(R.id.favorite).setVisible(userEnabled && favorite);
		menu.findItem(R.id.unfavorite).setVisible(userEnabled && !favorite);
		menu.findItem(R.id.shortcut).setVisible(!fromShortcut && ShortcutDialog.isShortcutSupported());
		menu.findItem(R.id.enable).setVisible(!userEnabled);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				handleBack(true);
				return true;

			case R.id.enable:
				// Set before the write so that leaving after enabling always reopens navigation.
				shouldRestart = true;
				ScreenDbTasks.setScreenEnabled(screen, true);
				return true;

			case R.id.favorite:
			case R.id.unfavorite:
				// Only the database changes here; the menu swaps once the loader delivers the new
				// record.
				ScreenDbTasks.setScreenFavorite(screen, !favorite);
				return true;

			case R.id.shortcut:
				ShortcutDialog.showShortcutDialog(this, section, screen);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onScreenSelected(BaseItemViewHolder holder) {
		// The null bundle forces a new fragment, and the restart reloads the record for the newly
		// chosen screen's ids.
		showScreen(holder.getItem(), null);
		startLoader(true);
	}

	@Override
	protected String getScreenName() {
		if (!isCalculatorPageSelected()) {
			// screen is null only on the invalid path in onCreate, where the superclass name is
			// used.
			return screen != null ? screen.getFragment().getClass().getSimpleName() : super.getScreenName();
		}
		return "Calculator";
	}

	/*Database loader*/

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Any id other than 1 yields no loader.
		if (id == 1) {
			return ScreenCursorLoader.forCategoryAndScreen(ResourceUtils.getContext(), screen.getCategory().getId(), screen.getId());
		}
		return null;
	}

	@Override
	public void onLoaderReset(Loader loader) {
		if (loader.getId() == 1) {
			applyRecord(null);
		}
	}

	public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
		if (loader.getId() == 1) {
			// Only the first row is read; a null or empty cursor clears both flags.
			if (data != null && data.moveToFirst()) {
				applyRecord(new ScreenRecord(data));
			} else {
				applyRecord(null);
			}
		}
	}

	/**
	 * initLoader keeps an existing loader and its data; restartLoader discards it and queries
	 * again, which is needed after a write or a screen change.
	 */
	private void startLoader(boolean restart) {
		if (!restart) {
			getSupportLoaderManager().initLoader(1, null, this);
		} else {
			getSupportLoaderManager().restartLoader(1, null, this);
		}
	}

	private void applyRecord(ScreenRecord record) {
		// A null record, from a reset or empty result, leaves the screen neither favorite nor
		// enabled, and invalidateOptionsMenu reruns onPrepareOptionsMenu with these values.
		favorite = record != null && record.isFavorite();
		userEnabled = record != null && record.isEnabled();
		invalidateOptionsMenu();
	}

	/*UI*/

	private void showScreen(Tool screen, Bundle savedInstanceState) {
		this.screen = screen;
		trackScreen();

		getSupportActionBar().setTitle(screen.getName());

		if (screenIcon != null) {
			screenIcon.setImageDrawable(screen.getIcon());
		}
		toolbarShadow.setVisibility(screen.isPaged() ? View.GONE : View.VISIBLE);

		// The intent's extras are updated to the screen now shown, since onCreate reads them.
		getIntent().putExtra("category_id", screen.getCategory().getId());
		getIntent().putExtra("screen_id", screen.getId());

		// After recreation the fragment manager restores the screen fragment, so only a fresh
		// start or a switch from the side list adds one.
		if (savedInstanceState == null) {
			showFragment(R.id.screen_container, createScreenFragment(screen));
		}
	}

	private void updateNavigationHeader(Section section, Tool screen) {
		// Runs only in layouts that include the navigation container. The all-calculators section
		// (100) shows the screen's category icon and name; other sections show their own. The list
		// fragment is added only when the container is empty, so recreation does not stack a
		// second copy.
		if (findViewById(R.id.navigation_container) != null) {
			ImageView navIcon = findViewById(R.id.navigation_icon);
			TextView navTitle = findViewById(R.id.navigation_title);

			boolean allSection = section.getId() == 100;
			navIcon.setImageDrawable(allSection ? screen.getCategory().getIcon() : section.getIcon());
			navTitle.setText(allSection ? screen.getCategory().getName() : section.getTitle());

			if (getSupportFragmentManager().findFragmentById(R.id.navigation_container) == null) {
				showFragment(R.id.navigation_container, NavigationFragment.newInstance(section.getId(), screen.getCategory().getId(), screen.getId(), 1));
			}
		}
	}

	/**
	 * The fragment receives the category and screen ids as arguments.
	 */
	private Fragment createScreenFragment(Tool screen) {
		Bundle args = new Bundle();
		args.putInt("category_id", screen.getCategory().getId());
		args.putInt("screen_id", screen.getId());

		Fragment fragment = screen.getFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void showFragment(int containerId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}

	@Override
	public boolean isAdEnabled() {
		return true;
	}

}
