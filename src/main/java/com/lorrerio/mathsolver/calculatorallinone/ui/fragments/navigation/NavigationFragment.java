/*
 * Picks a child fragment for a section ID and places it in section_container through the child
 * fragment manager. newInstance stores the section, category, screen and column values as
 * arguments, and the one-argument form sets the last three to 0. On first creation onViewCreated
 * passes the section ID to showSection. createSectionFragment then builds the matching section
 * fragment and hands on the screen and column values.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.AllCalculatorsFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.CategoryFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.FavoritesFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections.RecentsFragment;

import libs.common.debug.Preconditions;
import libs.common.ui.fragments.CommonFragment;

/**
 * This fragment represents a section on the main screen (all calculators, favorites, etc)
 * or a category. It decides which one to show and shows it inside the
 * {@link R.id#section_container}.
 */
public class NavigationFragment extends CommonFragment {

    public static NavigationFragment newInstance(int sectionId) {
        return newInstance(sectionId, 0, 0, 0);
    }

    /**
     * Values go into arguments rather than fields, so they are restored when the system recreates
     * the fragment.
     */
    public static NavigationFragment newInstance(int sectionId, int categoryId, int screenId, int columns) {
        Bundle arguments = new Bundle();
        arguments.putInt("section_id", sectionId);
        arguments.putInt("category_id", categoryId);
        arguments.putInt("screen_id", screenId);
        arguments.putInt("columns", columns);

        NavigationFragment fragment = new NavigationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier child itself, so
        // replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            showSection(getArgumentsOrEmpty().getInt("section_id"));
        }
    }

    /**
     * Each call replaces the current child rather than stacking a new one, and the transaction is
     * not added to the back stack.
     */
    protected void showSection(int sectionId) {
        replaceSectionFragment(createSectionFragment(sectionId));
    }

    private Fragment createSectionFragment(int sectionId) {
        int categoryId = getArgumentsOrEmpty().getInt("category_id");
        int screenId = getArgumentsOrEmpty().getInt("screen_id");
        int columns = getArgumentsOrEmpty().getInt("columns");

        switch (sectionId) {
            // Example: section 100 with a registered category 5 gives CategoryFragment for 5 with
            // the given screen and columns. With category 0, as from the one-argument newInstance,
            // it gives AllCalculatorsFragment unless a category 0 is registered.
            case 100:
                // Open the category directly when a valid one was passed
                if (CategoryRegistry.getCategory(categoryId) != null) {
                    return CategoryFragment.newInstance(categoryId, screenId, columns);
                } else {
                    return AllCalculatorsFragment.newInstance(screenId, columns);
                }
            case 200:
                return RecentsFragment.newInstance(screenId, columns);
            case 300:
                return FavoritesFragment.newInstance(screenId, columns);
            default:
                // Any other section ID is reported through Preconditions.fail, and null is
                // returned.
                Preconditions.fail("Invalid section id");
                return null;
        }
    }

    private void replaceSectionFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.section_container, fragment)
                .commit();
    }
}
