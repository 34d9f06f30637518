/*
 * Works out the time between a birth date and a current date, and the time left until the next
 * birthday. Each date comes from a day field, a month spinner and a year field. Text edits, month
 * picks and the result-format spinner all lead to calculateAge, which reads the widgets, picks the
 * next birthday year and passes runInBackground a provider that builds an AgeResult of Joda
 * periods. onResult writes an AgeResult into five result fields, either split into parts or as
 * single totals, and blanks them all for null. The fields start with both dates set to the day
 * captured in calendar, and that state counts as empty.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc;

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

import javax.measure.quantity.Duration;
import javax.measure.unit.NonSI;

import libs.common.ui.selection.SelectionListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.jscience.physics.amount.Amount;

public class Age extends ScreenFragment<Age.AgeResult>
{
	private Calendar calendar;
	private EditText birthDayInput;
	private Spinner birthMonthSpinner;
	private EditText birthYearInput;
	private EditText currentDayInput;
	private Spinner currentMonthSpinner;
	private EditText currentYearInput;
	private EditText ageYearsInput;
	private EditText ageMonthsInput;
	private EditText ageDaysInput;
	private EditText nextMonthsInput;
	private EditText nextDaysInput;
	private Spinner resultCombinedSpinner;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_screen_misc_age, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		birthDayInput = view.findViewById(R.id.birthDay);
		birthMonthSpinner = view.findViewById(R.id.birthMonth);
		birthYearInput = view.findViewById(R.id.birthYear);
		currentDayInput = view.findViewById(R.id.currentDay);
		currentMonthSpinner = view.findViewById(R.id.currentMonth);
		currentYearInput = view.findViewById(R.id.currentYear);
		ageYearsInput = view.findViewById(R.id.ageYears);
		ageMonthsInput = view.findViewById(R.id.ageMonths);
		ageDaysInput = view.findViewById(R.id.ageDays);
		nextMonthsInput = view.findViewById(R.id.nextMonths);
		nextDaysInput = view.findViewById(R.id.nextDays);
		resultCombinedSpinner = view.findViewById(R.id.resultCombined);
		// Captured once when the view is created. clearInputs and isInputEmpty both compare against
		// this instant, so "today" does not move while the screen stays open.
		calendar = Calendar.getInstance(Locale.getDefault());
		getNumberFormatter().configure(AppSettings.AppPrefs.getNumberFormat().getDecimalSeparator(), (char)0x00,
				AppSettings.AppPrefs.getDecimalPlaces());
		// The spinners are set up before clearInputs, which selects months on them.
		setupSpinners();
		clearInputs();
	}

	private void setupSpinners()
	{
		// One listener serves both month spinners. They are not among getInputs, so a month pick
		// recomputes the result here.
		SelectionListener monthSelectionListener = new SelectionListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
			{
				calculateAge();
				invalidateMenu();
			}
		};
		birthMonthSpinner.setOnItemSelectedListener(monthSelectionListener);
		currentMonthSpinner.setOnItemSelectedListener(monthSelectionListener);
		// Position 0 is the first option and position 1 the second. onResult switches to single
		// totals whenever the position is above 0.
		List<String> combinedOptionsList = new LinkedList<>();
		combinedOptionsList.add(getString(R.string.common_yes));
		combinedOptionsList.add(getString(R.string.common_no));
		ArrayAdapter<String> combinedOptionsAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, combinedOptionsList);
		combinedOptionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		resultCombinedSpinner.setOnItemSelectedListener(new SelectionListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
			{
				calculateAge();
			}
		});
		resultCombinedSpinner.setAdapter(combinedOptionsAdapter);
	}

	@Override
	protected EditText[] getInputs()
	{
		// Only the text fields are listed here; the month spinners are read directly by their
		// selected position.
		return new EditText[]{birthDayInput, birthYearInput, currentDayInput, currentYearInput};
	}

	@Override
	protected EditText[] getResultInputs()
	{
		return new EditText[]{ageYearsInput, ageMonthsInput, ageDaysInput, nextMonthsInput, nextDaysInput};
	}

	@Override
	protected boolean isInputEmpty()
	{
		// Returns true only while both dates still match the captured day, month and year, the
		// state that clearInputs leaves. Spinner positions run 0 to 11, the same base as
		// Calendar.MONTH, so they compare without adjustment.
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentYear = calendar.get(Calendar.YEAR);
		return currentDay == getValue(birthDayInput) && currentDay == getValue(currentDayInput)
				&& currentMonth == birthMonthSpinner.getSelectedItemPosition()
				&& currentMonth == currentMonthSpinner.getSelectedItemPosition()
				&& currentYear == getValue(birthYearInput) && currentYear == getValue(currentYearInput);
	}

	@Override
	protected void clearInputs()
	{
		// With equal dates in the same year, calculateAge also keeps the current year for the next
		// birthday. Every period is then zero, and onResult leaves all five fields blank.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		birthDayInput.setText(formatNumber(day));
		birthMonthSpinner.setSelection(month);
		birthYearInput.setText(formatNumber(year));
		currentDayInput.setText(formatNumber(day));
		currentMonthSpinner.setSelection(month);
		currentYearInput.setText(formatNumber(year));
	}

	@Override
	protected void onValueSelected(int id, double value)
	{
		// NaN passes through unchanged. Day values are floored, made positive and held to 1..31:
		// -3.7 floors to -4 and becomes 4, and 45 becomes 31. Every other id is only floored, so
		// 1990.6 becomes 1990.
		if (!Double.isNaN(value))
		{
			switch (id)
			{
				case R.id.birthDay:
				case R.id.currentDay:
					value = Math.abs(Math.floor(value));
					value = Math.min(31, value);
					value = Math.max(1, value);
					break;
				default:
					value = Math.floor(value);
					break;
			}
		}
		super.onValueSelected(id, value);
	}

	@Override
	protected void onInputChanged(EditText input)
	{
		calculateAge();
	}

	@Override
	protected void onResult(AgeResult data)
	{
		if (data != null)
		{
			// abs keeps the numbers positive when the birth date lies after the current date and
			// the periods come out negative.
			double ageYears = Math.abs(data.agePeriod.getYears());
			double ageMonths = Math.abs(data.agePeriod.getMonths());
			// The standard period type splits days into weeks and days, so weeks are folded back
			// in: 2 weeks and 3 days show as 17 days.
			double ageDays = Math.abs(data.agePeriod.getDays()) + Math.abs(data.agePeriod.getWeeks() * 7);
			// Years are folded into months. A birthday on the current date is moved by
			// calculateAge to the next year, so it shows as 1 year, which becomes 12 months.
			double nextMonths = Math.abs(data.nextPeriod.getMonths()) + Math.abs(data.nextPeriod.getYears() * 12);
			double nextDays = Math.abs(data.nextPeriod.getDays()) + Math.abs(data.nextPeriod.getWeeks() * 7);
			// With the second option, years and months become fractional totals of the whole
			// duration through JScience unit conversion. Days come from the days-only periods,
			// which count every day exactly.
			if (resultCombinedSpinner.getSelectedItemPosition() > 0)
			{
				Amount<Duration> ageDuration = Amount.valueOf(ageYears, NonSI.YEAR)
						.plus(Amount.valueOf(ageMonths, NonSI.MONTH)).plus(Amount.valueOf(ageDays, NonSI.DAY));
				Amount<Duration> nextDuration = Amount.valueOf(nextMonths, NonSI.MONTH).plus(Amount.valueOf
						(nextDays, NonSI.DAY));
				ageYears = ageDuration.doubleValue(NonSI.YEAR);
				ageMonths = ageDuration.doubleValue(NonSI.MONTH);
				ageDays = Math.abs(data.agePeriodDays.getDays());
				nextMonths = nextDuration.doubleValue(NonSI.MONTH);
				nextDays = Math.abs(data.nextPeriodDays.getDays());
			}
			// Zero values show as a blank field rather than 0.
			ageYearsInput.setText(ageYears > 0 ? formatNumber(ageYears) : "");
			ageMonthsInput.setText(ageMonths > 0 ? formatNumber(ageMonths) : "");
			ageDaysInput.setText(ageDays > 0 ? formatNumber(ageDays) : "");
			nextMonthsInput.setText(nextMonths > 0 ? formatNumber(nextMonths) : "");
			nextDaysInput.setText(nextDays > 0 ? formatNumber(nextDays) : "");
		}
		else
		{
			ageYearsInput.setText("");
			ageMonthsInput.setText("");
			ageDaysInput.setText("");
			nextMonthsInput.setText("");
			nextDaysInput.setText("");
		}
	}

	private void calculateAge()
	{
		// All values are read here on the calling thread and captured as finals for the provider.
		final int birthDay = (int)getValue(birthDayInput);
		// Spinner positions are 0-based while Joda months run 1 to 12, hence the +1.
		final int birthMonth = birthMonthSpinner.getSelectedItemPosition() + 1;
		final int birthYear = (int)getValue(birthYearInput);
		final int currentDay = (int)getValue(currentDayInput);
		final int currentMonth = currentMonthSpinner.getSelectedItemPosition() + 1;
		final int currentYear = (int)getValue(currentYearInput);
		// Picks the current year while this year's birthday is still ahead, otherwise the next
		// year. For a birth date of 15 Aug 1990: on 10 Mar 2024, month 3 < 8 gives 2024; on 15 or
		// 20 Aug 2024 the result is 2025. Equal dates keep the current year only in the birth year
		// itself.
		final int nextBirthdayYear = currentMonth < birthMonth || currentMonth == birthMonth &&
				(currentDay < birthDay || currentDay == birthDay && currentYear == birthYear) ? currentYear : currentYear + 1;
		runInBackground(new ResultFragment.ResultProvider<AgeResult>()
		{
			@Override
			public AgeResult provide()
			{
				// Built in UTC: midnight does not exist in zones whose daylight saving time starts at
				// 00:00, and Joda would reject such a date.
				DateTime birthTime = new DateTime(birthYear, birthMonth, birthDay, 0, 0, DateTimeZone.UTC);
				DateTime currentTime = new DateTime(currentYear, currentMonth, currentDay, 0, 0, DateTimeZone.UTC);
				// Counted on from the birth date, so a 29 February birthday falls on 28 February in
				// years without that day.
				DateTime nextBirthdayTime = birthTime.plusYears(nextBirthdayYear - birthYear);
				AgeResult result = new AgeResult();
				// The standard period keeps years, months, weeks and days, while the days-only
				// type gives a total count. For 1 Jan 2000 to 1 Mar 2000 this is 2 months here and
				// 60 days on the next line.
				result.agePeriod = new Period(birthTime, currentTime);
				result.agePeriodDays = new Period(birthTime, currentTime, PeriodType.days());
				result.nextPeriod = new Period(currentTime, nextBirthdayTime);
				result.nextPeriodDays = new Period(currentTime, nextBirthdayTime, PeriodType.days());
				return result;
			}
		});
	}

	/**
	 * Carries the four periods from the provider to onResult. The private fields stay readable
	 * from the enclosing fragment.
	 */
	public class AgeResult
	{
		private Period agePeriod;
		private Period agePeriodDays;
		private Period nextPeriod;
		private Period nextPeriodDays;
	}
}
