/*
 * Supplies a ViewPager with three calculator pages (history, basic keypad and advanced keypad),
 * inflating each one on first request and caching it by position. Every inflated page has its
 * Button and ImageButton leaves wired to one shared click listener. The history and advanced pages
 * also have child-touch blocking switched on in their solid layouts. The history page holds a
 * RecyclerView backed by a HistoryAdapter over the engine's history. Calls to register and
 * unregister should be paired: register subscribes a listener to the engine that refreshes that
 * adapter, and unregister removes it.
 */
package libs.calculator.floating;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import libs.calculator.R;
import libs.calculator.core.CalculatorEngine;
import libs.calculator.core.DisplaySettings;
import libs.calculator.core.Symbols;
import libs.calculator.views.PadPager;
import libs.calculator.views.SolidLayout;
import libs.calculator.views.SolidPadLayout;

public class CalculatorPagerAdapter extends PagerAdapter {

    private Context context;

    private HistoryAdapter historyAdapter;
    private View.OnClickListener clickListener;
    private HistoryAdapter.HistoryListener historyCallback;

    private DisplaySettings settings;
    private CalculatorEngine engine;

    /**
     * Cache of inflated pages indexed by position. getOrCreatePage fills a slot and destroyItem
     * clears it, so a position outside 0 to 2 makes the array access throw.
     */
    private View[] pages = new View[3];

    public CalculatorPagerAdapter(Context context,
                                  View.OnClickListener clickListener,
                                  HistoryAdapter.HistoryListener historyCallback,
                                  DisplaySettings settings,
                                  CalculatorEngine engine) {
        this.context = context;
        this.clickListener = clickListener;
        this.historyCallback = historyCallback;

        this.settings = settings;
        this.engine = engine;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view serves as its own key, and isViewFromObject matches the two by identity.
        final View view = getOrCreatePage(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Emptying the slot makes the next instantiateItem inflate a fresh page. historyAdapter
        // still refers to the old adapter until the history page is rebuilt.
        if (pages[position] != null) {
            pages[position] = null;
        }
        container.removeView((View) object);
    }

    /**
     * A position that matches none of the page constants leaves the slot null. applyClickListeners
     * ignores null, so null is returned.
     */
    public View getOrCreatePage(int position) {
        if (pages[position] != null) {
            return pages[position];
        }

        // Inflate
        switch (position) {
            case PadPager.PAGE_HISTORY:
                pages[position] = View.inflate(context, R.layout.floating_calculator_history, null);
                setupHistory(pages[position].findViewById(R.id.history));
                // With false, each SolidLayout or SolidPadLayout found is told to block touch
                // events from its children.
                applyTouchPrevention(pages[position], false);
                break;
            case PadPager.PAGE_BASIC:
                // The decimal key's label comes from Symbols.decimalPoint rather than from the
                // layout.
                pages[position] = View.inflate(context, R.layout.floating_calculator_basic, null);
                ((Button) pages[position].findViewById(R.id.dec_point)).setText(
                        String.valueOf(Symbols.decimalPoint));
                break;
            case PadPager.PAGE_ADVANCED:
                pages[position] = View.inflate(context, R.layout.floating_calculator_advanced, null);
                applyTouchPrevention(pages[position], false);
                break;
        }

        // Attach click listeners to inflated view.
        applyClickListeners(pages[position]);
        return pages[position];
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Descends through every ViewGroup, and only Button and ImageButton leaves receive the
     * listener. ImageButton is checked on its own because it is not a Button subclass.
     */
    private void applyClickListeners(View view) {
        // recurse view if it is a ViewGroup
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyClickListeners(((ViewGroup) view).getChildAt(i));
            }
            return;
        }

        if (view instanceof Button) {
            view.setOnClickListener(clickListener);
        } else if (view instanceof ImageButton) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * The first SolidLayout or SolidPadLayout on a branch ends the descent there. Other ViewGroups
     * are searched child by child, and plain views are ignored.
     */
    public void applyTouchPrevention(View view, boolean allowChildTouch) {
        if (view instanceof SolidLayout) {
            ((SolidLayout) view).setPreventChildTouchEvents(!allowChildTouch);
        } else if (view instanceof SolidPadLayout) {
            ((SolidPadLayout) view).setPreventChildTouchEvents(!allowChildTouch);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyTouchPrevention(((ViewGroup) view).getChildAt(i), allowChildTouch);
            }
        }
    }

    private void setupHistory(RecyclerView rv) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts position 0 at the bottom edge, with later entries stacked above it.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        rv.setLayoutManager(layoutManager);

        // Set adapter
        historyAdapter = new HistoryAdapter(context, settings, engine, historyCallback);
        rv.setAdapter(historyAdapter);
        // Scrolls to the highest index, so 5 entries scroll to position 4.
        layoutManager.scrollToPosition(historyAdapter.getItemCount() - 1);
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so pages are inflated again after a restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Listens for changes in the model
     */
    private final CalculatorEngine.ChangeListener historyListener =
            new CalculatorEngine.ChangeListener() {
                @Override
                public void onChanged() {
                    // The adapter exists only once the history page has been inflated, so changes
                    // before that are skipped.
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            };

    public void register() {
        engine.addChangeListener(historyListener);
        // Fires once straight away so that an already inflated history list matches the engine at
        // the moment of registration.
        historyListener.onChanged();
    }

    public void unregister() {
        engine.removeChangeListener(historyListener);
    }
}
