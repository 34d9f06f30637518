package com.lorrerio.mathsolver.calculatorallinone.geometry;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The geometry tools as a user works them: opened from their entry, inputs typed on the keyboard, outputs
 * read. Expected values are worked out by hand from the formulas, rounded to the default 4 decimal places.
 */
@RunWith(RobolectricTestRunner.class)
public class GeometryToolsTest {

    @Before
    public void keyboardInput() {
        AppSettings.AppPrefs.setKeyboardInput(true);
    }

    /** Area pages in tab order: the typed inputs, then the outputs (area, perimeter) in layout order. */
    private static final String[][][] SHAPES = {
        {{"6", "4"}, {"12"}},                          // triangle: 6*4/2
        {{"2,5"}, {"6.25", "10"}},                     // square, typed with a comma
        {{"3", "4"}, {"12", "14"}},                    // rectangle
        {{"5", "2"}, {"10"}},                          // parallelogram
        {{"2", "8", "4"}, {"20", "20"}},               // trapezoid: legs sqrt(3²+4²) = 5
        {{"6", "8"}, {"24", "20"}},                    // rhombus: side sqrt(3²+4²) = 5
        {{"2"}, {"6.8819", "10"}},                     // pentagon: 5*4*tan54°/4
        {{"2"}, {"10.3923", "12"}},                    // hexagon: 3√3/2*4 = 6√3
        {{"1"}, {"3.1416", "6.2832"}},                 // circle: π, 2π
        {{"2", "90"}, {"3.1416", "3.1416"}},           // circle arc: quarter of 4π, quarter of 4π
        {{"3", "4"}, {"37.6991", "22.2144"}},          // ellipse: 12π, 2π√12.5
    };

    /** Volume pages in tab order: inputs, then the outputs (volume, area, edge/rim length) in layout order. */
    private static final String[][][] BODIES = {
        {{"2"}, {"8", "24", "24"}},                                // cube
        {{"2", "3", "4"}, {"24", "52", "36"}},                     // rectangular prism
        {{"6", "4"}, {"48", "96", "47.3238"}},                     // square pyramid: slant 5, edge √34
        {{"2", "8", "4"}, {"112", "168", "63.3238"}},              // frustum: slant 5, edge √34
        {{"1", "2"}, {"6.2832", "18.8496", "12.5664"}},            // cylinder: 2π, 6π, 4π
        {{"3", "4"}, {"37.6991", "75.3982", "18.8496"}},           // cone: 12π, 9π+15π, 6π
        {{"1", "4", "4"}, {"87.9646", "131.9469", "31.4159"}},     // conical frustum: 28π, 42π, 10π
        {{"1"}, {"4.1888", "12.5664"}},                            // sphere: 4π/3, 4π
        {{"3", "1"}, {"14.6608", "59.6903", "18.8496"}},           // spherical cap: 28π/6, 19π, 6π
        {{"1", "2", "1"}, {"8.3776", "18.8496"}},                  // spherical segment: 16π/6, 6π
        {{"1", "2", "3"}, {"25.1327", "48.9366"}},                 // ellipsoid: 8π, Thomsen p = 1.6
    };

    @Test
    public void areaComputesEveryShapePage() {
        checkPages(2010, SHAPES);
    }

    @Test
    public void volumeComputesEveryBodyPage() {
        checkPages(2020, BODIES);
    }

