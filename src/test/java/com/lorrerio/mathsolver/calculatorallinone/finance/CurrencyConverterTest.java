/*
 * Tests the currency converter (category 4000, tool 4010) against a local rates HTTP server. The
 * server is started before each test on a port chosen by the system and stopped after it, and the
 * rates URL setting is pointed at that port. Rows are found through the currency spinner in each
 * list row and read or typed through the row's amount field. waitFor polls the main looper until a
 * fetch's result shows. Expected amounts follow from the rates in the data file: USD 1, EUR 0.9,
 * GBP 0.76.
 */
package com.lorrerio.mathsolver.calculatorallinone.finance;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.StartApp;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.drawer.DrawerItem;
import com.lorrerio.mathsolver.calculatorallinone.ui.activities.ScreenActivity;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.dialogs.CurrencyDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rates.RatesServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The currency converter against the local rates server (stubs/rates), started here on a free
 * loopback port; the rates setting points at it. The data file has USD 1, EUR 0.9, GBP 0.76.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {

    /**
     * Set in startServer and stopped in stopServer; the first test also stops it partway through
     * so that the next fetch fails.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        AppSettings.AppPrefs.setKeyboardInput(true);
        // Port 0 lets the system pick a free port; the chosen port is read back from getAddress
        // for the URL.
        server = RatesServer.start(0, new File("stubs/rates/rates.json"));
        AppSettings.AppPrefs.setRatesUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/rates");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fetchedRatesConvertAndServeFromTheCacheWhenTheServerIsDown() throws Exception {
        RecyclerView list = open().findViewById(R.id.list);
        // The EUR row showing 0.9 is taken as the sign that the fetched rates have reached the
        // list.
        waitFor(() -> "0.9".equals(amounts(list).get("EUR")));

        // 10 USD at 0.9 EUR per USD
        type(list, "USD", "10");
        // 10 USD × 0.9 = 9 EUR; then 45 EUR / 0.9 = 50 USD.
        assertEquals("9", amounts(list).get("EUR"));
        type(list, "EUR", "45");
        assertEquals("50", amounts(list).get("USD"));

        // Server down: the error toast, and the cached rates still convert
        server.stop(0);
        // A new screen fetches again. With the server stopped, it must show the currency_error
        // toast, and 2 USD still becomes 1.8 EUR from the rates kept by the earlier fetch.
        RecyclerView offline = open().findViewById(R.id.list);
        String error = RuntimeEnvironment.getApplication().getString(R.string.currency_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        type(offline, "USD", "2");
        assertEquals("1.8", amounts(offline).get("EUR"));
    }

    @Test
    public void aCurrencyAddedInTheDialogIsKept() throws Exception {
        ScreenActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.list);
        // amounts keeps the list order, so this checks the order of the rows as well as which
        // currencies are present.
        assertEquals("[USD, EUR]", amounts(list).keySet().toString());

        activity.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper();
        CurrencyDialog dialog = dialog(activity);
        RecyclerView choices = dialog.getView().findViewById(R.id.list);

        // A currency already in the list is shown disabled and can't be picked
        ((EditText) dialog.getView().findViewById(R.id.search)).setText("usd");
        ShadowLooper.idleMainLooper();
        // After filtering by "usd", the match is at position 0. It is disabled, and clicking it
        // must leave the dialog open.
        View usd = choices.findViewHolderForAdapterPosition(0).itemView;
        assertFalse(usd.isEnabled());
        usd.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());

        ((EditText) dialog.getView().findViewById(R.id.search)).setText("gbp");
        ShadowLooper.idleMainLooper();
        // GBP, picked the same way, is added after the existing rows.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[USD, EUR, GBP]", amounts(list).keySet().toString());

        // Leaving the screen keeps the list; the next visit shows it, converted
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        RecyclerView again = open().findViewById(R.id.list);
        waitFor(() -> "0.76".equals(amounts(again).get("GBP")));
        assertEquals("[USD, EUR, GBP]", amounts(again).keySet().toString());
    }

    private static ScreenActivity open() {
        return StartApp.open(CategoryRegistry.getTool(4000, 4010));
    }

    /** The rows' currency codes and amounts, in list order. */
    private static Map<String, String> amounts(RecyclerView list) {
        // Idles first so that pending layout and text changes are visible. Only rows that have a
        // spinner count, and the code is the title of the selected DrawerItem.
        ShadowLooper.idleMainLooper();
        Map<String, String> amounts = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Spinner spinner = row.findViewById(R.id.spinner);
            if (spinner != null) {
                String code = ((DrawerItem) spinner.getSelectedItem()).getTitle();
                amounts.put(code, input(row).getText().toString());
            }
        }
        return amounts;
    }

    /**
     * Types into the first row whose spinner shows the code, and fails if no row does.
     */
    private static void type(RecyclerView list, String code, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Spinner spinner = list.getChildAt(i).findViewById(R.id.spinner);
            if (spinner != null && code.equals(((DrawerItem) spinner.getSelectedItem()).getTitle())) {
                EditText input = input(list.getChildAt(i));
                input.requestFocus();
                input.setText(text);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + code);
    }

    /** A row's amount field; its id follows the row's currency, so it is found by type. */
    private static EditText input(View row) {
        // Returns the row's first direct child that is an EditText; the row must be a ViewGroup.
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no amount field");
    }

    private static CurrencyDialog dialog(ScreenActivity activity) {
        // The add button shows the dialog through the activity's fragment manager, so it is
        // searched for there.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CurrencyDialog) {
                return (CurrencyDialog) fragment;
            }
        }
        throw new AssertionError("no currency dialog");
    }

    /** Runs the main thread until the fetch's result has arrived, or fails after 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 seconds of wall time. Each pass sleeps 20 ms so the fetch can
        // progress off the main thread, then idles the main looper so results posted to it reach
        // the views.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
