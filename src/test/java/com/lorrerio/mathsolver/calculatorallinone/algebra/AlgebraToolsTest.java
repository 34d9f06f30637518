/*
 * Drives the algebra screens through helpers that keep a fixed order. open() starts a tool's
 * ScreenActivity through StartApp. type() and select() change one input or spinner and then call
 * waitForResults(), which flushes the main looper and the shared single background thread. text()
 * reads any output back as its shown string, so number formatting and rounding are part of every
 * expected value. Paged tools go through openPage(), which taps a list row and returns whichever
 * child page is visible, and the caller must press back before opening the next page.
 */
package com.lorrerio.mathsolver.calculatorallinone.algebra;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.SolutionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import libs.common.utils.Threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The algebra tools as a user meets them: each opened from the Algebra category, values typed with
 * keyboard input on, the outputs read back. Expected values are worked out by hand from each
 * screen's formula.
 */
@RunWith(RobolectricTestRunner.class)
public class AlgebraToolsTest {

    /**
     * Runs before every test and so ahead of any open(), so each screen is created with the
     * preference already set.
     */
    @Before
    public void keyboardInput() {
        AppSettings.AppPrefs.setKeyboardInput(true);
    }

    @Test
    public void percentagePagesComputeAsTyped() {
        ScreenActivity activity = open(1010);
        // page, two inputs with their values, then an output and the value it must show
        Object[][] cases = {
            {0, R.id.initValue, "200", R.id.discPerc, "15", R.id.finalValue, "170"},
            {1, R.id.initValue, "80", R.id.incrPerc, "25", R.id.finalValue, "100"},
            {2, R.id.percInput, "20", R.id.fromInput, "50", R.id.valueOutput, "10"},
            {3, R.id.xInput, "30", R.id.yInput, "120", R.id.percOutput, "25"},
            {4, R.id.fromInput, "40", R.id.toInput, "50", R.id.percOutput, "25"},
        };
        // Each row is read by position: c[0] is the page index, c[1] and c[2] the first input and
        // its text, c[3] and c[4] the second, c[5] the output and c[6] its text. For example, row
        // 0 types 200 and 15 and expects 200 minus 15% of 200 = 170.
        for (Object[] c : cases) {
            View page = openPage(activity, (Integer) c[0]);
            type(page, (Integer) c[1], (String) c[2]);
            type(page, (Integer) c[3], (String) c[4]);
            assertEquals("page " + c[0], c[6], text(page, (Integer) c[5]));
            // Back returns from the page to the list of pages
            activity.onBackPressed();
        }
        // Reopening page 0 after the loop must still show the discount for 200 and 15, that is 15%
        // of 200 = 30, so the typed values have to survive leaving the page with back.
        View discount = openPage(activity, 0);
        assertEquals("30", text(discount, R.id.discValue));
    }

    @Test
    public void averageShowsThreeMeansAndNoSolutionForABadValue() {
        View screen = screen(open(1020));
        // The values 2 and 8 give an arithmetic mean of (2 + 8) / 2 = 5, a geometric mean of
        // sqrt(16) = 4 and a harmonic mean of 2 / (1/2 + 1/8) = 3.2.
        type(screen, R.id.inputField, "2 8");
        assertEquals("5", text(screen, R.id.arithmeticOutput));
        assertEquals("4", text(screen, R.id.geometricOutput));
        assertEquals("3.2", text(screen, R.id.harmonicOutput));
        assertTrue(solutionButton(screen).isEnabled());

        // An unreadable value blanks the means, and with no result there is no solution to show
        type(screen, R.id.inputField, "5 x");
        assertEquals("", text(screen, R.id.arithmeticOutput));
        assertFalse(solutionButton(screen).isEnabled());
    }