    /**
     * Opens the first page from the page list, then each page by its tab; types the inputs and checks
     * the outputs, then empties the first input, which must clear every output.
     */
    private static void checkPages(int toolId, String[][][] pages) {
        Fragment paged = StartApp.open(CategoryRegistry.getTool(2000, toolId))
                .getSupportFragmentManager().findFragmentById(R.id.screen_container);
        RecyclerView list = paged.getView().findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewGroup tabStrip = (ViewGroup) ((TabLayout) paged.getView().findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(pages.length, tabStrip.getChildCount());

        for (int page = 0; page < pages.length; page++) {
            tabStrip.getChildAt(page).performClick();
            ShadowLooper.idleMainLooper();
            View view = paged.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
            List<EditText> inputs = new ArrayList<>();
            List<EditText> outputs = new ArrayList<>();
            collect(view, inputs, outputs);

            for (int i = 0; i < inputs.size(); i++) {
                type(inputs.get(i), pages[page][0][i]);
            }
            assertEquals("page " + page, pages[page][1].length, outputs.size());
            for (int i = 0; i < outputs.size(); i++) {
                assertEquals("page " + page + " output " + i, pages[page][1][i], outputs.get(i).getText().toString());
            }

            inputs.get(0).setText("");
            for (EditText output : outputs) {
                assertEquals("page " + page + " cleared", "", output.getText().toString());
            }
        }
    }

    @Test
    public void rightTriangleFromTheLegsInTheCommaFormat() {
        AppSettings.AppPrefs.setNumberFormat(NumberFormat.COMMA);
        View view = openTool(2030);

        // The user types a point; the comma format turns it into a comma.
        type(view.findViewById(R.id.aInput), "1.5");
        type(view.findViewById(R.id.bInput), "2");
        assertEquals("1,5", text(view, R.id.aInput));
        assertEquals("2,5", text(view, R.id.hypotenuseOutput));
        assertEquals("1,5", text(view, R.id.areaOutput));
        assertEquals("6", text(view, R.id.perimeterOutput));

        // A lone separator is no number: every output clears.
        ((EditText) view.findViewById(R.id.bInput)).setText("");
        type(view.findViewById(R.id.bInput), ",");
        assertEquals("", text(view, R.id.hypotenuseOutput) + text(view, R.id.areaOutput)
                + text(view, R.id.perimeterOutput));
    }

    @Test
    public void heronSolvesATriangleAndRejectsSidesThatFormNone() {
        View view = openTool(2040);
        type(view.findViewById(R.id.aInput), "3");
        type(view.findViewById(R.id.bInput), "4");
        type(view.findViewById(R.id.cInput), "5");
        int[] outputs = {R.id.areaOutput, R.id.perimeterOutput, R.id.abOutput, R.id.bcOutput, R.id.acOutput,
                R.id.haOutput, R.id.hbOutput, R.id.hcOutput};
        // Angles: acos(0) = 90°, acos(4/5) = 36.8699°, acos(3/5) = 53.1301°; heights 2*6/side.
        String[] expected = {"6", "12", "90", "36.8699", "53.1301", "4", "3", "2.4"};
        for (int i = 0; i < outputs.length; i++) {
            assertEquals(expected[i], text(view, outputs[i]));
        }

        ((EditText) view.findViewById(R.id.cInput)).setText("");
        type(view.findViewById(R.id.cInput), "9");
        assertEquals(View.GONE, view.findViewById(R.id.resultPanel).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.errorLabel).getVisibility());
        assertEquals("These sides do not form a triangle: C > A + B", text(view, R.id.errorLabel));
    }

    @Test
    public void circleFromEachOfItsFourMeasures() {
        View view = openTool(2050);
        Spinner spinner = view.findViewById(R.id.inputSpinner);
        // Radius 2: diameter 4, area 4π = 12.5664, perimeter 4π = 12.5664; each selection enters one of them.
        String[][] cases = {
            {"2", "4", "12.5664", "12.5664"},
            {"4", "2", "12.5664", "12.5664"},
            {"12.5664", "2", "4", "12.5664"},
            {"12,5664", "2", "4", "12.5664"},
        };
        for (int position = 0; position < cases.length; position++) {
            spinner.setSelection(position);
            ShadowLooper.idleMainLooper();
            ((EditText) view.findViewById(R.id.inputField)).setText("");
            assertEquals("", text(view, R.id.output1Field));
            type(view.findViewById(R.id.inputField), cases[position][0]);
            assertEquals(cases[position][1], text(view, R.id.output1Field));
            assertEquals(cases[position][2], text(view, R.id.output2Field));
            assertEquals(cases[position][3], text(view, R.id.output3Field));
        }
    }

    private static View openTool(int toolId) {
        return StartApp.open(CategoryRegistry.getTool(2000, toolId))
                .getSupportFragmentManager().findFragmentById(R.id.screen_container).getView();
    }

    /** Focuses the field and types the text one key at a time, through the field's key filter. */
    private static void type(View field, String text) {
        EditText input = (EditText) field;
        input.requestFocus();
        for (char c : text.toCharArray()) {
            input.append(String.valueOf(c));
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Inputs take focus; outputs are read-only and don't. Both in layout order. */
    private static void collect(View view, List<EditText> inputs, List<EditText> outputs) {
        if (view instanceof EditText) {
            (view.isFocusable() ? inputs : outputs).add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs, outputs);
            }
        }
    }
}
