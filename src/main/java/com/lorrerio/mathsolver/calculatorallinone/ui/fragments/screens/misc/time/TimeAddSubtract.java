/*
 * Adds or subtracts an hours-and-minutes offset to a clock time and shows the resulting clock
 * time. Any change to the start spinner, the mode spinner or an input calls updateResult. It reads
 * every field on the calling thread and converts the start hour to 24-hour form with adjustHour.
 * It then hands a DateTime computation to runInBackground, and the result arrives in onResult,
 * which writes the end spinner and end fields. clearInputs and isInputEmpty share one default
 * state: 12:00 at spinner position 0 with both offsets empty.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.time;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import libs.common.ui.selection.SelectionListener;

import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class TimeAddSubtract extends ScreenFragment<DateTime> {

    private Spinner startTimeSpinner;
    private EditText startHourField;
    private EditText startMinuteField;

    private EditText offsetHoursField;
    private EditText offsetMinutesField;
    private Spinner offsetModeSpinner;

    /**
     * The end spinner and end fields are output only; onResult is the sole writer of their values.
     */
    private Spinner endTimeSpinner;
    private EditText endHourField;
    private EditText endMinuteField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_misc_time_add_subtract, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startTimeSpinner = view.findViewById(R.id.startTime);
        startHourField = view.findViewById(R.id.startHour);
        startMinuteField = view.findViewById(R.id.startMinute);

        offsetHoursField = view.findViewById(R.id.offsetHours);
        offsetMinutesField = view.findViewById(R.id.offsetMinutes);
        offsetModeSpinner = view.findViewById(R.id.offsetMode);

        endTimeSpinner = view.findViewById(R.id.endTime);
        endHourField = view.findViewById(R.id.endHour);
        endMinuteField = view.findViewById(R.id.endMinute);

        // Only the start hour and minute get the digits-only filter; the offset fields are left
        // without it.
        setInputFilter(this.startHourField, "0123456789");
        setInputFilter(this.startMinuteField, "0123456789");

        setupListeners();
        // clearInputs runs after every view above is bound, because it writes to the start spinner
        // and fields.
        clearInputs();
    }

    private void setupListeners() {
        startTimeSpinner.setOnItemSelectedListener(
                new SelectionListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        updateResult();
                        // The spinner position is part of isInputEmpty, so the menu is invalidated
                        // on top of recomputing the result.
                        invalidateMenu();
                    }
                }
        );

        // The end time spinner only displays the result and cannot be changed by the user
        endTimeSpinner.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch, so the dropdown never opens and
                        // only setSelection in onResult moves this spinner.
                        return true;
                    }
                }
        );


        List<String> modeList = new LinkedList<>();
        modeList.add(getString(R.string.common_add));
        modeList.add(getString(R.string.common_subtract));

        ArrayAdapter<String> modeListAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, modeList);
        modeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        offsetModeSpinner.setOnItemSelectedListener(
                new SelectionListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        updateResult();
                    }
                }
        );

        // The adapter is attached after the listener, so a selection event the spinner raises for
        // its first item finds updateResult already wired.
        offsetModeSpinner.setAdapter(modeListAdapter);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] {
                startHourField, startMinuteField, offsetHoursField, offsetMinutesField
        };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[] { endHourField, endMinuteField };
    }

    @Override
    protected boolean isInputEmpty() {
        // This must match the values written by clearInputs; the "00" minute parses to 0.
        return startTimeSpinner.getSelectedItemPosition() == 0
                && getValue(startHourField) == 12
                && getValue(startMinuteField) == 0
                && TextUtils.isEmpty(offsetHoursField.getText())
                && TextUtils.isEmpty(offsetMinutesField.getText());
    }

    @Override
    protected void clearInputs() {
        startTimeSpinner.setSelection(0);
        startHourField.setText("12");
        startMinuteField.setText("00");

        offsetHoursField.setText("");
        offsetMinutesField.setText("");
    }

    @Override
    protected void onValueSelected(int fieldId, double val) {
        if (!Double.isNaN(val)) {
            switch (fieldId) {
                case R.id.startHour:
                    // Values are floored, made positive and clamped to 0-23. For example, 25.7
                    // becomes 25 and then 23, and -3.2 floors to -4 and becomes 4. NaN skips the
                    // switch and reaches the base class unchanged.
                    val = Math.max(0, Math.min(23, Math.abs(Math.floor(val))));
                    break;
                case R.id.startMinute:
                    // Minutes use the same steps with an upper bound of 59.
                    val = Math.max(0, Math.min(59, Math.abs(Math.floor(val))));
                    break;
            }
        }

        super.onValueSelected(fieldId, val);
    }

    @Override
    protected void onInputChanged(EditText editText) {
        updateResult();
    }

    @Override
    protected void onResult(DateTime result) {
        if (result != null) {
            int hour = result.getHourOfDay();
            int minute = result.getMinuteOfHour();

            switch (this.startTimeSpinner.getSelectedItemPosition()) {
                case 0:
                case 1:
                    // The 24-hour result is folded back into 12-hour form. Hour 0 selects position
                    // 0 and shows 12, hour 13 selects position 1 and shows 1, and hour 12 selects
                    // position 1 and stays 12.
                    endTimeSpinner.setSelection(hour < 12 ? 0 : 1);

                    if (hour == 0) {
                        hour = 12;
                    } else if (hour > 12) {
                        hour -= 12;
                    }

                    break;
                case 2:
                    // Position 2 leaves the hour in 24-hour form, so no folding is done.
                    endTimeSpinner.setSelection(2);
                    break;
            }

            // Single digits get a leading zero, so 7 is shown as "07".
            endHourField.setText(hour < 10 ? "0" + formatNumber(hour) : formatNumber(hour));
            endMinuteField.setText(minute < 10 ? "0" + formatNumber(minute) : formatNumber(minute));
        } else {
            // Without a result, the end side mirrors the start spinner and fields as they are.
            endTimeSpinner.setSelection(startTimeSpinner.getSelectedItemPosition());
            endHourField.setText(startHourField.getText());
            endMinuteField.setText(startMinuteField.getText());
        }
    }

    private void updateResult() {
        // Every input is read here into finals, because the provider below runs off the UI thread
        // and touches no views.
        final int startHour = adjustHour(startHourField, startTimeSpinner);
        final int startMinute = (int) getValue(startMinuteField);

        final int offsetHours = (int) getValue(offsetHoursField);
        final int offsetMinutes = (int) getValue(offsetMinutesField);

        // Mode positions follow the list order built in setupListeners: 0 adds and 1 subtracts.
        final int mode = offsetModeSpinner.getSelectedItemPosition();

        runInBackground(
                new ResultFragment.ResultProvider() {
                    @Override
                    public Object provide() {
                        // The date is a fixed anchor, and onResult reads only the hour and minute,
                        // so crossing midnight wraps. For example, 23:30 plus 1:00 lands on 00:30
                        // of the next day and is shown as 12:30 at position 0.
                        DateTime timePoint = new DateTime(0, 1, 1, startHour, startMinute);

                        switch (mode) {
                            case 0:
                                timePoint = timePoint.plusHours(offsetHours).plusMinutes(offsetMinutes);
                                break;
                            case 1:
                                timePoint = timePoint.minusHours(offsetHours).minusMinutes(offsetMinutes);
                                break;
                        }

                        return timePoint;
                    }
                }
        );
    }

    // Converts the entered hour to a 24-hour value using the AM/PM selection; position 2 keeps it as entered
    private int adjustHour(EditText hourField, Spinner timeSpinner) {
        // Examples at position 0: 9 stays 9 and 12 becomes 0. Examples at position 1: 3 becomes 15
        // and 12 stays 12. Any other position returns the parsed value untouched.
        int h = (int) getValue(hourField);

        switch (timeSpinner.getSelectedItemPosition()) {
            case 0:
                if (h < 12) {
                    // already a morning hour
                } else if (h == 12) {
                    h = 0;
                } else {
                    h = 24;
                }

                break;
            case 1:
                if (h != 12) {
                    h += 12;
                }

                break;
        }

        return h;
    }
}
