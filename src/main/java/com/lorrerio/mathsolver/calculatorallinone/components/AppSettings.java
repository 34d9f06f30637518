package com.lorrerio.mathsolver.calculatorallinone.components;

import com.lorrerio.mathsolver.calculatorallinone.app.tutorial.TutorialHelper;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.theme.AppTheme;
import com.lorrerio.mathsolver.calculatorallinone.theme.CalculatorLayout;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import libs.common.util.Preferences;

/**
 * The app's stored settings, in three SharedPreferences files: global settings ({@link AppPrefs}),
 * the navigation state ({@link NavigationPrefs}) and the values each tool screen keeps
 * ({@link ScreenPrefs}).
 * The files are separate from the default preferences file, so the preference widgets of the
 * settings screen never write into them; SettingsFragment writes through here and reads back.
 */
public class AppSettings {

    /**
     * A Preferences object is made on each use: it needs the running application, and
     * getSharedPreferences returns the same cached file object every time.
     */
    private static Preferences open(String name) {
        return new Preferences(name);
    }

    /**
     * Global settings, keyed by the same names as the settings screen's preferences.
     */
    public static class AppPrefs {
        private static Preferences prefs() {
            return open("app_prefs");
        }

        public static AppTheme getTheme() {
            return AppTheme.fromKey(prefs().getInt("theme", AppTheme.LIGHT.getKey()), AppTheme.LIGHT);
        }

        /**
         * The key is stored rather than the ordinal, so adding a theme does not move the saved one.
         */
        public static void setTheme(AppTheme theme) {
            prefs().putInt("theme", theme.getKey());
        }

        public static MeasuringUnit getMeasuringUnits() {
            return MeasuringUnit.valueOf(prefs().getString("measuring_units", MeasuringUnit.METRIC.name()));
        }

        public static void setMeasuringUnits(MeasuringUnit measuringUnit) {
            prefs().putString("measuring_units", measuringUnit.name());
        }

        /**
         * At least 1: DecimalPlacesDialog maps its slider progress 0 to one place.
         */
        public static int getDecimalPlaces() {
            return prefs().getInt("decimal_places", 4);
        }

        public static void setDecimalPlaces(int decimalPlaces) {
            prefs().putInt("decimal_places", decimalPlaces);
        }

        public static NumberFormat getNumberFormat() {
            return NumberFormat.valueOf(prefs().getString("number_format", NumberFormat.POINT.name()));
        }

        public static void setNumberFormat(NumberFormat numberFormat) {
            prefs().putString("number_format", numberFormat.name());
        }

        /**
         * The first declared layout is the default one.
         */
        public static CalculatorLayout getCalculatorLayout() {
            return CalculatorLayout.valueOf(prefs().getString("calculator_layout",
                    CalculatorLayout.values()[0].name()));
        }

        public static void setCalculatorLayout(CalculatorLayout calculatorLayout) {
            prefs().putString("calculator_layout", calculatorLayout.name());
        }

        /**
         * When true, tool fields are typed into with the keyboard instead of the calculator dialog.
         */
        public static boolean isKeyboardInput() {
            return prefs().getBoolean("keyboard_input", false);
        }

        public static void setKeyboardInput(boolean keyboardInput) {
            prefs().putBoolean("keyboard_input", keyboardInput);
        }

        /**
         * When true, the app opens on the calculator page.
         */
        public static boolean isCalculatorMode() {
            return prefs().getBoolean("calculator_mode", false);
        }

        public static void setCalculatorMode(boolean calculatorMode) {
            prefs().putBoolean("calculator_mode", calculatorMode);
        }

        public static boolean isCalculatorMemory() {
            return prefs().getBoolean("calculator_memory", true);
        }

        public static void setCalculatorMemory(boolean calculatorMemory) {
            prefs().putBoolean("calculator_memory", calculatorMemory);
        }

        public static boolean isDigitVibration() {
            return prefs().getBoolean("digit_vibration", false);
        }

        public static void setDigitVibration(boolean digitVibration) {
            prefs().putBoolean("digit_vibration", digitVibration);
        }

