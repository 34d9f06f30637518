/*
 * Base for calculator screens. It resolves the Tool named by the "category_id" and "screen_id"
 * arguments, builds a NumberFormatter from settings, wires editable inputs and read-only result
 * fields, and owns the Clear menu item. Inputs either take keyboard typing, with decimal
 * separators normalized, or open CalculatorDialog on tap. A dialog result returns through
 * onActivityResult to onValueSelected, which by default writes the formatted number into the field
 * with that id. Each text change in a set-up input reaches the subclass's onInputChanged. The
 * formatter exists only from onViewCreated on, and inputs are set up in onActivityCreated, which
 * runs later.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.category.CategoryRegistry;
import com.lorrerio.mathsolver.calculatorallinone.category.model.Tool;
import com.lorrerio.mathsolver.calculatorallinone.internal.input.ValueInputFilter;
import com.lorrerio.mathsolver.calculatorallinone.internal.math.NumberFormatter;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;

import libs.calculator.fragments.CalculatorDialog;
import libs.calculator.utils.ClipboardHelper;
import libs.common.debug.Preconditions;
import libs.common.utils.DeviceUtils;

public abstract class ScreenFragment<Result> extends ResultFragment<Result> {

    /**
     * Stays null until onCreate. getScreen checks it is not null before returning it.
     */
    private Tool screen;
    private NumberFormatter numberFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If an argument is absent, getInt yields 0 for that id.
        Bundle arguments = getArgumentsOrEmpty();
        screen = CategoryRegistry.getTool(arguments.getInt("category_id"),
            arguments.getInt("screen_id"));

        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt each time the view is created, so number-format settings are read again when the
        // screen is recreated.
        numberFormatter = new NumberFormatter(AppSettings.AppPrefs.getNumberFormat(), AppSettings.AppPrefs.getDecimalPlaces());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the formatter exists by the time the watchers parse or
        // format text.
        setupInputs(getInputs());
        setupReadOnlyInputs(getResultInputs());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ACTIVITY_INPUT_KEY && resultCode == Activity.RESULT_OK) {
            // The field id and the number are read from the result extras. An absent extra gives
            // 0.
            onValueSelected(data.getIntExtra("dialog_id", 0),
                data.getDoubleExtra("dialog_result", 0));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_screen_fragment, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides Clear while every input is empty. invalidateMenu makes this check run again.
        menu.findItem(R.id.clear).setVisible(!isInputEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.clear) {
            return super.onOptionsItemSelected(item);
        }

        confirmClear();
        return true;
    }

    /**
     * A detached fragment has no activity, so there is nothing to refresh.
     */
    protected void invalidateMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    protected Tool getScreen() {
        Preconditions.checkNotNull(screen);
        return screen;
    }

    protected NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    protected abstract EditText[] getResultInputs();
    protected abstract EditText[] getInputs();

    protected abstract void onInputChanged(EditText input);

    protected boolean shouldBoldOnFocus() {
        return true;
    }

    protected String formatNumber(double number) {
        return numberFormatter.format(number);
    }

    /**
     * Empty or absent text is parsed as "". The result is whatever the formatter returns for that
     * with NaN as the fallback.
     */
    protected double getValue(EditText inputField) {
        return parseValue(!TextUtils.isEmpty(inputField.getText()) ? inputField.getText().toString() : "");
    }

    protected double parseValue(String value) {
        return parseValueOr(value, Double.NaN);
    }

    /**
     * parseValue passes NaN as the fallback, so callers can test for unparseable text with
     * Double.isNaN.
     */
    protected double parseValueOr(String value, double defValue) {
        return numberFormatter.parse(value, defValue);
    }

    protected void setupInputs(EditText[] inputs) {
        for (EditText input : inputs) {
            setupInput(input);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    protected void setupInput(EditText input) {
        // One watcher handles both focus styling and change notification for this field.
        FocusStyleWatcher watcher = new FocusStyleWatcher(input);
        input.setOnFocusChangeListener(watcher);
        input.addTextChangedListener(watcher);

        // The field is typed into when keyboard input is on, or when the subclass excludes this
        // field from the calculator.
        if (AppSettings.AppPrefs.isKeyboardInput() || !allowsCalculator(input.getId())) {
            DecimalSeparatorWatcher separatorWatcher = new DecimalSeparatorWatcher(input);
            // The separator text watcher is optional, but the touch listener is always set. Its
            // focus request on touch is what lets the watcher's focus check pass.
            if (needsSeparatorCheck(input.getId())) {
                input.addTextChangedListener(separatorWatcher);
            }
            input.setOnTouchListener(separatorWatcher);
        } else {
            // In calculator mode the field cannot be typed into: a tap opens the dialog and a long
            // press copies the text.
            CalculatorOpenListener listener = new CalculatorOpenListener(input);
            input.setOnTouchListener(listener);
            input.setOnClickListener(listener);
            input.setOnLongClickListener(listener);

            input.setTextIsSelectable(true);
            input.setCursorVisible(false);
            input.setKeyListener(null);
        }

        // Added on top of the existing type flags, so the number class and the decimal and signed
        // flags are kept.
        input.setInputType(input.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // A decimal number field's own key listener takes only its locale's separator, so the
        // other would be dropped before DecimalSeparatorWatcher swaps it. With keyboard entry both
        // are let through; the raw input type keeps the number keyboard.
        int inputType = input.getInputType();
        if ((AppSettings.AppPrefs.isKeyboardInput() || !allowsCalculator(input.getId()))
            && (inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_NUMBER_FLAG_DECIMAL))
            == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            // For example, a signed decimal field accepts "0123456789.,-", while an unsigned one
            // has no '-'.
            boolean signed = (inputType & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0;
            input.setKeyListener(DigitsKeyListener.getInstance(signed ? "0123456789.,-" : "0123456789.,"));
            input.setRawInputType(inputType);
        }
    }

    protected void setupReadOnlyInputs(EditText[] inputs) {
        for (EditText input : inputs) {
            setupReadOnlyInput(input);
        }
    }

    /**
     * A result field cannot be focused or edited. A long press copies its text when the field is
     * not empty.
     */
    protected void setupReadOnlyInput(final EditText input) {
        input.setOnLongClickListener(new CopyTextListener(input));
        input.setTextIsSelectable(false);
        input.setCursorVisible(false);
        input.setKeyListener(null);
        input.setFocusable(false);
        input.setFocusableInTouchMode(false);
    }

    /**
     * Override to return false for a field that should stay typed even when calculator mode is on.
     */
    protected boolean allowsCalculator(int inputId) {
        return true;
    }

    protected boolean needsSeparatorCheck(int inputId) {
        return true;
    }

    /**
     * setFilters replaces every filter already on the field, including any set in the layout.
     */
    protected void setInputFilter(EditText input, String filter) {
        input.setFilters(new InputFilter[]{new ValueInputFilter(filter)});
    }

    /**
     * The dialog title is the field's tag if that tag is a String or a SpannedString, and empty
     * otherwise. The field's current text becomes the dialog's initial value.
     */
    protected void openCalculator(EditText input) {
        CharSequence title = input.getTag() instanceof SpannedString ||
            input.getTag() instanceof String ? (CharSequence) input.getTag() : "";
        String defaultValue = input.getText() != null ? input.getText().toString() : "";
        showCalculatorDialog(input.getId(), title, defaultValue);
    }

    /**
     * Targets this fragment with ACTIVITY_INPUT_KEY, the code onActivityResult checks for. The id
     * travels with the dialog so the result can be routed back to the right field.
     */
    protected void showCalculatorDialog(int id, CharSequence title, String defaultValue) {
        new CalculatorDialog.Builder()
            .setDialogId(id)
            .setTitle(title)
            .setInitialValue(defaultValue)
            .setTargetFragment(this)
            .setTargetRequestCode(ACTIVITY_INPUT_KEY)
            .show(getFragmentManager());
    }

    /**
     * Subclasses override this to do something other than overwrite a field, for example to append
     * a value.
     */
    protected void onValueSelected(int id, double value) {
        setValueAt(id, value);
    }

    /**
     * A screen with no inputs counts as empty.
     */
    protected boolean isInputEmpty() {
        EditText[] inputs = getInputs();

        for (EditText input : inputs) {
            if (!TextUtils.isEmpty(input.getText())) {
                return false;
            }
        }

        return true;
    }

    protected void clearInputs() {
        for (EditText input : getInputs()) {
            // Already-empty fields are skipped, so they do not fire another text change and call
            // onInputChanged again.
            if (!TextUtils.isEmpty(input.getText())) {
                input.setText(null);
            }
        }
    }

    private void confirmClear() {
        new AlertDialog.Builder(getActivity())
            .setMessage(R.string.alert_clear)
            .setNegativeButton(R.string.menu_no, null)
            .setPositiveButton(R.string.menu_clear, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button clears. The menu is then refreshed so Clear
                    // disappears, and the keyboard is hidden.
                    clearInputs();
                    invalidateMenu();
                    DeviceUtils.Keyboard.hide(getActivity());
                }
            })
            .show();
    }

    /**
     * Does nothing when the view is gone or no view with that id exists in this fragment.
     */
    private void setValueAt(int id, double value) {
        if (getView() != null) {
            EditText input = getView().findViewById(id);
            if (input != null) {
                input.setText(formatNumber(value));
            }
        }
    }

    /**
     * Shared empty array for screens that have no text inputs.
     */
    protected static final EditText[] NO_INPUTS = new EditText[0];

    // Request code of the calculator dialog result
    private static final int ACTIVITY_INPUT_KEY = 10004;

    protected class FocusStyleWatcher implements View.OnFocusChangeListener, TextWatcher {

        private EditText input;

        public FocusStyleWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Fires for every change, including programmatic setText, so onInputChanged must cope
            // with being called often.
            onInputChanged(input);

            // Only a focused field refreshes the menu here. Text set into an unfocused field does
            // not refresh it through this path.
            if (input.isFocused()) {
                invalidateMenu();
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Subclasses can turn off the bold-on-focus styling by overriding shouldBoldOnFocus.
            if (shouldBoldOnFocus()) {
                input.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    private class CopyTextListener implements View.OnLongClickListener {

        private EditText input;

        public CopyTextListener(EditText input) {
            this.input = input;
        }

        @Override
        public boolean onLongClick(View view) {
            if (!TextUtils.isEmpty(input.getText())) {
                ClipboardHelper.copyText(getActivity(), input.getText().toString());
                return true;
            }

            // Returning false on an empty field leaves the long press unconsumed.
            return false;
        }
    }

    protected class DecimalSeparatorWatcher implements TextWatcher, View.OnTouchListener {

        private EditText input;

        public DecimalSeparatorWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Unfocused fields are skipped, so formatted text set by code is left unchanged.
            if (!input.hasFocus()) {
                return;
            }

            // Replace a typed '.' or ',' with the formatter's decimal separator
            if (!TextUtils.isEmpty(editable)) {
                // Only the last character is checked, so this catches a separator typed at the end
                // of the text. For example, with ',' as the formatter separator, typing "3."
                // becomes "3,".
                char lastChar = editable.charAt(editable.length() - 1);
                if (",.".contains(String.valueOf(lastChar))) {
                    char correctChar = numberFormatter.getDecimalSeparator();
                    if (lastChar != correctChar) {
                        String text = String.valueOf(editable);
                        text = text.substring(0, text.length() - 1) + correctChar;

                        // setText runs this watcher again. The last character now matches, so
                        // there is no further change.
                        input.setText(text);
                        // setText moves the caret, so it is put back at the end.
                        input.setSelection(text.length());
                    }
                }
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Focus is requested on touch down so that afterTextChanged's focus check passes.
            // Returning false lets the normal touch handling continue.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.requestFocus();
            }
            return false;
        }
    }

    private class CalculatorOpenListener implements View.OnTouchListener,
        View.OnClickListener,
        View.OnLongClickListener {

        private EditText input;

        public CalculatorOpenListener(EditText input) {
            this.input = input;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Focusing on touch up applies the bold focus style before the click opens the dialog.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.requestFocus();
            }
            return false;
        }

        @Override
        public void onClick(View view) {
            openCalculator(input);
        }

        @Override
        public boolean onLongClick(View view) {
            if (!TextUtils.isEmpty(input.getText())) {
                ClipboardHelper.copyText(getActivity(), input.getText().toString());
                return true;
            }

            return false;
        }
    }
}
