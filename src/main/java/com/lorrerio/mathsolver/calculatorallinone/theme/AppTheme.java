/*
 * Defines the app's selectable color themes, each pairing a numeric key, string resources for a
 * mode name and a color name, and a style resource. Light variants use key 1 and keys 101 to 119,
 * and dark variants use key 2 and keys 201 to 219. fromKey turns a stored key back into a
 * constant, with a caller-chosen fallback. Display names are built from two resource lookups
 * through ResourceUtils.ResourceHelper. isDark depends only on declaration order, not on the keys.
 */
package com.lorrerio.mathsolver.calculatorallinone.theme;

import com.lorrerio.mathsolver.calculatorallinone.R;

import libs.common.utils.ResourceUtils;

public enum AppTheme {
    /**
     * Declaration order matters: every light constant must come before DARK, because isDark
     * compares ordinals.
     */
    LIGHT(1, R.string.theme_light, R.string.theme_default, R.style.Theme_Light_Default),
    LIGHT_RED(101, R.string.theme_light, R.string.theme_red, R.style.Theme_Light_Red),
    LIGHT_PINK(102, R.string.theme_light, R.string.theme_pink, R.style.Theme_Light_Pink),
    LIGHT_PURPLE(103, R.string.theme_light, R.string.theme_purple, R.style.Theme_Light_Purple),
    LIGHT_DEEP_PURPLE(104, R.string.theme_light, R.string.theme_deep_purple, R.style.Theme_Light_Deep_Purple),
    LIGHT_INDIGO(105, R.string.theme_light, R.string.theme_indigo, R.style.Theme_Light_Indigo),
    LIGHT_BLUE(106, R.string.theme_light, R.string.theme_blue, R.style.Theme_Light_Blue),
    LIGHT_LIGHT_BLUE(107, R.string.theme_light, R.string.theme_light_blue, R.style.Theme_Light_Light_Blue),
    LIGHT_CYAN(108, R.string.theme_light, R.string.theme_cyan, R.style.Theme_Light_Cyan),
    LIGHT_TEAL(109, R.string.theme_light, R.string.theme_teal, R.style.Theme_Light_Teal),
    LIGHT_GREEN(110, R.string.theme_light, R.string.theme_green, R.style.Theme_Light_Green),
    LIGHT_LIGHT_GREEN(111, R.string.theme_light, R.string.theme_light_green, R.style.Theme_Light_Light_Green),
    LIGHT_LIME(112, R.string.theme_light, R.string.theme_lime, R.style.Theme_Light_Lime),
    LIGHT_YELLOW(113, R.string.theme_light, R.string.theme_yellow, R.style.Theme_Light_Yellow),
    LIGHT_AMBER(114, R.string.theme_light, R.string.theme_amber, R.style.Theme_Light_Amber),
    LIGHT_ORANGE(115, R.string.theme_light, R.string.theme_orange, R.style.Theme_Light_Orange),
    LIGHT_DEEP_ORANGE(116, R.string.theme_light, R.string.theme_deep_orange, R.style.Theme_Light_Deep_Orange),
    LIGHT_BROWN(117, R.string.theme_light, R.string.theme_brown, R.style.Theme_Light_Brown),
    LIGHT_GREY(118, R.string.theme_light, R.string.theme_grey, R.style.Theme_Light_Grey),
    LIGHT_BLACK(119, R.string.theme_light, R.string.theme_black, R.style.Theme_Light_Black),

