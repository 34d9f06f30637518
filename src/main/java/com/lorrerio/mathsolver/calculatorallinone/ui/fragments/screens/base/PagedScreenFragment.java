/*
 * Shows either a list of pages, each with an icon, title and description, or a tabbed ViewPager
 * holding those same pages, and switches between the two states. Subclasses supply the page count
 * and the content for each index, and both adapters read them from the same abstract methods.
 * Tapping a list row calls openPage, which switches to the pager at that index. goBack returns
 * from the pager to the list. The current state is saved under "state" and restored in
 * onViewCreated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder.ScreenItemHolder;

import libs.common.debug.Preconditions;
import libs.common.utils.DeviceUtils;
import libs.common.ui.fragments.CommonFragment;

public abstract class PagedScreenFragment extends CommonFragment {

    private TabLayout tabLayout;
    private ViewPager pager;
    private RecyclerView pageList;
    private PageAdapter pagerAdapter;

    /**
     * Holds STATE_MAIN (the list) or STATE_PAGE (the pager). It is 0 only before the first
     * setState.
     */
    private int state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paged_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.tabs);
        pager = view.findViewById(R.id.pager);
        pageList = view.findViewById(R.id.list);

        pager.setOffscreenPageLimit(getOffscreenPageLimit());
        // One column on small screens, two columns otherwise.
        pageList.setLayoutManager(DeviceUtils.ScreenSize.isSmallScreen() ?
            new LinearLayoutManager(getActivity()) :
            new GridLayoutManager(getActivity(), 2));
        pageList.setAdapter(new PageListAdapter());

        // Created once and attached to the pager only in the page state.
        pagerAdapter = new PageAdapter(getChildFragmentManager());

        setState(savedInstanceState != null ? savedInstanceState.getInt("state") : STATE_MAIN);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state", state);
    }

    /**
     * Returns true when it consumed the back action by leaving the pager. In the list state it
     * returns false, so the caller handles back itself.
     */
    public boolean goBack() {
        if (state == STATE_PAGE) {
            setState(STATE_MAIN);
            return true;
        }

        return false;
    }

    protected int getOffscreenPageLimit() {
        return 1;
    }

    /**
     * Drives the tab count and the list row count alike.
     */
    protected abstract int getPageCount();
    protected abstract Drawable getPageIcon(int index);
    protected abstract String getPageTitle(int index);
    protected abstract String getPageDescription(int index);
    /**
     * Called by the pager adapter only when the child fragment manager does not already hold a
     * page for that index.
     */
    protected abstract Fragment createPage(int index);

    protected void openPage(int index) {
        // setState must come first, because it attaches the adapter. Before that the pager has no
        // items to move to. The jump to the page is not animated.
        setState(STATE_PAGE);
        pager.setCurrentItem(index, false);
    }

    private void setState(int state) {
        // Only 1 and 2 pass this check.
        Preconditions.check(state >= STATE_MAIN && state <= STATE_PAGE, "Invalid state");

        tabLayout.setVisibility(state == STATE_MAIN ? View.GONE : View.VISIBLE);
        pager.setVisibility(state == STATE_MAIN ? View.GONE : View.VISIBLE);
        pageList.setVisibility(state != STATE_MAIN ? View.GONE : View.VISIBLE);

        // Detaching the adapter in the list state leaves the tabs empty. setupWithViewPager then
        // rebuilds the tabs from whichever adapter is now attached.
        pager.setAdapter(state == STATE_MAIN ? null : pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        this.state = state;
    }

    /**
     * FragmentPagerAdapter keeps created pages in the child fragment manager, so createPage may
     * not be called again for an index it has already built.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createPage(position);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Qualified because an unqualified call would resolve to this same method and recurse
            // forever.
            return PagedScreenFragment.this.getPageTitle(position);
        }
    }

    private class PageListAdapter extends RecyclerView.Adapter {
        @Override
        public ScreenItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScreenItemHolder(LayoutInflater.from(getActivity())
                .inflate(R.layout.view_holder_screen_page, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder here returns only ScreenItemHolder.
            bindPageHolder((ScreenItemHolder) holder, position);
        }

        public void bindPageHolder(final ScreenItemHolder holder, int index) {
            holder.bind(getPageIcon(index), getPageTitle(index), getPageDescription(index));
            holder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position when the click happens, not the index it was
                    // bound with.
                    openPage(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }

        /**
         * Giving each position its own view type means RecyclerView never reuses a row's holder
         * for a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * These values bound the range check in setState.
     */
    private static final int STATE_MAIN = 1;
    private static final int STATE_PAGE = 2;
}
