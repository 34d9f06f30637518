/*
 * Finds the span between two dates and shows it as years, months and days. Edits to the day and
 * year fields, either month spinner, or the split spinner call computeResult, which copies the
 * values and runs a background provider building two UTC Joda dates and two periods between them:
 * one in the standard period type and one counted only in days. onResult either shows the span
 * split into years, months and days, or shows each field as the whole span in that field's unit.
 * The empty state is both dates set to today, as written by clearInputs and tested by
 * isInputEmpty.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc.date;

import android.os.Bundle;
import android.view.LayoutInflater;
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

import javax.measure.unit.NonSI;

import libs.common.ui.selection.SelectionListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.jscience.physics.amount.Amount;

/**
 * Menemukan perbedaan antara dua titik dalam waktu.
 */
public class DateDifference extends ScreenFragment<DateDifference.DifferenceResult> {
    private EditText startDay;
    private Spinner startMonth;
    private EditText startYear;
    private EditText endDay;
    private Spinner endMonth;
    private EditText endYear;
    private EditText resultYears;
    private EditText resultMonths;
    private EditText resultDays;
    /**
     * Position 0 (yes) shows the split span; any later position shows whole-unit values.
     */
    private Spinner resultCombined;
    /**
     * Obtained once in onViewCreated, so clearInputs and isInputEmpty compare against the same
     * day.
     */
    private Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_misc_date_difference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startDay = view.findViewById(R.id.startDay);
        startMonth = view.findViewById(R.id.startMonth);
        startYear = view.findViewById(R.id.startYear);
        endDay = view.findViewById(R.id.endDay);
        endMonth = view.findViewById(R.id.endMonth);
        endYear = view.findViewById(R.id.endYear);
        resultYears = view.findViewById(R.id.resultYears);
        resultMonths = view.findViewById(R.id.resultMonths);
        resultDays = view.findViewById(R.id.resultDays);
        resultCombined = view.findViewById(R.id.resultCombined);
        calendar = Calendar.getInstance(Locale.getDefault());
        // Numbers use the decimal separator and decimal place count from the app settings.
        getNumberFormatter().configure(AppSettings.AppPrefs.getNumberFormat().getDecimalSeparator(), '\0', AppSettings.AppPrefs.getDecimalPlaces());

