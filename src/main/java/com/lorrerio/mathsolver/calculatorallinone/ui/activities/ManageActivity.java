/*
 * Shows the list of all calculators in an editable mode and offers a menu action that restores the
 * default visibility of screens and categories. onCreate sets up the toolbar with an up button and
 * adds the list fragment once, on a fresh start. The up button and the back key both hand control
 * to the application's openNavigation instead of finishing this activity.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.application.CalculatorApplication;
import com.lorrerio.mathsolver.calculatorallinone.screens.database.ScreenDbTasks;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.AllCalculatorsFragment;

public class ManageActivity extends AdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// A recreated activity gets its fragment back from the fragment manager, so the list is
		// added only on a fresh start; otherwise a second copy would replace the restored one.
		if (savedInstanceState == null) {
			AllCalculatorsFragment fragment = AllCalculatorsFragment.newInstance(0, 0, true);
			getSupportFragmentManager().beginTransaction().replace(R.id.navigation_container, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_manage, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow takes the same route as the back key, so both end in openNavigation.
			case android.R.id.home:
				onBackPressed();
				return true;

			case R.id.reset:
				resetToDefaults();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * super is never called, so the back key does not finish this activity itself; the
	 * application's openNavigation decides what comes next.
	 */
	@Override
	public void onBackPressed() {
		CalculatorApplication.getCalculatorApp().openNavigation();
	}

	/**
	 * Resets screen enabled states through ScreenDbTasks, then marks each category from
	 * CategoryRegistry as enabled in the navigation preferences, and confirms with a short toast.
	 */
	private void resetToDefaults() {
		ScreenDbTasks.resetAllEnabled();
		for (Category cat : CategoryRegistry.getCategories()) {
			AppSettings.NavigationPrefs.setCategoryEnabled(cat.getId(), true);
		}
		Toast.makeText(this, R.string.manage_items_default_config_loaded, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String getScreenName() {
		return "Manage Items";
	}

}
