/*
 * Drives each unit converter screen of category 3000 the way a user does and checks the values it
 * shows. open starts a tool through StartApp. type focuses a field, sets its text and idles the
 * main looper, so the screen's reactions have run before anything is read; select and selected do
 * the same for spinners. The table test sends every CONVERSIONS row through convert, first with
 * the default units and then, in the second test, with the imperial setting. The number base,
 * Roman numeral, ring and shoe tests each check one screen directly. The settings live in the
 * static AppPrefs and so carry over between the opens made within a test.
 */
package com.lorrerio.mathsolver.calculatorallinone.converters;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The unit converters (category 3000) opened as the navigation list opens them, typed into with the
 * keyboard, read from the other fields. Expected values are worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitConvertersTest {

    /** Tool id, field typed into, text typed, field read, text expected (six decimal places). */
    private static final Object[][] CONVERSIONS = {
            {3010, R.id.g, "1", R.id.mpsqs, "9.80665"},
            {3020, R.id.deg, "180", R.id.rad, "3.141593"},
            {3030, R.id.ac, "1", R.id.m, "4046.856422"},          // 43560 × 0.3048² m²
            {3035, R.id.impgal, "1", R.id.ml, "4546.09"},
            {3040, R.id.mbs, "1", R.id.mbps, "8"},
            {3050, R.id.mebibyte, "1", R.id.kilobyte, "1048.576"},
            {3060, R.id.kwh, "1", R.id.mj, "3.6"},
            {3070, R.id.lbf, "1", R.id.n, "4.448222"},             // 0.45359237 kg × 9.80665
            {3080, R.id.mi, "1", R.id.km, "1.609344"},
            {3090, R.id.l100km, "5", R.id.kml, "20"},
            {3090, R.id.mpgus, "47.043", R.id.l100km, "5"},         // 20 km/L × 2.35215
            {3110, R.id.hp, "1", R.id.w, "745.699872"},
            {3120, R.id.bar, "1", R.id.kpa, "100"},
            {3150, R.id.knot, "1", R.id.kmph, "1.852"},
            {3160, R.id.celsius, "100", R.id.fahrenheit, "212"},
            {3170, R.id.week, "1", R.id.hour, "168"},
            {3180, R.id.ftlbf, "1", R.id.nm, "1.355818"},          // 4.4482216 N × 0.3048 m
            {3190, R.id.cbft, "1", R.id.l, "28.316847"},           // 0.3048³ m³
            {3200, R.id.cmps, "1", R.id.lpm, "60000"},
            {3210, R.id.lbs, "1", R.id.kg, "0.453592"},
    };

    /**
     * Runs before each test: keyboard input lets setText stand in for typing, and six decimal
     * places matches the expected strings in CONVERSIONS, for example 180 degrees read as 3.141593
     * radians.
     */
    @Before
    public void setUp() {
        AppSettings.AppPrefs.setKeyboardInput(true);
        AppSettings.AppPrefs.setDecimalPlaces(6);
    }

    @Test
    public void typingIntoOneFieldFillsEveryOtherAndClearingClearsThem() {
        // All rows run inside one test, so the first failing row ends it; the message built in
        // convert names the tool that failed.
        for (Object[] row : CONVERSIONS) {
            convert(row);
        }
    }

    /**
     * Opened a second time in the same process (jscience caches conversions by unit) and with the
     * imperial setting, which gives Area, Cooking, Fuel, Length, Speed, Volume and Weight their
     * other layout.
     */
    @Test
    public void reopenedWithImperialLayoutsEveryConverterStillConverts() {
        // The setting is stored before any row is opened, so every screen opens in its imperial
        // layout; convert puts the unit setting into its failure message.
        AppSettings.AppPrefs.setMeasuringUnits(MeasuringUnit.IMPERIAL);
        for (Object[] row : CONVERSIONS) {
            convert(row);
        }
    }

    /**
     * Works through one row. For example {3080, R.id.mi, "1", R.id.km, "1.609344"} types 1 into
     * the mi field, expects 1.609344 in km, requires every field on the screen to be filled, and
     * then empties mi and requires every field to be empty.
     */
    private void convert(Object[] row) {
        String name = "tool " + row[0] + " in " + AppSettings.AppPrefs.getMeasuringUnits();
        ScreenActivity activity = open((Integer) row[0]);
        EditText input = activity.findViewById((Integer) row[1]);
        type(input, (String) row[2]);
        assertEquals(name, row[4], text(activity, (Integer) row[3]));

        // The fields are collected after typing, so the field typed into is among them and must be
        // non-empty as well.
        List<EditText> fields = editTexts(activity);
        // At least three fields are required so that the every-field check covers more than the
        // typed field and the one already read.
        assertTrue(name, fields.size() > 2);
        for (EditText field : fields) {
            assertTrue(name + " field " + field.getResources().getResourceEntryName(field.getId()),
                    field.getText().length() > 0);
        }

        // The same input is emptied, and that alone must clear every field, including the typed
        // one.
        type(input, "");
        for (EditText field : fields) {
            assertEquals(name, "", field.getText().toString());
        }
    }

    @Test
    public void numericBaseShowsTheNumberInEveryBaseAndRefusesInvalidDigits() {
        ScreenActivity activity = open(3100);
        // Hex ff is 255: 11111111 in base 2, and 513 in base 7 (5·49 + 1·7 + 3).
        type(activity.findViewById(R.id.base16), "ff");
        assertEquals("11111111", text(activity, R.id.base2));
        assertEquals("255", text(activity, R.id.base10));
        assertEquals("513", text(activity, R.id.base7));

        // The binary field drops the digit 2; a number past the long's range blanks the others.
        EditText base2 = activity.findViewById(R.id.base2);
        // The binary field refuses the 2 and keeps 101, which is 5 in base 10.
        type(base2, "1012");
        assertEquals("101", base2.getText().toString());
        assertEquals("5", text(activity, R.id.base10));
        // Hex 8000000000000000 is 2^63, one past Long.MAX_VALUE, so the decimal field is left
        // empty.
        type(activity.findViewById(R.id.base16), "8000000000000000");
        assertEquals("", text(activity, R.id.base10));
    }

    @Test
    public void romanNumeralsConvertBothWaysInTheScreensRange() {
        ScreenActivity activity = open(3130);
        EditText arabic = activity.findViewById(R.id.arabicInput);
        EditText roman = activity.findViewById(R.id.romanInput);

        type(arabic, "1994");
        assertEquals("MCMXCIV", roman.getText().toString());
        // 9999 is written as nine M's followed by CMXCIX (900 + 90 + 9); one more, 10000, shows
        // "-" instead.
        type(arabic, "9999");
        assertEquals("MMMMMMMMMCMXCIX", roman.getText().toString());
        type(arabic, "10000");
        assertEquals("-", roman.getText().toString());
        // Zero has no numeral, so the Roman field stays empty.
        type(arabic, "0");
        assertEquals("", roman.getText().toString());

        // Lowercase input is accepted; MMXXIV is 2000 + 20 + 4.
        type(roman, "mmxxiv");
        assertEquals("2024", arabic.getText().toString());
        // IIII is not accepted as 4, so the Arabic field is left empty.
        type(roman, "IIII");
        assertEquals("", arabic.getText().toString());
    }

    @Test
    public void ringSizeMovesEverySystemToTheSameRing() {
        ScreenActivity activity = open(3125);
        // Items are matched by their text, so US size 7 must move every other system's spinner to
        // the entry for the same ring.
        select(activity.findViewById(R.id.us), "7");
        assertEquals("55 1/4", selected(activity.findViewById(R.id.eu)));
        assertEquals("O", selected(activity.findViewById(R.id.uk)));
        assertEquals("14", selected(activity.findViewById(R.id.jpn)));
    }

    @Test
    public void shoeSizeMenPage() {
        // The index is the page's position in the shoe screen's list and pager; 0 to 3 are the
        // pages named by these four tests.
        Fragment page = openShoePage(0);
        select(page.getView().findViewById(R.id.eu), "42");
        assertEquals("9", selected(page.getView().findViewById(R.id.us)));
        assertEquals("8", selected(page.getView().findViewById(R.id.uk)));
        assertEquals("26.5", selected(page.getView().findViewById(R.id.centimeters)));
    }

    @Test
    public void shoeSizeWomenPage() {
        Fragment page = openShoePage(1);
        select(page.getView().findViewById(R.id.us), "7.5");
        assertEquals("38", selected(page.getView().findViewById(R.id.eu)));
        assertEquals("5", selected(page.getView().findViewById(R.id.uk)));
        assertEquals("24", selected(page.getView().findViewById(R.id.jpn)));
    }

    @Test
    public void shoeSizeBoysPage() {
        Fragment page = openShoePage(2);
        select(page.getView().findViewById(R.id.eu), "24");
        assertEquals("8", selected(page.getView().findViewById(R.id.us)));
        assertEquals("7", selected(page.getView().findViewById(R.id.uk)));
    }

    @Test
    public void shoeSizeGirlsPage() {
        Fragment page = openShoePage(3);
        select(page.getView().findViewById(R.id.uk), "13");
        assertEquals("32", selected(page.getView().findViewById(R.id.eu)));
        assertEquals("1", selected(page.getView().findViewById(R.id.us)));
        assertEquals("20", selected(page.getView().findViewById(R.id.jpn)));
    }

    private static ScreenActivity open(int toolId) {
        // Every converter is looked up in category 3000 by its tool id.
        return StartApp.open(CategoryRegistry.getTool(3000, toolId));
    }

    /** Clicks the page in the shoe screen's list and returns the page fragment it shows. */
    private static Fragment openShoePage(int index) {
        // The shoe size tool 3140 first shows a list of pages, and a click on a row opens that
        // page in a pager.
        ScreenActivity activity = open(3140);
        RecyclerView list = activity.findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The click's fragment transaction only takes effect once the main looper has run.
        ShadowLooper.idleMainLooper();

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
        // Pages are found by the tag that the fragment pager adapter gives its fragments, built
        // from the pager id and the position, so the index must also be the page's pager position.
        return screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    /** Focuses the field and replaces its text, as typing does. */
    private static void type(EditText field, String text) {
        // Focusing first makes this field the one being edited, as a user's typing would. Idling
        // afterwards runs whatever the text change posted before another field is read.
        field.requestFocus();
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // The items are compared with equals against a String, so the spinner's items must be
            // Strings. An item that is missing fails the test, naming the item.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    private static String selected(Spinner spinner) {
        return (String) spinner.getSelectedItem();
    }

    private static String text(ScreenActivity activity, int id) {
        // Reads by id from the whole activity, so the id must be unique on the screen.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** The screen's input fields. */
    private static List<EditText> editTexts(ScreenActivity activity) {
        List<EditText> fields = new ArrayList<>();
        // Searching starts at the screen container, so only the tool's own fields are gathered.
        collect(activity.findViewById(R.id.screen_container), fields);
        return fields;
    }

    /**
     * Walks the tree depth first and adds each EditText in layout order; any other view that is
     * not a ViewGroup is skipped.
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), fields);
            }
        }
    }
}