        setupSpinners();
        clearInputs();
    }

    private void setupSpinners() {
        // One listener serves both month spinners, since either change needs a fresh result and a
        // menu refresh.
        SelectionListener monthListener = new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                computeResult();
                invalidateMenu();
            }
        };

        startMonth.setOnItemSelectedListener(monthListener);
        endMonth.setOnItemSelectedListener(monthListener);

        List<String> combinedOptions = new LinkedList<>();
        // Yes must stay at position 0, because onResult treats any position above 0 as whole-unit
        // display.
        combinedOptions.add(getString(R.string.common_yes));
        combinedOptions.add(getString(R.string.common_no));
        ArrayAdapter<String> combinedOptionsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, combinedOptions);
        combinedOptionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Toggling the display mode recomputes instead of just redrawing, since onResult reads the
        // spinner only when a result arrives.
        resultCombined.setOnItemSelectedListener(new SelectionListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                computeResult();
            }
        });
        resultCombined.setAdapter(combinedOptionsAdapter);
    }

    @Override
    protected EditText[] getInputs() {
        // Months are spinners and report changes through monthListener instead.
        return new EditText[]{startDay, startYear, endDay, endYear};
    }

    @Override
    protected EditText[] getResultInputs() {
        return new EditText[]{resultYears, resultMonths, resultDays};
    }

    @Override
    protected boolean isInputEmpty() {
        // Both dates equal to today means the span is zero, which counts as empty. Spinner
        // positions and Calendar.MONTH are both zero-based.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        return day == getValue(startDay) &&
                day == getValue(endDay) &&
                month == startMonth.getSelectedItemPosition() &&
                month == endMonth.getSelectedItemPosition() &&
                year == getValue(startYear) &&
                year == getValue(endYear);
    }

    @Override
    protected void clearInputs() {
        // Sets both dates to today, giving a zero span and blank result fields.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        startDay.setText(formatNumber(day));
        startMonth.setSelection(month);
        startYear.setText(formatNumber(year));
        endDay.setText(formatNumber(day));
        endMonth.setSelection(month);
        endYear.setText(formatNumber(year));
    }

    @Override
    protected void onValueSelected(int inputFieldId, double newValue) {
        if (!Double.isNaN(newValue)) {
            switch (inputFieldId) {
                case R.id.endDay:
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
    protected void onResult(DifferenceResult result) {
        if (result != null) {
            // Absolute values make the display the same whichever date comes first.
            double years = Math.abs(result.period.getYears());
            double months = Math.abs(result.period.getMonths());
            // The standard period type also has weeks, so they are folded back into days: 17 days
            // arrives as 2 weeks and 3 days and becomes 3 + 14 = 17.
            double days = Math.abs(result.period.getDays()) + Math.abs(result.period.getWeeks() * 7);

            // When not split, each field shows the whole difference in its own unit
            if (resultCombined.getSelectedItemPosition() > 0) {
                // JScience adds the three parts into one duration, then reads it back as a
                // fractional number of years and of months; days instead come from the exact day
                // count, since converting from years and months would only approximate it.
                Amount amount = Amount.valueOf(years, NonSI.YEAR)
                        .plus(Amount.valueOf(months, NonSI.MONTH))
                        .plus(Amount.valueOf(days, NonSI.DAY));
                years = amount.doubleValue(NonSI.YEAR);
                months = amount.doubleValue(NonSI.MONTH);
                days = Math.abs(result.daysPeriod.getDays());
            }

            // Zero parts show as blank, so equal dates leave all three fields empty.
            resultYears.setText(years > 0 ? formatNumber(years) : "");
            resultMonths.setText(months > 0 ? formatNumber(months) : "");
            resultDays.setText(days > 0 ? formatNumber(days) : "");
        } else {
            // A null result clears all three fields.
            resultYears.setText("");
            resultMonths.setText("");
            resultDays.setText("");
        }
    }

    private void computeResult() {
        // Values are copied here so the background provider never touches the views; months get 1
        // added for Joda's 1-based months.
        final int startDay = (int) getValue(this.startDay);
        final int startMonth = this.startMonth.getSelectedItemPosition() + 1;
        final int startYear = (int) getValue(this.startYear);
        final int endDay = (int) getValue(this.endDay);
        final int endMonth = this.endMonth.getSelectedItemPosition() + 1;
        final int endYear = (int) getValue(this.endYear);

        runInBackground(new ResultFragment.ResultProvider() {
            @Override
            public Object provide() {
                // Invalid dates such as 31 April make the Joda constructor throw. UTC is used
                // because midnight does not exist on days whose daylight saving time starts at 00:00.
                DateTime startDate = new DateTime(startYear, startMonth, startDay, 0, 0, DateTimeZone.UTC);
                DateTime endDate = new DateTime(endYear, endMonth, endDay, 0, 0, DateTimeZone.UTC);
                DifferenceResult result = new DifferenceResult();

                // Both dates are at midnight UTC, so the period has no hour or smaller parts.
                result.period = new Period(startDate, endDate);
                // Days-only count of the same span, used when whole-unit display is selected.
                result.daysPeriod = new Period(startDate, endDate, PeriodType.days());
                return result;
            }
        });
    }

    /**
     * Holds both views of the same span, so onResult can switch between split and
     * whole-unit display without recomputing.
     */
    public class DifferenceResult {
        /**
         * Span in the standard period type, split into years, months, weeks and days.
         */
        private Period period;
        /**
         * The same span expressed only in days.
         */
        private Period daysPeriod;
    }
}
