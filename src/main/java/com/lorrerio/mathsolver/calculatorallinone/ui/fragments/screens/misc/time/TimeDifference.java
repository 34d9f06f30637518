/*
 * Computes the span from a start clock time to an end clock time, and can show it as separate
 * hours and minutes or as two totals. Both time spinners, the combined spinner and every input
 * call updateResult. It converts both hours to 24-hour form with adjustHour, captures all values
 * in finals, and builds a Joda Period in runInBackground. onResult then formats that Period into
 * the two result fields. clearInputs and isInputEmpty agree on a default of 12:00 at position 0
 * for both times.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.time;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import org.joda.time.Period;

public class TimeDifference extends ScreenFragment<Period> {

    private Spinner startTimeSpinner;
    private EditText startHourField;
    private EditText startMinuteField;

    private Spinner endTimeSpinner;
    private EditText endHourField;
    private EditText endMinuteField;

    /**
     * These two fields and the combined spinner only display output; onResult is the only code
     * that sets the fields.
     */
    private EditText resultHoursField;
    private EditText resultMinutesField;
    private Spinner resultCombinedSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_misc_time_difference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.startTimeSpinner = view.findViewById(R.id.startTime);
        this.startHourField = view.findViewById(R.id.startHour);
        this.startMinuteField = view.findViewById(R.id.startMinute);

        this.endTimeSpinner = view.findViewById(R.id.endTime);
        this.endHourField = view.findViewById(R.id.endHour);
        this.endMinuteField = view.findViewById(R.id.endMinute);

        this.resultHoursField = view.findViewById(R.id.resultHours);
        this.resultMinutesField = view.findViewById(R.id.resultMinutes);
        this.resultCombinedSpinner = view.findViewById(R.id.resultCombined);

        // All four time fields get the same digits-only filter.
        setInputFilter(startHourField, "0123456789");
        setInputFilter(startMinuteField, "0123456789");
        setInputFilter(endHourField, "0123456789");
        setInputFilter(endMinuteField, "0123456789");

        setupListeners();
        clearInputs();
    }

    private void setupListeners() {
        // One listener instance serves both time spinners, since either change needs the same
        // recomputation and menu refresh.
        SelectionListener spinnerListener = new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResult();
                invalidateMenu();
            }
        };

        startTimeSpinner.setOnItemSelectedListener(spinnerListener);
        endTimeSpinner.setOnItemSelectedListener(spinnerListener);

        // The onResult check depends on this order: position 0 keeps hours and minutes as
        // separate parts, and any later position shows totals.
        List<String> yesNoList = new LinkedList<>();
        yesNoList.add(getString(R.string.common_yes));
        yesNoList.add(getString(R.string.common_no));

        ArrayAdapter<String> yesNoListAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, yesNoList);
        yesNoListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        resultCombinedSpinner.setOnItemSelectedListener(
                new SelectionListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        updateResult();
                    }
                }
        );

        resultCombinedSpinner.setAdapter(yesNoListAdapter);
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[] { startHourField, startMinuteField, endHourField, endMinuteField };
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[] { resultHoursField, resultMinutesField };
    }

    @Override
    protected boolean isInputEmpty() {
        // This must match the values written by clearInputs.
        return startTimeSpinner.getSelectedItemPosition() == 0
                && endTimeSpinner.getSelectedItemPosition() == 0
                && getValue(startHourField) == 12
                && getValue(endHourField) == 12
                && getValue(startMinuteField) == 0
                && getValue(endMinuteField) == 0;
    }

    @Override
    protected void clearInputs() {
        startTimeSpinner.setSelection(0);
        startHourField.setText("12");
        startMinuteField.setText("00");

        endTimeSpinner.setSelection(0);
        endHourField.setText("12");
        endMinuteField.setText("00");
    }

    @Override
    protected void onValueSelected(int fieldId, double val) {
        if (!Double.isNaN(val)) {
            switch (fieldId) {
                case R.id.startHour:
                case R.id.endHour:
                    // Both hour fields share one clamp to 0-23 and both minute fields share one
                    // clamp to 0-59. In each case the value is floored and made positive first,
                    // and NaN passes through unchanged.
                    val = Math.max(0, Math.min(23, Math.abs(Math.floor(val))));
                    break;
                case R.id.startMinute:
                case R.id.endMinute:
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
    protected void onResult(Period result) {
        if (result != null) {
            // getHours holds all whole hours because the Period spans less than a day, as
            // updateResult arranges.
            double hours = Math.abs(result.getHours());
            double minutes = Math.abs(result.getMinutes());

            // Express the whole difference both in hours and in minutes
            if (this.resultCombinedSpinner.getSelectedItemPosition() > 0) {
                // For example, 2 h 30 m gives hours = (120 + 30) / 60 = 2.5 and minutes = 30 + 120
                // = 150.
                hours = (hours * 60 + minutes) / 60d;
                minutes += Math.abs(result.getHours()) * 60;
            }

            // A zero part leaves its field blank. Equal start and end times give a zero Period, so
            // both fields end up empty.
            resultHoursField.setText(hours > 0 ? formatNumber(hours) : "");
            resultMinutesField.setText(minutes > 0 ? formatNumber(minutes) : "");
        } else {
            resultHoursField.setText("");
            resultMinutesField.setText("");
        }
    }

    private void updateResult() {
        final int startHour = adjustHour(startHourField, startTimeSpinner);
        final int startMinute = (int) getValue(startMinuteField);

        final int endHour = adjustHour(endHourField, endTimeSpinner);
        final int endMinute = (int) getValue(endMinuteField);

        runInBackground(
                new ResultFragment.ResultProvider() {
                    @Override
                    public Object provide() {
                        // An end time earlier than the start time falls on the next day
                        int endDay = (startHour == endHour ? endMinute < startMinute : endHour < startHour) ? 2 : 1;

                        DateTime timePoint1 = new DateTime(0, 1, 1, startHour, startMinute);
                        DateTime timePoint2 = new DateTime(0, 1, endDay, endHour, endMinute);

                        // The gap is always under 24 hours, so the days field stays zero and
                        // getHours holds every whole hour. The added second goes only into the
                        // seconds field, which onResult never reads.
                        return new Period(timePoint1, timePoint2).plusSeconds(1);
                    }
                }
        );
    }

    // Converts the entered hour to a 24-hour value using the AM/PM selection; position 2 keeps it as entered
    private int adjustHour(EditText hourField, Spinner timeSpinner) {
        // Example conversions: 12 at position 0 becomes 0 and 5 at position 1 becomes 17, while
        // any other position keeps the parsed number.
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
