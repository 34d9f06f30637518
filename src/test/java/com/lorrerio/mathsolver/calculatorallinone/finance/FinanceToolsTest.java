/*
 * Opens each finance tool of category 4000 through StartApp and works it by id: type focuses a
 * field, sets its text and idles the main looper, select moves a spinner and idles, and text and
 * style read results. Outputs are compared with hand-worked values at the default four decimal
 * places. The interest tool is paged, and openPage opens each of its pages through the tool's
 * list, returning to that list first if a page is already showing.
 */
package com.lorrerio.mathsolver.calculatorallinone.finance;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * The finance tools as a user opens them from the list and types into them (keyboard input on);
 * the expected outputs are worked out by hand (4 decimal places, the default).
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceToolsTest {

    /**
     * Runs before each test so that setText counts as typing.
     */
    @Before
    public void keyboardInput() {
        AppSettings.AppPrefs.setKeyboardInput(true);
    }

    @Test
    public void unitPriceShowsEachRowsPriceAndBoldsTheCheapest() {
        View screen = open(4015);
        // 3 / 2 = 1.5 for row A and 5 / 4 = 1.25 for row B, so B is the cheaper row and is the
        // bold one.
        type(screen, R.id.priceA, "3");
        type(screen, R.id.quantityA, "2");
        type(screen, R.id.priceB, "5");
        type(screen, R.id.quantityB, "4");

        assertEquals("1.5", text(screen, R.id.resultA));
        assertEquals("1.25", text(screen, R.id.resultB));
        assertEquals(Typeface.BOLD, style(screen, R.id.resultB));
        assertEquals(Typeface.NORMAL, style(screen, R.id.resultA));

        // An emptied quantity clears its row, and the cheapest row is then the other one
        type(screen, R.id.quantityB, "");
        // With B cleared, A is the only priced row and becomes bold.
        assertEquals("", text(screen, R.id.resultB));
        assertEquals(Typeface.BOLD, style(screen, R.id.resultA));
    }

    @Test
    public void salesTaxAddsAndExtractsTheTax() {
        View screen = open(4020);
        type(screen, R.id.priceInput, "100");
        // 8% of 100 is 8, which makes 108 with tax.
        type(screen, R.id.taxInput, "8");
        assertEquals("8", text(screen, R.id.taxOutput));
        assertEquals("108", text(screen, R.id.priceOutput));

        // Position 1 takes the tax out of a price that includes it: 108 / 1.08 = 100, leaving a
        // tax of 8.
        select(screen, R.id.methodSpinner, 1);
        type(screen, R.id.priceInput, "108");
        assertEquals("8", text(screen, R.id.taxOutput));
        assertEquals("100", text(screen, R.id.priceOutput));

        type(screen, R.id.priceInput, "");
        assertEquals("", text(screen, R.id.taxOutput));
        assertEquals("", text(screen, R.id.priceOutput));
    }

    @Test
    public void tipSplitsTheBillBetweenPeople() {
        View screen = open(4030);
        // The tip percentage starts at 15
        assertEquals("15", text(screen, R.id.tipInput));
        // With the default 15%: a tip of 6 on 40, a bill of 46, and 46 / 2 = 23 each.
        type(screen, R.id.billInput, "40");
        type(screen, R.id.peopleInput, "2");

        assertEquals("6", text(screen, R.id.tipOutput));
        assertEquals("46", text(screen, R.id.billOutput));
        assertEquals("23", text(screen, R.id.costOutput));

        // Without a number of people the cost per person can't be split, so it is cleared.
        type(screen, R.id.peopleInput, "");
        assertEquals("", text(screen, R.id.costOutput));
    }

    @Test
    public void loanShowsTheMonthlyPaymentAndTotals() {
        View screen = open(4040);
        type(screen, R.id.loanInput, "1000");
        type(screen, R.id.rateInput, "12");
        type(screen, R.id.periodInput, "1");

        // i = 0.01, n = 12: M = 1000 * (0.01 + 0.01 / (1.01^12 - 1)) = 88.84879
        assertEquals("88.8488", text(screen, R.id.monthlyOutput));
        // Total 88.84879 × 12 = 1066.1855, and interest 1066.1855 − 1000 = 66.1855.
        assertEquals("1066.1855", text(screen, R.id.totalOutput));
        assertEquals("66.1855", text(screen, R.id.interestOutput));

        // 12 months is the same term as 1 year
        select(screen, R.id.periodSpinner, 1);
        type(screen, R.id.periodInput, "12");
        assertEquals("88.8488", text(screen, R.id.monthlyOutput));

        // A loan amount that is not a number blanks the monthly payment.
        type(screen, R.id.loanInput, "x");
        assertEquals("", text(screen, R.id.monthlyOutput));
    }

    @Test
    public void interestPagesComputeSimpleAndCompoundInterest() {
        // Tool 4050 is paged, so both its pages are reached through openPage on this one activity.
        ScreenActivity activity = StartApp.open(CategoryRegistry.getTool(4000, 4050));

        View simple = openPage(activity, 0);
        // As the comment below reads it, position 1 makes the period months.
        select(simple, R.id.periodSpinner, 1);
        type(simple, R.id.valueInput, "1000");
        type(simple, R.id.rateInput, "5");
        type(simple, R.id.periodInput, "18");
        // 18 months = 1.5 years: 1000 * 0.05 * 1.5 = 75
        assertEquals("75", text(simple, R.id.interestOutput));
        assertEquals("1075", text(simple, R.id.valueOutput));

        View compound = openPage(activity, 1);
        // Position 2 compounds monthly, as the comment below reads it.
        select(compound, R.id.compoundSpinner, 2);
        type(compound, R.id.valueInput, "1000");
        type(compound, R.id.rateInput, "12");
        type(compound, R.id.periodInput, "1");
        // Monthly: 1000 * 1.01^12 = 1126.82503
        assertEquals("1126.825", text(compound, R.id.valueOutput));
        assertEquals("126.825", text(compound, R.id.interestOutput));

        // An empty rate clears the result.
        type(compound, R.id.rateInput, "");
        assertEquals("", text(compound, R.id.valueOutput));
    }

    private static View open(int toolId) {
        // Returns the screen container so that ids are looked up within the tool only.
        return StartApp.open(CategoryRegistry.getTool(4000, toolId)).findViewById(R.id.screen_container);
    }

    /** Taps the page's row in the paged screen's list and returns the page's view. */
    private static View openPage(ScreenActivity activity, int index) {
        Fragment paged = activity.getSupportFragmentManager().findFragmentById(R.id.screen_container);
        RecyclerView list = paged.getView().findViewById(R.id.list);
        // While a page is showing the list is hidden; Back returns to it so the next row can be
        // clicked.
        if (list.getVisibility() != View.VISIBLE) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The page's fragment class is chosen from the index: 0 for the simple page, anything else
        // for the compound page.
        Class<?> page = index == 0 ? com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.interest.InterestSimple.class
                : com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.finance.interest.InterestCompound.class;
        // The page is looked for among the paged fragment's child fragments, by its class.
        for (Fragment fragment : paged.getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("page " + index + " not shown");
    }

    private static void type(View screen, int id, String text) {
        EditText input = screen.findViewById(id);
        input.requestFocus();
        input.setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static void select(View screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int style(View screen, int id) {
        Typeface typeface = ((TextView) screen.findViewById(id)).getTypeface();
        // A field with no typeface set counts as normal.
        return typeface != null ? typeface.getStyle() : Typeface.NORMAL;
    }
}
