/*
 * Checks the app's start and its tool catalogue under Robolectric. One test launches the
 * navigation screen through StartApp and looks for the six category names among the visible texts.
 * The other walks every tool from CategoryRegistry, opens each in ScreenActivity and checks that
 * the tool's own fragment class sits resumed in the screen container.
 */
package com.lorrerio.mathsolver.calculatorallinone;

import android.support.v4.app.Fragment;

import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theStartShowsTheSixCategories() {
        // Texts come only from visible TextViews with non-empty text, so a category name that is
        // hidden or empty fails here.
        List<String> texts = StartApp.visibleTexts(StartApp.launch().getWindow().getDecorView());

        for (int name : new int[] {R.string.category_algebra, R.string.category_geometry,
                R.string.category_unit_converters, R.string.category_finance, R.string.category_health,
                R.string.category_miscellaneous}) {
            assertTrue(texts.contains(RuntimeEnvironment.getApplication().getString(name)));
        }
    }

    @Test
    public void everyToolHasAUniqueIdAndOpensInItsScreen() {
        List<Category> categories = CategoryRegistry.getCategories();
        assertEquals(6, categories.size());

        Set<Integer> ids = new HashSet<>();
        for (Tool tool : CategoryRegistry.getAllTools()) {
            // Set.add returns false for an id already seen, so the message names the first
            // repeated id.
            assertTrue("duplicate id " + tool.getId(), ids.add(tool.getId()));
            assertFalse(tool.getName().isEmpty());

            ScreenActivity activity = StartApp.open(tool);
            assertFalse(tool.getName(), activity.isFinishing());
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
            assertNotNull(tool.getName(), fragment);
            assertEquals(tool.getName(), tool.getFragment().getClass(), fragment.getClass());
            assertTrue(tool.getName(), fragment.isResumed());
        }
        assertEquals(52, ids.size());
    }
}