    @Test
    public void proportionDirectInverseAndSwap() {
        View screen = screen(open(1030));
        type(screen, R.id.aInput, "2");
        type(screen, R.id.bInput, "4");
        type(screen, R.id.cInput, "3");
        // 2 / 4 = 3 / x
        assertEquals("6", text(screen, R.id.xOutput));

        // Position 1 is the inverse form, x = 2 * 4 / 3 = 2.666..., which is shown rounded to four
        // decimals.
        select(screen, R.id.proportionSpinner, 1);
        // 2 * 4 = 3 * x
        assertEquals("2.6667", text(screen, R.id.xOutput));

        // The swap moves a <- c, b <- x, c <- a: 3 * 2.6667 = 2 * x
        screen.findViewById(R.id.swapButton).performClick();
        // After the click only the main looper is idled, unlike type() and select(), which also
        // wait for the background thread.
        ShadowLooper.idleMainLooper();
        assertEquals("3", text(screen, R.id.aInput));
        assertEquals("2.6667", text(screen, R.id.bInput));
        assertEquals("2", text(screen, R.id.cInput));
        assertEquals("4", text(screen, R.id.xOutput));
    }

    @Test
    public void equationSolverPagesAndTheirNoSolutionCases() {
        ScreenActivity activity = open(1040);
        View linear = openPage(activity, 0);
        // For ax + b = 0 with a = 2 and b = -6, x = 6 / 2 = 3.
        type(linear, R.id.aInput, "2");
        type(linear, R.id.bInput, "-6");
        assertEquals("3", text(linear, R.id.xOutput));
        activity.onBackPressed();

        View quadratic = openPage(activity, 1);
        type(quadratic, R.id.aInput, "1");
        type(quadratic, R.id.bInput, "-3");
        type(quadratic, R.id.cInput, "2");
        // The discriminant of x^2 - 3x + 2 is 9 - 8 = 1, so the roots are (3 ± 1) / 2, and the
        // larger root goes in x1.
        assertEquals("2", text(quadratic, R.id.x1Output));
        assertEquals("1", text(quadratic, R.id.x2Output));
        // x^2 - 3x + 5: a negative discriminant leaves the roots blank with the hint "i", no solution
        type(quadratic, R.id.cInput, "5");
        assertEquals("", text(quadratic, R.id.x1Output));
        assertEquals("i", ((EditText) quadratic.findViewById(R.id.x1Output)).getHint().toString());
        assertFalse(solutionButton(quadratic).isEnabled());
        activity.onBackPressed();

        View system = openPage(activity, 2);
        // x + y = 3, x - y = 1
        String[] cells = {"1", "1", "3", "1", "-1", "1"};
        int[] ids = {R.id.sys_2_11, R.id.sys_2_12, R.id.sys_2_13, R.id.sys_2_21, R.id.sys_2_22, R.id.sys_2_23};
        // cells[i] is typed into ids[i], so the two arrays must keep the same length and order.
        for (int i = 0; i < ids.length; i++) {
            type(system, ids[i], cells[i]);
        }
        // Adding the two equations gives 2x = 4, so x = 2 and y = 3 - 2 = 1.
        assertEquals("2", text(system, R.id.sys_x));
        assertEquals("1", text(system, R.id.sys_y));
        // x - y = 1 becomes 2x + 2y = 6, the same line as the first: no single solution
        type(system, R.id.sys_2_21, "2");
        type(system, R.id.sys_2_22, "2");
        type(system, R.id.sys_2_23, "6");
        assertEquals("", text(system, R.id.sys_x));
        assertEquals("i", ((EditText) system.findViewById(R.id.sys_x)).getHint().toString());
    }

