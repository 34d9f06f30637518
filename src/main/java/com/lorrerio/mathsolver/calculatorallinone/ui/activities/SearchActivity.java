package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.ScreenNavigationActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.SearchFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.list.holder.item.base.BaseItemViewHolder;

import libs.common.ui.selection.TextChangeWatcher;

/**
 * Search field in the toolbar over a SearchFragment. Every change of the text searches again, and
 * a tapped result opens in ScreenActivity.
 */
public class SearchActivity extends ScreenNavigationActivity {

    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The search field takes the place of the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the fragment manager has restored the fragment already.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_container);
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, searchFragment).commit();
        }

        // A restored text also passes through here, so the fragment gets its query back.
        EditText searchField = findViewById(R.id.search_field);
        searchField.addTextChangedListener(new TextChangeWatcher(searchField) {
            @Override
            public void afterTextChanged(Editable s) {
                searchFragment.setQuery(s.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Results come from every category, so the screen opens in the all-calculators section (100);
     * ScreenActivity accepts only registered sections.
     */
    @Override
    protected void onScreenSelected(BaseItemViewHolder holder) {
        openScreen(holder, 100);
    }

    @Override
    protected String getScreenName() {
        return "Search";
    }
}
