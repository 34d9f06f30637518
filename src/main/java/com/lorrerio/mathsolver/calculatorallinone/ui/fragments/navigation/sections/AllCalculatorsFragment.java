/*
 * Hosts a tabbed pager with one CategoryFragment page per category, in browsing or manage mode as
 * set by the manage_items argument. onViewCreated loads the category list, and the inner adapter
 * builds page fragments, titles and count from that same list. The selected category is restored
 * from the navigation prefs in onResume, saved from the current page in onPause, and can be
 * changed by a 2001 message from the request service. When no category is left, the tabs and pager
 * are hidden and an empty view links to ManageActivity.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.navigation.sections;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Category;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ManageActivity;

import java.util.Iterator;
import java.util.List;

import libs.common.request.RequestService;
import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.ResourceUtils;

public class AllCalculatorsFragment extends CommonFragment implements View.OnClickListener {
    /**
     * Filled in onViewCreated and read by the adapter, onPause and selectCategory; pager positions
     * index straight into it.
     */
    private List<Category> categories;
    private ViewPager pager;

    public static AllCalculatorsFragment newInstance(int screenId, int columnCount) {
        return newInstance(screenId, columnCount, false);
    }

    public static AllCalculatorsFragment newInstance(int screenId, int columnCount, boolean isManage) {
        Bundle args = new Bundle();
        args.putInt("screen_id", screenId);
        args.putInt("columns", columnCount);
        args.putBoolean("manage_items", isManage);
        AllCalculatorsFragment fragment = new AllCalculatorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Manage mode inflates its own layout; both layouts must hold the pager, tab and
        // empty-view ids looked up in onViewCreated.
        return inflater.inflate(
                isManageMode()
                        ? R.layout.fragment_all_calculators_manage
                        : R.layout.fragment_all_calculators,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded before the adapter is set, since the adapter's count and titles read this list.
        categories = loadCategories();

        pager = view.findViewById(R.id.category_pager);
        // ViewPager keeps up to this many pages on each side, so with N categories every page
        // stays attached once built instead of being recreated on swipe.
        pager.setOffscreenPageLimit(categories.size());
        pager.setAdapter(new CategoryPagerAdapter(getChildFragmentManager()));

        TabLayout tabs = view.findViewById(R.id.category_tabs);
        tabs.setupWithViewPager(pager);

        // With no category left, for example every one disabled outside manage mode, the pager and
        // tabs stay wired but hidden and the empty view's button goes to ManageActivity through
        // onClick.
        if (categories.isEmpty()) {
            View emptyView = view.findViewById(R.id.empty_view);
            ImageView emptyIcon = view.findViewById(R.id.empty_view_icon);
            TextView emptyText = view.findViewById(R.id.empty_view_text);
            Button emptyButton = view.findViewById(R.id.empty_view_button);

            tabs.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyIcon.setImageDrawable(ResourceUtils.ResourceHelper.getDrawable(R.drawable.vector_manage));
            emptyText.setText(getString(R.string.manage_items_no_items));
            emptyButton.setText(getString(R.string.manage_items));
            emptyButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onEventBusAttached(RequestService requestService) {
        super.onEventBusAttached(requestService);
        // Registers for message 2001, which onRegularMessage handles.
        requestService.addListener(2001, this);
    }

    @Override
    public void onRegularMessage(Message message) {
        super.onRegularMessage(message);
        switch (message.what) {
            case 2001:
                // message.obj must hold an Integer category id; the cast unboxes it.
                selectCategory((int) message.obj);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the page saved by onPause; an id that is not in the list falls back to page 0.
        selectCategory(AppSettings.NavigationPrefs.getSelectedCategoryId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the current page's category id, or 1000 when there are no categories;
        // CategoryFragment.isCurrentCategory compares against this value.
        AppSettings.NavigationPrefs.setSelectedCategoryId(
                !categories.isEmpty() ? categories.get(pager.getCurrentItem()).getId() : 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_view_button:
                startActivity(new Intent(getActivity(), ManageActivity.class));
                break;
        }
    }

    /**
     * Outside manage mode, each category whose id is not enabled in the navigation prefs is
     * removed through the iterator, filtering the list from CategoryRegistry.getCategories in
     * place; manage mode keeps every category.
     */
    private List<Category> loadCategories() {
        List<Category> categories = CategoryRegistry.getCategories();
        if (!isManageMode()) {
            for (Iterator<Category> iterator = categories.iterator(); iterator.hasNext();) {
                if (!AppSettings.NavigationPrefs.isCategoryEnabled(iterator.next().getId())) {
                    iterator.remove();
                }
            }
        }
        return categories;
    }

    private void selectCategory(int categoryId) {
        Category category = CategoryRegistry.getCategory(categoryId);
        // Example: with pages [id 5, id 7], id 7 selects page 1, while an id that was filtered out
        // or is unknown selects page 0.
        pager.setCurrentItem(categories.contains(category)
                ? categories.indexOf(category) : 0);
    }

    private boolean isManageMode() {
        return getArgumentsOrEmpty().getBoolean("manage_items");
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets this fragment's screen_id, columns and manage flag plus its own
            // category id; FragmentPagerAdapter calls this only when no fragment exists yet for
            // the position.
            return CategoryFragment.newInstance(
                    categories.get(position).getId(),
                    getArgumentsOrEmpty().getInt("screen_id"),
                    getArgumentsOrEmpty().getInt("columns"),
                    isManageMode());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }
}
