/*
 * Shows a finished solution on its own screen. launch packs the title, subtitle, the caller's
 * screen name and the solution text into Intent extras, and onCreate reads them back into the
 * toolbar and a SolutionView. The stored screen name is reused by getScreenName, so tracking
 * reports the originating screen with a " [SOLUTION]" suffix. Back and the toolbar's up arrow both
 * run the default back handling and then show an interstitial ad.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.base.AdActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.SolutionView;

import java.text.Normalizer;

public class SolutionActivity extends AdActivity {

    /**
     * A ScreenActivity caller supplies its own screen name; any other activity supplies its simple
     * class name, e.g. an activity class named MainActivity yields "MainActivity".
     */
    public static void launch(Activity activity, String title, String subtitle, String solution) {
        String screenName;
        if (activity instanceof ScreenActivity) {
            screenName = ((ScreenActivity) activity).getScreenName();
        } else {
            screenName = activity.getClass().getSimpleName();
        }
        startWithExtras(activity, title, subtitle, screenName, solution);
    }

    /**
     * The extra keys here must match the ones read in onCreate and getScreenName.
     */
    private static void startWithExtras(Activity activity, String title, String subtitle, String screenName, String solution) {
        activity.startActivity(new Intent(activity, SolutionActivity.class)
                .putExtra("title", title)
                .putExtra("subtitle", subtitle)
                .putExtra("screen", screenName)
                .putExtra("solution", solution));
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.activity_solution);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Title and subtitle come straight from the extras; an absent extra gives null.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("subtitle"));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Strip diacritical marks from the solution text
        ((SolutionView) findViewById(R.id.solution))
                .setSolution(Normalizer.normalize(getIntent().getStringExtra("solution"), Normalizer.Form.NFD)
                        .replaceAll("\\p{InCombiningDiacriticalMarks}+", ""));
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also triggers the interstitial.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected String getScreenName() {
        // If the "screen" extra is absent, string concatenation yields "null [SOLUTION]".
        return getIntent().getStringExtra("screen") + " [SOLUTION]";
    }

    @Override
    public boolean isAdEnabled() {
        // Overrides the AdActivity default of false.
        return true;
    }
}