    @Test
    public void combinationsInEachMode() {
        View screen = screen(open(1050));
        type(screen, R.id.nInput, "5");
        type(screen, R.id.rInput, "2");
        // order matters / repetition allowed (position 0 = yes): 5^2, 5!/3!, 6!/(2!4!), 5!/(2!3!)
        String[][] expected = {{"25", "20"}, {"15", "10"}};
        // Both spinners are set on every pass, and expected is indexed as [order][repeat] in
        // spinner positions.
        for (int order = 0; order < 2; order++) {
            for (int repeat = 0; repeat < 2; repeat++) {
                select(screen, R.id.orderSpinner, order);
                select(screen, R.id.repeatSpinner, repeat);
                assertEquals(expected[order][repeat], text(screen, R.id.resultOutput));
            }
        }
        // The loop ends with both spinners at position 1, the case with neither order nor
        // repetition, so the label reads Combinations.
        assertEquals("Combinations", text(screen, R.id.resultLabel));
    }

    @Test
    public void decimalToFraction() {
        View screen = screen(open(1060));
        type(screen, R.id.decimalInput, "0.75");
        // 0.75 is 75/100, which reduces by the common divisor 25 to 3 / 4.
        assertEquals("3 / 4", text(screen, R.id.fractionOutput));
    }

    @Test
    public void fractionSimplifier() {
        View screen = screen(open(1070));
        type(screen, R.id.aInput, "6");
        type(screen, R.id.bInput, "8");
        // 6/8 reduces by 2 to 3 / 4, and 3 divided by 4 is 0.75.
        assertEquals("3 / 4", text(screen, R.id.fractionOutput));
        assertEquals("0.75", text(screen, R.id.decimalOutput));

        // A zero numerator is zero whole
        type(screen, R.id.aInput, "0");
        type(screen, R.id.bInput, "5");
        // gcd(0, 5) is 5, so 0/5 reduces to 0 / 1.
        assertEquals("0 / 1", text(screen, R.id.fractionOutput));
        assertEquals("0", text(screen, R.id.decimalOutput));
    }

    @Test
    public void primeCheckerFactorsAndNextPrime() {
        View screen = screen(open(1075));
        type(screen, R.id.valueInput, "360");
        assertEquals("It is not a prime number", text(screen, R.id.resultLabel));
        // 2³ × 3² × 5¹, the exponents in superscript spans
        assertEquals("23 × 32 × 51", text(screen, R.id.factorsOutput));
        // 367 is the first prime above 360, because 361 = 19², 363 = 3 × 121 and 365 = 5 × 73, and
        // the numbers between them are even.
        assertEquals("367", text(screen, R.id.nextOutput));

        // For a prime the next prime is the one after it
        type(screen, R.id.valueInput, "13");
        assertEquals("It is a prime number", text(screen, R.id.resultLabel));
        // The value 131 is 13¹ read without its superscript span.
        assertEquals("131", text(screen, R.id.factorsOutput));
        assertEquals("17", text(screen, R.id.nextOutput));

        // Beyond the int range nothing is claimed: 2³² is not taken for the prime 2³¹ - 1
        type(screen, R.id.valueInput, "4294967296");
        assertEquals("It is not a prime number", text(screen, R.id.resultLabel));
        assertEquals("", text(screen, R.id.nextOutput));
    }

    @Test
    public void gcfAndLcm() {
        View screen = screen(open(1080));
        type(screen, R.id.inputField, "12 18 30");
        // The greatest common factor of 12, 18 and 30 is 6, and their least common multiple is 2²
        // × 3² × 5 = 180.
        assertEquals("6", text(screen, R.id.gcfOutput));
        assertEquals("180", text(screen, R.id.lcmOutput));
    }

