package libs.calculator.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.internal.math.NumberFormatter;
import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import net.objecthunter.exp4j.ExpressionBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The calculator's model, one per process: evaluates what was keyed with exp4j, keeps the history
 * and the display settings, and tells its listeners when either changes.
 * <p>
 * Expressions are kept in the calculator's own notation: '.' as decimal point, no grouping, and
 * the symbols the keys show (×, ÷, U+2212 −, √, π, e, ^, sin(, ln(, log(, ...).
 */
public class CalculatorEngine {
    private static final String KEY_HISTORY = "history";

    private static CalculatorEngine instance;

    private final SharedPreferences storage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One list for the whole process: HistoryAdapter keeps this reference, so it is only ever
     * changed in place. New entries go at the end.
     */
    private final List<HistoryEntry> history = new ArrayList<>();
    private final List<ChangeListener> listeners = new ArrayList<>();
    private final DisplaySettings displaySettings = new DisplaySettings();

    private NumberFormatter resultFormatter;
    private boolean memory;
    private boolean vibration;

    public static synchronized CalculatorEngine getInstance(Context context) {
        if (instance == null) {
            instance = new CalculatorEngine(context.getApplicationContext());
        }
        return instance;
    }

    private CalculatorEngine(Context context) {
        storage = context.getSharedPreferences("calculator", Context.MODE_PRIVATE);
        readSettings();
        loadHistory();
    }

    public List<HistoryEntry> getHistory() {
        return history;
    }

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    /**
     * The digit_vibration setting: keys give haptic feedback when pressed.
     */
    public boolean isVibrationEnabled() {
        return vibration;
    }

    /**
     * Re-reads the calculator settings (number format, decimal places, calculator memory, digit
     * vibration) and redraws every calculator that listens.
     */
    public void refresh() {
        // The settings screens may call this from a background task; the history list and the
        // listeners belong to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        readSettings();
        // Memory switched on stores the history kept so far; switched off, drops the stored one.
        saveHistory();
        notifyChanged();
    }

    private void readSettings() {
        NumberFormat numberFormat = AppSettings.AppPrefs.getNumberFormat();
        int decimalPlaces = AppSettings.AppPrefs.getDecimalPlaces();

        displaySettings.update(numberFormat.getDecimalSeparator(), numberFormat.getGroupingSeparator());
        Symbols.decimalPoint = numberFormat.getDecimalSeparator();

        // Results are written in the calculator's own notation and rounded to the app's decimal
        // places; DisplaySettings puts in the chosen separators when they are shown.
        resultFormatter = new NumberFormatter(numberFormat, decimalPlaces);
        resultFormatter.configure('.', '\0', decimalPlaces);

        memory = AppSettings.AppPrefs.isCalculatorMemory();
        vibration = AppSettings.AppPrefs.isDigitVibration();
    }

    /**
     * Evaluates an expression in the calculator's notation. Parentheses left open at the end are
     * closed, so "2×(3+4" is 14.
     *
     * @return the value, or NaN when the expression is malformed, divides by zero or has no
     * finite value
     */
    public double evaluate(String expression) {
        // "log(" must become "log10(" before "ln(" becomes exp4j's natural "log(".
        String prepared = expression.replace('\u00d7', '*').replace('\u00f7', '/').replace('\u2212', '-')
                .replace("\u221a", "sqrt").replace("\u03c0", "pi")
                .replace("log(", "log10(").replace("ln(", "log(");

        StringBuilder closed = new StringBuilder(prepared);
        int open = 0;
        for (int i = 0; i < prepared.length(); i++) {
            if (prepared.charAt(i) == '(') {
                open++;
            } else if (prepared.charAt(i) == ')') {
                open--;
            }
        }
        for (; open > 0; open--) {
            closed.append(')');
        }

        try {
            double value = new ExpressionBuilder(closed.toString()).build().evaluate();
            return Double.isInfinite(value) ? Double.NaN : value;
        } catch (RuntimeException e) {
            // exp4j throws IllegalArgumentException for malformed input ("5÷", "") and
            // ArithmeticException for a division by zero.
            return Double.NaN;
        }
    }

    /**
     * Writes a result in the calculator's notation, rounded to the app's decimal places. An
     * exponent is written with a lowercase "e", which is what HistoryAdapter looks for.
     */
    public String formatResult(double value) {
        return resultFormatter.format(value).replace('E', 'e');
    }

    /**
     * Reads a number the app wrote in its number format, such as a tool field's text.
     *
     * @return the number, or NaN for empty or unreadable text
     */
    public double parseNumber(String text) {
        return new NumberFormatter(AppSettings.AppPrefs.getNumberFormat(), AppSettings.AppPrefs.getDecimalPlaces())
                .parse(text, Double.NaN);
    }

    public void addHistory(String expression, String result) {
        history.add(new HistoryEntry(expression, result));
        saveHistory();
        notifyChanged();
    }

    public void clearHistory() {
        history.clear();
        saveHistory();
        notifyChanged();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged() {
        // A copy, so a listener may unregister while being told.
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }

    /**
     * With calculator memory on, the history is kept between runs of the app.
     */
    private void saveHistory() {
        if (!memory) {
            storage.edit().remove(KEY_HISTORY).apply();
            return;
        }
        JSONArray entries = new JSONArray();
        try {
            for (HistoryEntry entry : history) {
                entries.put(new JSONObject()
                        .put("expression", entry.getExpression())
                        .put("result", entry.getResult()));
            }
        } catch (JSONException e) {
            // Only thrown for non-finite numbers, and only strings are put.
        }
        storage.edit().putString(KEY_HISTORY, entries.toString()).apply();
    }

    private void loadHistory() {
        String stored = memory ? storage.getString(KEY_HISTORY, null) : null;
        if (stored == null) {
            return;
        }
        try {
            JSONArray entries = new JSONArray(stored);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                history.add(new HistoryEntry(entry.getString("expression"), entry.getString("result")));
            }
        } catch (JSONException e) {
            // A stored history that cannot be read is dropped.
            history.clear();
        }
    }

    /**
     * Told on the main thread whenever the history or the display settings change.
     */
    public interface ChangeListener {
        void onChanged();
    }
}
