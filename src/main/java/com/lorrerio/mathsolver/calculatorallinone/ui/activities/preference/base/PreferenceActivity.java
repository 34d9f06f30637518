package com.lorrerio.mathsolver.calculatorallinone.ui.activities.preference.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.preference.base.PreferenceFragment;

/**
 * Hosts one preference fragment under a toolbar with up navigation, the screen's icon and its
 * title. It is an AdActivity because the settings' consent entry casts its host to one.
 */
public abstract class PreferenceActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLogo(getIcon());
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getScreenTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.preference_container, createFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract PreferenceFragment createFragment();

    protected abstract Drawable getIcon();

    /**
     * A fixed English title, shown in the toolbar and reported as the screen name.
     */
    protected abstract String getScreenTitle();

    /**
     * Only the settings screen reports true.
     */
    public boolean isSettingsScreen() {
        return false;
    }

    protected void closeScreen() {
        finish();
    }

    @Override
    protected String getScreenName() {
        return getScreenTitle();
    }
}
