/*
 * ViewPager whose pages are the views already inflated as its children, so no separate page list
 * is needed. After inflation it keeps every child offscreen and installs an adapter that maps
 * position n to child n. Each page title comes from the child's tag, or from the position when
 * there is no tag.
 */
package libs.common.ui.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.duolingo.open.rtlviewpager.RtlViewPager;

/**
 * ViewPager whose pages are the child views added directly into it.
 */
public class PageLayout extends RtlViewPager {
	public PageLayout(Context c) {
		super(c);
	}

	public PageLayout(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Setting the limit to the child count keeps every page attached, so the pager never asks
		// to destroy a child.
		setOffscreenPageLimit(getChildCount());

		setAdapter(new PageAdapter());
	}

	private class PageAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the existing child without adding it to the container, because it is already
			// part of this layout.
			return getChildView(container, position);
		}

		@Override
		public int getCount() {
			return getChildCount();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public View getChildView(ViewGroup container, int position) {
			return getChildAt(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			View childView = getChildAt(position);

			// Example: a child at position 2 with no tag gets the title "2".
			return (childView.getTag() != null) ? childView.getTag().toString() : String.valueOf(position);
		}
	}
}