    @Test
    public void randomNumbersUniqueInAReversedRange() {
        View screen = screen(open(1090));
        // Here from is above to, and the checks below accept any value from 1 to 10, so the range
        // is expected to work in either order.
        type(screen, R.id.fromInput, "10");
        type(screen, R.id.toInput, "1");
        type(screen, R.id.countInput, "5");
        select(screen, R.id.uniqueSpinner, 1);
        waitForResults();

        // Results are joined with "; ". Each piece must parse as an int in 1..10, and five
        // distinct values show that position 1 of the spinner gave no repeats.
        String[] numbers = text(screen, R.id.resultOutput).split("; ");
        Set<Integer> distinct = new HashSet<>();
        for (String number : numbers) {
            int value = Integer.parseInt(number);
            assertTrue(number, value >= 1 && value <= 10);
            distinct.add(value);
        }
        assertEquals(5, distinct.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void solutionButtonOpensTheRenderedSteps() {
        ScreenActivity activity = open(1010);
        View discount = openPage(activity, 0);
        // Before anything is typed there is no result, so the button must be off.
        assertFalse(solutionButton(discount).isEnabled());
        type(discount, R.id.initValue, "200");
        type(discount, R.id.discPerc, "15");

        solutionButton(discount).performClick();
        // Under Robolectric the click only records the intent, so the solution screen is built
        // from it by hand below.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        Activity solution = Robolectric.buildActivity(SolutionActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        Toolbar toolbar = solution.findViewById(R.id.toolbar);
        assertEquals("Discount", toolbar.getTitle().toString());
        assertEquals("Percentage", toolbar.getSubtitle().toString());
        // The steps travel in the intent's "solution" extra, with the result 170 wrapped in bold
        // markup.
        assertTrue(intent.getStringExtra("solution").contains("\\bold{170}"));
        // The steps are drawn: the view is taller than its padding alone
        View steps = solution.findViewById(R.id.solution);
        // The test runs in native graphics mode, so a height more than 100 pixels beyond the
        // padding shows that the steps were really laid out.
        assertTrue(steps.getHeight() > steps.getPaddingTop() + steps.getPaddingBottom() + 100);
    }

    private static ScreenActivity open(int toolId) {
        // Every tool in this class is looked up under the same first key 1000 together with its
        // own tool id, then opened as the navigation list does.
        return StartApp.open(CategoryRegistry.getTool(1000, toolId));
    }

    private static View screen(ScreenActivity activity) {
        // Returns the root view of the fragment in the screen container, where all inputs and
        // outputs are looked up.
        return activity.getSupportFragmentManager().findFragmentById(R.id.screen_container).getView();
    }

    /** Taps a paged screen's list row and returns the page the user then sees. */
    private static View openPage(ScreenActivity activity, int index) {
        RecyclerView list = screen(activity).findViewById(R.id.list);
        // Scrolled to the row first, as a user does for rows below the fold
        list.scrollToPosition(index);
        // Without this idle the scrolled row may not be laid out yet, and
        // findViewHolderForAdapterPosition would return null.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        // The second idle lets the click's navigation finish before the child pages are searched.
        ShadowLooper.idleMainLooper();

        Fragment paged = activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
        // Only the page that is both user-visible and shown counts. If none matches, the test
        // fails with an AssertionError rather than reading the wrong page.
        for (Fragment page : paged.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.isVisible()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void type(View screen, int id, String text) {
        EditText input = screen.findViewById(id);
        // Focus is given before the text is set, in the order a user's tap and typing happen.
        input.requestFocus();
        input.setText(text);
        waitForResults();
    }

    private static void select(View screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        waitForResults();
    }

    /** Lets the background work queued so far finish and its results reach the screen. */
    private static void waitForResults() {
        // The first idle runs the main-thread work that the input caused, which may queue work on
        // the background thread. The latch task is queued behind that work on the same single
        // thread, so await returns only after it has finished. The last idle then delivers the
        // results to the screen.
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        Threads.BackgroundExecutor.execute(done::countDown);
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupt while waiting fails the test instead of letting it read outputs that
            // are not yet final.
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(View screen, int id) {
        // Also reads EditText outputs and inputs, since EditText is a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View solutionButton(View screen) {
        // The button that is clicked sits inside the view with the id solution. In
        // SolutionActivity the same id is the steps view itself.
        return screen.findViewById(R.id.solution).findViewById(R.id.button);
    }
}
