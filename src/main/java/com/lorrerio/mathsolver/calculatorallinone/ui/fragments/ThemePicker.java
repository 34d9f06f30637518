/*
 * Fragment that lists either the light or the dark app themes in a grid and switches the app theme
 * when one is tapped. The type argument given to newInstance picks both the inflation style and
 * which themes are listed. A tap saves the theme and runs BackgroundInit. It then either plays
 * circular reveals across the host activity's views or recolours them at once, and broadcasts
 * message 2006 with the theme. Every picker listens for 2006 and moves its selection mark when the
 * message arrives, and recolouring needs the activity to implement ThemeHost.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.internal.BackgroundInit;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.ThemeAdapter;
import com.lorrerio.mathsolver.calculatorallinone.ui.adapter.holder.ThemeHolder;

import java.util.ArrayList;
import java.util.List;

import libs.calculator.floating.FloatingCalculator;
import libs.common.debug.Logger;
import libs.common.request.RequestService;
import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.DeviceUtils;
import libs.common.utils.ResourceUtils;
import libs.common.utils.UiUtils;

public class ThemePicker extends CommonFragment implements ThemeAdapter.ThemeClickListener {
    private RecyclerView recyclerView;
    private ThemeAdapter adapter;

    /**
     * Type 1 gives light themes and type 2 dark ones. Any other value gives style 0 and an empty
     * list.
     */
    public static ThemePicker newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        ThemePicker fragment = new ThemePicker();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is wrapped so that the layout is inflated with the picker's own light or
        // dark style, not only the caller's context theme.
        LayoutInflater styledInflater = LayoutInflater.from(new ContextThemeWrapper(inflater.getContext(), getThemeStyle()));
        return styledInflater.inflate(R.layout.fragment_theme_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppTheme selectedTheme = AppSettings.AppPrefs.getTheme();
        List<AppTheme> themes = getThemes();

        int columnCount = UiUtils.ScreenInfo.columnsFor(UiUtils.ScreenInfo.getWidth());
        // The columnsFor result is divided by 200 on small screens and by 250 otherwise. For
        // example, a result of 1000 gives 5 columns on a small screen and 4 on a larger one.
        columnCount /= DeviceUtils.ScreenSize.isSmallScreen() ? 200 : 250;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        adapter = new ThemeAdapter(getActivity(), themes);
        adapter.setThemeClickListener(this);
        adapter.setSelectedTheme(selectedTheme);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The saved theme sits in only one of the two lists, so in the other picker indexOf
        // returns -1.
        recyclerView.scrollToPosition(themes.indexOf(selectedTheme));
    }

    @Override
    protected void onEventBusAttached(RequestService eventBus) {
        // Registering for 2006 means this picker also receives its own broadcast from
        // notifyThemeChanged.
        super.onEventBusAttached(eventBus);
        // 2006: theme changed event
        eventBus.addListener(2006, this);
    }

    @Override
    public void onThemeClick(AppTheme theme, ThemeHolder holder) {
        // Tapping the theme that is already active does nothing. An identity check is enough here
        // because AppTheme constants come from values().
        if (AppSettings.AppPrefs.getTheme() != theme) {
            AppSettings.AppPrefs.setTheme(theme);
            adapter.setSelectedTheme(theme);

            BackgroundInit.apply();

            // Without reveal support, the colours change at once. With it, applyThemeColors runs
            // only after the animation ends.
            if (DeviceUtils.Api.supportsReveal()) {
                animateThemeChange(theme, holder);
            } else {
                applyThemeColors(theme);
            }

            // The broadcast goes out before any animation finishes. It comes back to this picker
            // too and sets the same selection again.
            notifyThemeChanged(theme);
        }
    }

    @Override
    public void onRegularMessage(Message msg) {
        super.onRegularMessage(msg);

        switch (msg.what) {
            case 2006: {
                // The cast relies on the sender putting an AppTheme in obj, as notifyThemeChanged
                // does.
                adapter.setSelectedTheme((AppTheme) msg.obj);
            }
            break;
        }
    }

    private void animateThemeChange(final AppTheme theme, ThemeHolder holder) {
        Rect iconBounds = UiUtils.ViewBounds.getBoundsOnScreen(holder.icon);

        Rect fragmentBounds;
        if (getView() != null) {
            fragmentBounds = UiUtils.ViewBounds.getBoundsOnScreen(getView());
        } else {
            fragmentBounds = new Rect();
        }

        // This is the centre of the tapped icon on screen. For example, bounds with left 100, top
        // 400 and an 80 x 80 size give (140, 440).
        int circleCenterX = iconBounds.left + iconBounds.width() / 2;
        int circleCenterY = iconBounds.top + iconBounds.height() / 2;
        // The same point, made relative to the fragment, is used for the content view's reveal.
        // With the fragment at (0, 200), the example becomes (140, 240). With no view, the empty
        // rect leaves the point unchanged.
        int fragmentCircleCenterX = circleCenterX - fragmentBounds.left;
        int fragmentCircleCenterY = circleCenterY - fragmentBounds.top;
        // Reveals start from a radius equal to the icon width. The two host reveals end at 1.2
        // times the longer screen side, so 1920 x 1080 gives 2304.
        float startRadius = iconBounds.width();
        float endRadius = (float) (Math.max(UiUtils.ScreenInfo.getHeight(), UiUtils.ScreenInfo.getWidth()) * 1.2);

        // Colours are resolved from the new theme's style through a wrapper rather than from the
        // activity's context.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), theme.getStyleRes());
        int windowColor = ResourceUtils.ThemeHelper.getThemeColor(wrapper, android.R.attr.windowBackground);
        int primaryColor = ResourceUtils.ThemeHelper.getThemeColor(wrapper, R.attr.colorPrimary);

        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        List<Animator> animators = new ArrayList<>();

        ViewGroupOverlay overlay;
        if (getActivity() != null) {
            // The decor view's overlay draws above the whole window without taking part in layout.
            overlay = (ViewGroupOverlay) getActivity().getWindow().getDecorView().getOverlay();
        } else {
            overlay = null;
        }
        if (overlay != null) {
            final View overlayView = new View(getActivity());
            // Overlay views are not laid out, so the size is set directly. The tint starts at 25%
            // alpha, grows from the icon to three times the icon width while fading to 0, and then
            // removes itself.
            overlayView.setBottom(UiUtils.ScreenInfo.getHeight());
            overlayView.setRight(UiUtils.ScreenInfo.getWidth());
            overlayView.setBackgroundColor(primaryColor);
            overlayView.setAlpha(0.25f);
            overlay.add(overlayView);
            Animator circularReveal = ViewAnimationUtils.createCircularReveal(overlayView, circleCenterX, circleCenterY, startRadius, startRadius * 3);
            circularReveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Java accepts overlay here because it is assigned exactly once on each
                    // branch, which makes it effectively final.
                    overlay.remove(overlayView);
                }
            });
            animators.add(circularReveal);
            animators.add(ObjectAnimator.ofFloat(overlayView, View.ALPHA, 0));
        }

        // If the activity is not a ThemeHost, only the overlay tint animates, and applyThemeColors
        // later changes nothing.
        if (getActivity() instanceof ThemeHost) {
            ThemeHost host = (ThemeHost) getActivity();

            View contentView = host.getContentView();
            // The content is revealed from the fragment-relative point while its background fades
            // from the new primary colour to the new window colour.
            contentView.setBackgroundColor(windowColor);
            animators.add(ViewAnimationUtils.createCircularReveal(contentView, fragmentCircleCenterX, fragmentCircleCenterY, startRadius, endRadius));
            animators.add(ObjectAnimator.ofObject(contentView, "backgroundColor", new ArgbEvaluator(), primaryColor, windowColor));

            View overlayView = host.getOverlayView();
            // Unlike the content view, the host overlay is revealed from the point in screen
            // coordinates.
            overlayView.setBackgroundColor(primaryColor);
            animators.add(ViewAnimationUtils.createCircularReveal(overlayView, circleCenterX, circleCenterY, startRadius, endRadius));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // Setting the duration on the set gives every child animator the platform's long animation
        // time.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Final colours are applied only once the whole set has ended.
                applyThemeColors(theme);
            }
        });
        animatorSet.start();
    }

    private void applyThemeColors(final AppTheme theme) {
        // Without a ThemeHost activity, nothing is recoloured, including the floating calculator.
        if (getActivity() instanceof ThemeHost) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), theme.getStyleRes());
            int windowColor = ResourceUtils.ThemeHelper.getThemeColor(wrapper, android.R.attr.windowBackground);
            int primaryColor = ResourceUtils.ThemeHelper.getThemeColor(wrapper, R.attr.colorPrimary);
            ThemeHost host = (ThemeHost) getActivity();

            View topView = host.getTopView();
            // The top view gets the new window colour and the bottom view the new primary colour.
            topView.setBackgroundColor(windowColor);
            View bottomView = host.getBottomView();
            bottomView.setBackgroundColor(primaryColor);
            if (DeviceUtils.Api.supportsReveal()) {
                // Label and icon are passed as null, so only the colour of the task entry comes
                // from the theme.
                getActivity().setTaskDescription(new ActivityManager.TaskDescription(null, null, primaryColor));
            }

            FloatingCalculator.applyTheme(wrapper);
        }
    }

    private void notifyThemeChanged(AppTheme theme) {
        // Code 2006 is the same code that onEventBusAttached registers for.
        RequestService.getInstance().sendMessage(2006, theme);
    }

    private int getThemeStyle() {
        int type = getPickerType();

        int styleResId;
        switch (type) {
            case 1: {
                styleResId = R.style.Theme_Light;
            }
            break;
            case 2: {
                styleResId = R.style.Theme_Dark;
            }
            break;
            default: {
                Logger.getInstance().info("ThemePicker", "Invalid picker type: " + type);
                // Style 0 for an unknown type is what onCreateView then passes to
                // ContextThemeWrapper.
                styleResId = 0;
            }
            break;
        }

        return styleResId;
    }

    // 1 = light themes, 2 = dark themes
    private int getPickerType() {
        // Missing arguments or a missing key both fall back to type 1.
        return getArgumentsOrEmpty().getInt("type", 1);
    }

    private List<AppTheme> getThemes() {
        int type = getPickerType();

        List<AppTheme> themes;
        switch (type) {
            case 1: {
                themes = getLightThemes();
            }
            break;
            case 2: {
                themes = getDarkThemes();
            }
            break;
            default: {
                Logger.getInstance().info("ThemePicker", "Invalid theme type: " + type);
                // A type other than 1 or 2 leaves the grid empty.
                themes = new ArrayList<>();
            }
            break;
        }

        return themes;
    }

    private List<AppTheme> getLightThemes() {
        List<AppTheme> lightThemes = new ArrayList<>();
        // Themes keep AppTheme's declaration order. Each constant lands in exactly one of the
        // light and dark lists.
        for (AppTheme theme : AppTheme.values()) {
            if (!theme.isDark()) {
                lightThemes.add(theme);
            }
        }

        return lightThemes;
    }

    private List<AppTheme> getDarkThemes() {
        List<AppTheme> darkThemes = new ArrayList<>();
        for (AppTheme theme : AppTheme.values()) {
            if (theme.isDark()) {
                darkThemes.add(theme);
            }
        }

        return darkThemes;
    }

    /**
     * These are views the host activity exposes for recolouring. Content and overlay are animated
     * by the reveal, while top and bottom are set when the change completes.
     */
    public interface ThemeHost {
        View getTopView();

        View getContentView();

        View getBottomView();

        View getOverlayView();
    }
}
