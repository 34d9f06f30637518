package libs.calculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import libs.calculator.core.CalculatorEngine;
import libs.calculator.core.ExpressionFormatter;
import libs.calculator.core.HistoryEntry;
import libs.calculator.core.Symbols;
import libs.calculator.floating.CalculatorPagerAdapter;
import libs.calculator.floating.HistoryAdapter;
import libs.calculator.ui.CalculatorCallbacks;
import libs.calculator.utils.ClipboardHelper;
import libs.calculator.views.PadPager;

/**
 * Runs one calculator for the fragment hosting it: binds the display and the keys of the layout
 * the fragment inflated, keeps what was keyed, evaluates it with CalculatorEngine and reports to
 * the fragment through its callback.
 * <p>
 * Embedded (the calculator page), "=" shows the result and adds it to the history. Otherwise (the
 * dialog), "=" hands the value to the host.
 * <p>
 * The setters run in the host's onCreate, before a view exists, so their values are kept until
 * onViewCreated.
 */
public class CalculatorController {
    private static final String KEY_EXPRESSION = "calculator_expression";
    private static final String KEY_PAGE = "calculator_page";

    private final Fragment host;
    private final CalculatorEngine engine;
    private final ExpressionFormatter formatter = new ExpressionFormatter();

    private CalculatorCallbacks.Callback callback;
    private boolean embedded;
    private String initialValue;

    /**
     * What was keyed, in the engine's notation.
     */
    private String expression = "";
    private boolean errorShown;

    private TextView expressionView;
    private TextView resultView;
    private TextView titleView;
    private PadPager pager;
    private CalculatorPagerAdapter padAdapter;
    private final List<Button> decimalPointKeys = new ArrayList<>();

    public CalculatorController(Fragment host) {
        this.host = host;
        this.engine = CalculatorEngine.getInstance(host.getContext());
    }

    public static Config.Builder configBuilder() {
        return new Config.Builder();
    }

    /**
     * A config has no options, so there is nothing to keep.
     */
    public void setConfig(Config config) {
    }