    /**
     * DARK is the boundary for isDark: it and every constant declared after it count as dark. A
     * light theme inserted below this line would be reported as dark.
     */
    DARK(2, R.string.theme_dark, R.string.theme_default, R.style.Theme_Dark_Default),
    DARK_RED(201, R.string.theme_dark, R.string.theme_red, R.style.Theme_Dark_Red),
    DARK_PINK(202, R.string.theme_dark, R.string.theme_pink, R.style.Theme_Dark_Pink),
    DARK_PURPLE(203, R.string.theme_dark, R.string.theme_purple, R.style.Theme_Dark_Purple),
    DARK_DEEP_PURPLE(204, R.string.theme_dark, R.string.theme_deep_purple, R.style.Theme_Dark_Deep_Purple),
    DARK_INDIGO(205, R.string.theme_dark, R.string.theme_indigo, R.style.Theme_Dark_Indigo),
    DARK_BLUE(206, R.string.theme_dark, R.string.theme_blue, R.style.Theme_Dark_Blue),
    DARK_LIGHT_BLUE(207, R.string.theme_dark, R.string.theme_light_blue, R.style.Theme_Dark_Light_Blue),
    DARK_CYAN(208, R.string.theme_dark, R.string.theme_cyan, R.style.Theme_Dark_Cyan),
    DARK_TEAL(209, R.string.theme_dark, R.string.theme_teal, R.style.Theme_Dark_Teal),
    DARK_GREEN(210, R.string.theme_dark, R.string.theme_green, R.style.Theme_Dark_Green),
    DARK_LIGHT_GREEN(211, R.string.theme_dark, R.string.theme_light_green, R.style.Theme_Dark_Light_Green),
    DARK_LIME(212, R.string.theme_dark, R.string.theme_lime, R.style.Theme_Dark_Lime),
    DARK_YELLOW(213, R.string.theme_dark, R.string.theme_yellow, R.style.Theme_Dark_Yellow),
    DARK_AMBER(214, R.string.theme_dark, R.string.theme_amber, R.style.Theme_Dark_Amber),
    DARK_ORANGE(215, R.string.theme_dark, R.string.theme_orange, R.style.Theme_Dark_Orange),
    DARK_DEEP_ORANGE(216, R.string.theme_dark, R.string.theme_deep_orange, R.style.Theme_Dark_Deep_Orange),
    DARK_BROWN(217, R.string.theme_dark, R.string.theme_brown, R.style.Theme_Dark_Brown),
    DARK_GREY(218, R.string.theme_dark, R.string.theme_grey, R.style.Theme_Dark_Grey),
    DARK_BLACK(219, R.string.theme_dark, R.string.theme_black, R.style.Theme_Dark_Black);

    /**
     * Identifier matched by fromKey. Each constant has a distinct value, which fromKey needs so
     * that a key leads to exactly one theme; a duplicate would make the earlier-declared constant
     * win.
     */
    private final int key;
    private final int modeNameRes;
    private final int themeNameRes;
    private final int styleRes;

    AppTheme(int key, int modeNameRes, int themeNameRes, int styleRes) {
        this.key = key;
        this.modeNameRes = modeNameRes;
        this.themeNameRes = themeNameRes;
        this.styleRes = styleRes;
    }

    public int getKey() { return key; }

    /**
     * The string is looked up from its resource id on every call rather than cached when the
     * constant is built.
     */
    public String getModeName() {
        return ResourceUtils.ResourceHelper.getString(modeNameRes);
    }

    public String getThemeName() {
        return ResourceUtils.ResourceHelper.getString(themeNameRes);
    }

    /** "Light - Red" style label. */
    public String getDisplayName() {
        return getModeName() + " - " + getThemeName();
    }

    public int getStyleRes() { return styleRes; }

    /**
     * For example, DARK_RED has ordinal 21 and DARK has ordinal 20, so the result is true;
     * LIGHT_BLACK has ordinal 19, so the result is false.
     */
    public boolean isDark() { return this.ordinal() >= DARK.ordinal(); }

    /**
     * Scans all 40 constants in declaration order and returns the first one whose key matches. An
     * unknown key such as 300 returns fallback unchanged, which is null if the caller passes null.
     * values() builds a new array on each call.
     */
    public static AppTheme fromKey(int key, AppTheme fallback) {
        for (AppTheme t : values()) {
            if (t.getKey() == key) return t;
        }
        return fallback;
    }
}