        /**
         * True until the tutorial has been shown once.
         */
        public static boolean isTutorialEnabled(TutorialHelper.TutorialId id) {
            return prefs().getBoolean("tutorial_" + id.name(), true);
        }

        public static void setTutorialEnabled(TutorialHelper.TutorialId id, boolean enabled) {
            prefs().putBoolean("tutorial_" + id.name(), enabled);
        }

        /**
         * Turned off once the user has answered the feedback prompt.
         */
        public static void setFeedbackEnabled(boolean enabled) {
            prefs().putBoolean("feedback", enabled);
        }

        public static boolean isFeedbackEnabled() {
            return prefs().getBoolean("feedback", true);
        }

        /**
         * The address the currency rates are downloaded from; by default the local rates server.
         */
        public static String getRatesUrl() {
            return prefs().getString("rates_url", "http://127.0.0.1:8080/rates");
        }

        /**
         * Points the currency converter at another rates server, as runs and tests do.
         */
        public static void setRatesUrl(String ratesUrl) {
            prefs().putString("rates_url", ratesUrl);
        }

        /**
         * The store price of the pro upgrade, or null while the store has not given one.
         */
        public static String getProPrice() {
            return prefs().getString("pro_price", null);
        }

        /**
         * The pro purchase flag: ads and the pro offers are hidden while it is true. Only a
         * verified purchase may set it, so nothing in the app writes it.
         */
        public static boolean isAlwaysEnabled() {
            return prefs().getBoolean("pro", false);
        }
    }

    /**
     * What the navigation screen shows: the drawer section and the category tab.
     */
    public static class NavigationPrefs {
        private static Preferences prefs() {
            return open("navigation_prefs");
        }

        public static int getSelectedSectionId() {
            return prefs().getInt("section_id", 100);
        }

        public static void setSelectedSectionId(int sectionId) {
            prefs().putInt("section_id", sectionId);
        }

        public static int getSelectedCategoryId() {
            return prefs().getInt("category_id", 1000);
        }

        public static void setSelectedCategoryId(int categoryId) {
            prefs().putInt("category_id", categoryId);
        }

        /**
         * A category is listed until all of its tools have been disabled.
         */
        public static boolean isCategoryEnabled(int categoryId) {
            return prefs().getBoolean("category_enabled_" + categoryId, true);
        }

        public static void setCategoryEnabled(int categoryId, boolean enabled) {
            prefs().putBoolean("category_enabled_" + categoryId, enabled);
        }
    }

    /**
     * Values a tool screen keeps between visits. The tool is the scope of the key; a null tool is
     * the shared scope, so screens that ask for the same value (the health screens' age, height,
     * weight and gender) share it.
     */
    public static class ScreenPrefs {
        private static Preferences prefs() {
            return open("screen_prefs");
        }

        private static String key(Tool tool, String key) {
            return tool == null ? key : tool.getCategory().getId() + "_" + tool.getId() + "_" + key;
        }

        /**
         * NaN when nothing is stored, so the field it fills stays empty.
         */
        public static float getFloat(Tool tool, String key) {
            return getFloatOrDefault(tool, key, Float.NaN);
        }

        public static float getFloatOrDefault(Tool tool, String key, float defValue) {
            return prefs().getFloat(key(tool, key), defValue);
        }

        public static void setFloat(Tool tool, String key, float value) {
            prefs().putFloat(key(tool, key), value);
        }

        public static int getIntOrDefault(Tool tool, String key, int defValue) {
            return prefs().getInt(key(tool, key), defValue);
        }

        public static void setInt(Tool tool, String key, int value) {
            prefs().putInt(key(tool, key), value);
        }

        public static String getStringOrDefault(Tool tool, String key, String defValue) {
            return prefs().getString(key(tool, key), defValue);
        }

        public static void setString(Tool tool, String key, String value) {
            prefs().putString(key(tool, key), value);
        }

        public static long getLongOrDefault(Tool tool, String key, long defValue) {
            return prefs().getLong(key(tool, key), defValue);
        }

        public static void setLong(Tool tool, String key, long value) {
            prefs().putLong(key(tool, key), value);
        }
    }
}
