/*
 * Adds or subtracts a number of years, months and days to a start date and shows the end date.
 * Edits to the start day, start year and offset fields, and changes of the start month or mode
 * spinners, all call computeResult. computeResult reads the current values on the calling thread,
 * then runs a provider through runInBackground that builds a UTC Joda date and applies the
 * offsets. onResult shows the returned date, or copies the start date when the result is null. The
 * empty state is today's date with blank offsets, set by clearInputs and tested by isInputEmpty.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.date;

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
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.base.ResultFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import libs.common.ui.selection.SelectionListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Harus menambah atau mengurangi tahun atau bulan atau hari dari tanggal tertentu.
 */
public class DateAddSubtract extends ScreenFragment<DateTime> {
    private EditText startDay;
    private Spinner startMonth;
    private EditText startYear;
    private EditText offsetYears;
    private EditText offsetMonths;
    private EditText offsetDays;
    /**
     * Position 0 adds and position 1 subtracts, matching the switch in computeResult.
     */
    private Spinner offsetModeSpinner;
    private EditText endDay;
    private Spinner endMonth;
    private EditText endYear;
    /**
     * Obtained once in onViewCreated and never refreshed, so clearInputs and isInputEmpty use the
     * same day even after midnight passes.
     */
    private Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_misc_date_add_subtract, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startDay = view.findViewById(R.id.startDay);
        startMonth = view.findViewById(R.id.startMonth);
        startYear = view.findViewById(R.id.startYear);
        offsetYears = view.findViewById(R.id.offsetYears);
        offsetMonths = view.findViewById(R.id.offsetMonths);
        offsetDays = view.findViewById(R.id.offsetDays);
        offsetModeSpinner = view.findViewById(R.id.offsetMode);
        endDay = view.findViewById(R.id.endDay);
        endMonth = view.findViewById(R.id.endMonth);
        endYear = view.findViewById(R.id.endYear);
        calendar = Calendar.getInstance(Locale.getDefault());
        // Numbers are formatted with the decimal separator and decimal place count from the app
        // settings.
        getNumberFormatter().configure(AppSettings.AppPrefs.getNumberFormat().getDecimalSeparator(), '\0', AppSettings.AppPrefs.getDecimalPlaces());

        setupSpinners();
        // Starts from today's date with empty offsets; this is the state isInputEmpty() checks for.
        clearInputs();
    }

    private void setupSpinners() {
        startMonth.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                computeResult();
                // Months are picked from a spinner rather than an EditText in getInputs(), so
                // the input change is reported here.
                invalidateMenu();
            }
        });

        // The end month only displays the result and must not be changed by hand
        endMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the dropdown never opens.
                return true;
            }
        });

        // Order fixes the mode positions read in computeResult: add first, subtract second.
        List<String> modes = new LinkedList<>();
        modes.add(getString(R.string.common_add));
        modes.add(getString(R.string.common_subtract));
        ArrayAdapter<String> modesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, modes);
        modesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Switching between add and subtract recomputes the end date at once.
        offsetModeSpinner.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                computeResult();
            }
        });
        offsetModeSpinner.setAdapter(modesAdapter);
    }

    @Override
    protected EditText[] getInputs() {
        // The start month is a spinner, so it is absent here and reports its changes through its
        // own listener.
        return new EditText[]{startDay, startYear, offsetYears, offsetMonths, offsetDays};
    }

    @Override
    protected EditText[] getResultInputs() {
        // Only day and year are listed; the end month is a spinner updated by onResult.
        return new EditText[]{endDay, endYear};
    }

    @Override
    protected boolean isInputEmpty() {
        // Spinner positions are zero-based like Calendar.MONTH, so they compare directly;
        // computeResult adds 1 for Joda's 1-based months.
        return calendar.get(Calendar.DAY_OF_MONTH) == getValue(startDay) &&
                calendar.get(Calendar.MONTH) == startMonth.getSelectedItemPosition() &&
                calendar.get(Calendar.YEAR) == getValue(startYear) &&
                TextUtils.isEmpty(offsetYears.getText()) &&
                TextUtils.isEmpty(offsetMonths.getText()) &&
                TextUtils.isEmpty(offsetDays.getText());
    }

    @Override
    protected void clearInputs() {
        // Puts today's date in the start fields; the end fields follow once a result arrives.
        startDay.setText(formatNumber(calendar.get(Calendar.DAY_OF_MONTH)));
        startMonth.setSelection(calendar.get(Calendar.MONTH));
        startYear.setText(formatNumber(calendar.get(Calendar.YEAR)));
        offsetYears.setText("");
        offsetMonths.setText("");
        offsetDays.setText("");
    }

    @Override
    protected void onValueSelected(int inputFieldId, double newValue) {
        if (!Double.isNaN(newValue)) {
            switch (inputFieldId) {
                case R.id.startDay:
                    newValue = Math.max(1, Math.min(31, Math.abs(Math.floor(newValue))));
                    break;

                default:
                    newValue = Math.floor(newValue);
                    break;
            }
        }

        super.onValueSelected(inputFieldId, newValue);
    }

    @Override
    protected void onInputChanged(EditText edit) {
        computeResult();
    }

    @Override
    protected void onResult(DateTime result) {
        // A null result shows the start date unchanged as the end date.
        if (result != null) {
            endDay.setText(formatNumber(result.getDayOfMonth()));
            // Joda months run 1 to 12 while spinner positions run 0 to 11.
            endMonth.setSelection(result.getMonthOfYear() - 1);
            endYear.setText(formatNumber(result.getYear()));
        } else {
            endDay.setText(startDay.getText());
            endMonth.setSelection(startMonth.getSelectedItemPosition());
            endYear.setText(startYear.getText());
        }
    }

    private void computeResult() {
        // Values are copied into finals here so the background provider never reads the views.
        final int startDay = (int) getValue(this.startDay);
        final int startMonth = this.startMonth.getSelectedItemPosition() + 1;
        final int startYear = (int) getValue(this.startYear);
        final int yearsOffset = (int) getValue(offsetYears);
        final int monthsOffset = (int) getValue(offsetMonths);
        final int daysOffset = (int) getValue(offsetDays);
        final int mode = offsetModeSpinner.getSelectedItemPosition();
        runInBackground(new ResultFragment.ResultProvider() {
            @Override
            public Object provide() {
                // Joda rejects dates that do not exist, such as 31 February, with an exception
                // instead of rolling over. UTC is used because midnight does not exist on days
                // whose daylight saving time starts at 00:00.
                DateTime startDate = new DateTime(startYear, startMonth, startDay, 0, 0, DateTimeZone.UTC);

                // Offsets apply in the order years, months, days. Joda clamps a month step to the
                // last valid day, so 31 January plus one month gives the last day of February, and
                // then plus one day gives 1 March.
                switch (mode) {
                    case 0:
                        return startDate.plusYears(yearsOffset).plusMonths(monthsOffset).plusDays(daysOffset);

                    case 1:
                        return startDate.minusYears(yearsOffset).minusMonths(monthsOffset).minusDays(daysOffset);

                    default:
                        // With no known mode the start date is returned as is.
                        return startDate;
                }
            }
        });
    }
}
