/*
 * Collects a list of numbers in one text field, with values joined by a separator, and hands the
 * parsed list to subclasses through onValuesChanged. With keyboard input the user types values
 * separated by spaces. Otherwise the field is read-only: values are added one at a time through
 * the calculator dialog, and the clear button removes the last value on tap and all of them on
 * long press. Every text change reaches onInputChanged, which updates the clear button and the
 * menu, then re-parses the whole text. A subclass must call bindViews with its view after onCreate
 * has set the separator.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class ChainedValueInputScreen extends SolutionScreenFragment
    implements View.OnClickListener, View.OnLongClickListener {

    private TextView labelView;
    private EditText inputField;
    private Button clearButton;
    private Button addButton;

    /**
     * Is " " with keyboard input and "; " otherwise. It is used to join, split and trim values and
     * to build the hint. split reads it as a regex, which works because neither value has special
     * characters.
     */
    private String separator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chosen once per fragment, so changing the setting later does not affect a screen that
        // already exists.
        separator = AppSettings.AppPrefs.isKeyboardInput() ? " " : "; ";
    }

    /**
     * The four id getters can be overridden by layouts that use other ids for the same views.
     */
    protected int getLabelId() {
        return R.id.inputLabel;
    }

    protected int getInputId() {
        return R.id.inputField;
    }

    protected int getClearButtonId() {
        return R.id.clearBtn;
    }

    protected int getAddButtonId() {
        return R.id.addBtn;
    }

    protected void bindViews(View view) {
        labelView = view.findViewById(getLabelId());
        inputField = view.findViewById(getInputId());
        clearButton = view.findViewById(getClearButtonId());
        addButton = view.findViewById(getAddButtonId());

        // Registered only as a text watcher, not a focus listener, so each edit reaches
        // onInputChanged but the field is never bolded on focus.
        inputField.addTextChangedListener(new FocusStyleWatcher(inputField));
        inputField.setHint(buildHint(getExampleValues()));

        if (!AppSettings.AppPrefs.isKeyboardInput()) {
            labelView.setVisibility(View.GONE);
            inputField.setTextIsSelectable(true);
            inputField.setCursorVisible(false);
            // With no key listener the text changes only through setText, from onValueSelected,
            // removeLastValue or clearInputs.
            inputField.setKeyListener(null);

            inputField.setOnClickListener(this);
            clearButton.setOnClickListener(this);
            clearButton.setOnLongClickListener(this);
            addButton.setOnClickListener(this);
        } else {
            labelView.setText(getString(R.string.label_space_separator));

            // Swaps a typed '.' or ',' for the formatter's decimal separator. The space separator
            // is left alone.
            inputField.addTextChangedListener(new DecimalSeparatorWatcher(inputField));
            clearButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected EditText[] getInputs() {
        // Returning no inputs makes the base setupInputs do nothing, because bindViews wires the
        // field itself. For the same reason isInputEmpty and clearInputs are overridden here,
        // since the base versions loop over getInputs.
        return NO_INPUTS;
    }

    @Override
    protected boolean isInputEmpty() {
        return TextUtils.isEmpty(inputField.getText());
    }

    @Override
    protected void clearInputs() {
        inputField.setText("");
    }

    @Override
    public void onClick(View sender) {
        // Any other sender, either the field or the add button, opens the calculator. Its result
        // comes back through onValueSelected below, which appends to the text instead of replacing
        // it.
        if (sender.getId() != R.id.clearBtn) {
            showCalculatorDialog(inputField.getId(), getString(R.string.common_add_value), null);
        } else {
            removeLastValue();
        }
    }

    @Override
    public boolean onLongClick(View sender) {
        if (sender.getId() != R.id.clearBtn) {
            return false;
        }

        clearInputs();
        return true;
    }

    @Override
    protected void onValueSelected(int id, double value) {
        // A NaN result adds nothing, so no unparseable piece enters the text.
        if (Double.isNaN(value)) {
            return;
        }

        String text = inputField.getText().toString();
        // For example, "1; 2" plus 3 gives "1; 2; 3". An empty field gets "3" with no leading
        // separator.
        inputField.setText(text + (TextUtils.isEmpty(text) ? "" : separator) + formatNumber(value));
    }

    @Override
    protected void onInputChanged(EditText input) {
        // The clear button is dimmed to half opacity and disabled while the field is empty.
        boolean hasText = !TextUtils.isEmpty(inputField.getText());
        clearButton.setEnabled(hasText);
        clearButton.setAlpha(hasText ? 1f : 0.5f);

        invalidateMenu();
        updateValues();
    }

    /**
     * Cuts the text at the last separator: "1; 2; 3" becomes "1; 2", and a single "5" becomes
     * empty.
     */
    private void removeLastValue() {
        String text = inputField.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int index = text.lastIndexOf(separator);
        if (index != -1) {
            inputField.setText(text.substring(0, index));
        } else {
            inputField.setText("");
        }
    }

    private void updateValues() {
        String text = inputField.getText().toString();
        // Empty text gives an empty list, not [""], which would parse to NaN. A piece that cannot
        // be parsed becomes NaN. Typed "1  2" (two spaces) splits into "1", "" and "2", so the
        // middle value is NaN. A trailing separator adds nothing, because split drops trailing
        // empty strings.
        String[] values = TextUtils.isEmpty(text) ? new String[0] : text.split(separator);

        List<Double> parsedValues = new ArrayList<>();
        for (String value : values) {
            parsedValues.add(parseValue(value));
        }

        onValuesChanged(parsedValues);
    }

    protected abstract String[] getExampleValues();

    /**
     * Receives the full re-parsed list on every text change, possibly empty or containing NaN.
     */
    protected abstract void onValuesChanged(List<Double> values);

    /**
     * For {"1", "2", "3"} with "; " this gives the example label, ": ", then "1; 2; 3". There is
     * no separator after the last item.
     */
    private String buildHint(String[] items) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.common_example)).append(": ");
        for (int i = 0; i < items.length; i++) {
            sb.append(items[i]);
            if (i < items.length - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