    public void setCallback(CalculatorCallbacks.Callback callback) {
        this.callback = callback;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * The text of the field the calculator opens for, written in the app's number format; null or
     * empty starts with an empty display.
     */
    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    /**
     * Shown above the display of the dialog layout; null or empty hides it.
     */
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds to layout_calculator, layout_calculator_dialog or layout_calculator_scientific. The
     * first two hold a PadPager with the history, basic and advanced pages; the scientific one
     * holds the basic and advanced keys side by side.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        expressionView = view.findViewById(R.id.calculator_expression);
        resultView = view.findViewById(R.id.calculator_result);
        titleView = view.findViewById(R.id.calculator_title);
        bindKeys(view);

        pager = view.findViewById(R.id.pad_pager);
        if (pager != null) {
            padAdapter = new CalculatorPagerAdapter(view.getContext(), keyListener, historyListener,
                    engine.getDisplaySettings(), engine);
            // All three pages stay alive, so the keys bound below are the ones shown.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(padAdapter);
            for (int i = 0; i < padAdapter.getCount(); i++) {
                bindKeys(padAdapter.getOrCreatePage(i));
            }
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    allowTouches(position);
                }
            });
            pager.setCurrentItem(PadPager.PAGE_BASIC, false);
            allowTouches(PadPager.PAGE_BASIC);
        }

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (initialValue != null) {
            double value = engine.parseNumber(initialValue);
            expression = Double.isNaN(value) ? "" : engine.formatResult(value);
        }
        updateDisplay();
    }

    public void onResume() {
        engine.addChangeListener(changeListener);
        if (padAdapter != null) {
            padAdapter.register();
        }
        // The number format may have changed while the calculator was not shown.
        updateDisplay();
    }

    public void onPause() {
        engine.removeChangeListener(changeListener);
        if (padAdapter != null) {
            padAdapter.unregister();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        saveState(outState);
    }

    public void onDestroyView() {
        expressionView = null;
        resultView = null;
        titleView = null;
        pager = null;
        padAdapter = null;
        decimalPointKeys.clear();
    }

    /**
     * Saves what was keyed and the key page shown.
     */
    public void saveState(Bundle state) {
        state.putString(KEY_EXPRESSION, expression);
        if (pager != null) {
            state.putInt(KEY_PAGE, pager.getCurrentItem());
        }
    }

    /**
     * Null means nothing was saved yet, and what is shown stays; an empty bundle gives an empty
     * calculator on the basic keys.
     */
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }
        expression = state.getString(KEY_EXPRESSION, "");
        errorShown = false;
        if (pager != null) {
            pager.setCurrentItem(state.getInt(KEY_PAGE, PadPager.PAGE_BASIC), false);
        }
        updateDisplay();
    }

    /**
     * Closes the advanced keys or the history and returns true; with the basic keys shown there is
     * nothing to close and it returns false. What was keyed is never touched.
     */
    public boolean onBackPressed() {
        if (pager != null && pager.isOpen()) {
            pager.close();
            return true;
        }
        return false;
    }

    /**
     * The host calls this on every touch, before the touch reaches a key. It only drops an error
     * shown by "=", so the display shows what was keyed again; it never clears the expression.
     */
    public void reset() {
        if (errorShown) {
            errorShown = false;
            updateDisplay();
        }
    }

    /**
     * The panel of advanced keys, or null when the layout shows them beside the basic keys.
     */
    public PadPager getAdvancedPanel() {
        return pager;
    }

    /**
     * Sets the key listener on every Button and ImageButton under the view. The pager is skipped:
     * its pages are bound one by one.
     */
    private void bindKeys(View view) {
        if (view instanceof ViewGroup) {
            if (!(view instanceof PadPager)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    bindKeys(((ViewGroup) view).getChildAt(i));
                }
            }
            return;
        }
        if (view instanceof Button || view instanceof ImageButton) {
            view.setOnClickListener(keyListener);
        }
        if (view.getId() == R.id.del) {
            view.setOnLongClickListener(clearListener);
        } else if (view.getId() == R.id.dec_point) {
            decimalPointKeys.add((Button) view);
        }
    }

    /**
     * Pages out of view keep taps from their keys, as the adapter made them; the page in view
     * takes them. The basic page always takes them.
     */
    private void allowTouches(int position) {
        padAdapter.applyTouchPrevention(padAdapter.getOrCreatePage(PadPager.PAGE_HISTORY),
                position == PadPager.PAGE_HISTORY);
        padAdapter.applyTouchPrevention(padAdapter.getOrCreatePage(PadPager.PAGE_ADVANCED),
                position == PadPager.PAGE_ADVANCED);
    }

    /**
     * DEL, "=" and the close control act by id; every other key carries in its tag what it adds
     * to the expression (a digit, an operator, "sin(", ...).
     */
    private final View.OnClickListener keyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The system's touch feedback setting still applies: apps may no longer ignore it
            // (FLAG_IGNORE_GLOBAL_SETTING is ignored from Android 13 on).
            if (engine.isVibrationEnabled()) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            int id = view.getId();
            if (id == R.id.del) {
                delete();
            } else if (id == R.id.equals) {
                calculate();
            } else if (id == R.id.calculator_close) {
                if (callback != null) {
                    callback.onClose();
                }
            } else if (view.getTag() != null) {
                expression += view.getTag();
                errorShown = false;
                updateDisplay();
            }
        }
    };

    private final View.OnLongClickListener clearListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            expression = "";
            errorShown = false;
            updateDisplay();
            if (callback != null) {
                callback.onCleared();
            }
            return true;
        }
    };

    private final HistoryAdapter.HistoryListener historyListener = new HistoryAdapter.HistoryListener() {
        @Override
        public void onEntryClick(HistoryEntry entry) {
            // Brings the calculation back: its expression is keyed again and its result shows.
            expression = entry.getExpression();
            errorShown = false;
            updateDisplay();
            if (pager != null) {
                pager.close();
            }
        }

        @Override
        public boolean onEntryLongClick(HistoryEntry entry) {
            ClipboardHelper.copyText(host.getActivity(),
                    formatter.format(engine.getDisplaySettings(), entry.getResult()));
            return true;
        }
    };

    private final CalculatorEngine.ChangeListener changeListener = new CalculatorEngine.ChangeListener() {
        @Override
        public void onChanged() {
            updateDisplay();
        }
    };

    /**
     * Removes the last key. A function key added its name with its parenthesis ("sin(", "√("), so
     * those go together.
     */
    private void delete() {
        if (!expression.isEmpty()) {
            int end = expression.length() - 1;
            if (expression.charAt(end) == '(') {
                while (end > 0 && isFunctionChar(expression.charAt(end - 1))) {
                    end--;
                }
            }
            expression = expression.substring(0, end);
        }
        errorShown = false;
        updateDisplay();
        if (callback != null) {
            callback.delete(expression.isEmpty());
        }
    }

    private static boolean isFunctionChar(char c) {
        // The constants e and π are letters too, but they are keys of their own.
        return (Character.isLetter(c) && c != 'e' && c != '\u03c0') || c == '\u221a';
    }

    /**
     * An expression that cannot be evaluated shows an error and is neither kept in the history
     * nor handed to the host.
     */
    private void calculate() {
        if (expression.isEmpty()) {
            return;
        }
        double value = engine.evaluate(expression);
        if (Double.isNaN(value)) {
            errorShown = true;
            updateDisplay();
        } else if (embedded) {
            String result = engine.formatResult(value);
            engine.addHistory(expression, result);
            expression = result;
            updateDisplay();
        } else if (callback != null) {
            callback.onResult(value);
        }
    }

    /**
     * Shows the expression and, below it, its value as far as it can be evaluated yet (or the
     * error of "="), in the app's number format. Does nothing while no view is bound.
     */
    private void updateDisplay() {
        if (expressionView == null) {
            return;
        }
        expressionView.setText(toDisplay(expression));
        if (errorShown) {
            resultView.setText(R.string.calculator_error);
        } else {
            double value = expression.isEmpty() ? Double.NaN : engine.evaluate(expression);
            resultView.setText(Double.isNaN(value) ? "" : toDisplay(engine.formatResult(value)));
        }
        for (Button key : decimalPointKeys) {
            key.setText(String.valueOf(Symbols.decimalPoint));
        }
    }

    private CharSequence toDisplay(String text) {
        return Html.fromHtml(formatter.toHtml(formatter.format(engine.getDisplaySettings(), text)));
    }

    /**
     * Options of a calculator. Only the default config is used, and it has none.
     */
    public static class Config {

        public static class Builder {
            public Config build() {
                return new Config();
            }
        }
    }
}
