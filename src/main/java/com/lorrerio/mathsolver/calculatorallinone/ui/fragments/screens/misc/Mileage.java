/*
 * Solves the relation between driving distance, fuel efficiency and fuel used, and the cost of
 * that fuel. The last two quantity fields the user edited while focused form the active pair and
 * are shown bold. updateConversions converts everything to kilometres, kilometres per litre and
 * litres, computes the third quantity from the pair, converts back to the selected units and
 * writes only that third field. The fuel figure then goes to updateCost with the entered price.
 * Unit choices are saved per screen in onPause and read back on creation, and the pair's view ids
 * survive through the instance state.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.misc;

import android.graphics.Typeface;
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
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.jscience.physics.amount.Amount;

/**
 * Uses a raw ScreenFragment, and every calculation here runs directly on the calling thread. The
 * class itself is the listener for all three unit spinners.
 */
public class Mileage extends ScreenFragment implements AdapterView.OnItemSelectedListener
{
	private ViewGroup costPanel;
	private EditText priceInput;
	private EditText costOutput;
	private EditText distanceInput;
	private Spinner distanceSpinner;
	private EditText efficiencyInput;
	private Spinner efficiencySpinner;
	private EditText fuelInput;
	private Spinner fuelSpinner;
	/**
	 * Holds the most recently edited quantity field, and secondActiveInput holds the one before
	 * it. Both are null until edits happen, and again after clearInputs.
	 */
	private EditText firstActiveInput;
	private EditText secondActiveInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_screen_misc_mileage, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		distanceInput = view.findViewById(R.id.distanceInput);
		efficiencyInput = view.findViewById(R.id.efficiencyInput);
		fuelInput = view.findViewById(R.id.fuelInput);
		distanceSpinner = view.findViewById(R.id.distanceSpinner);
		efficiencySpinner = view.findViewById(R.id.efficiencySpinner);
		fuelSpinner = view.findViewById(R.id.fuelSpinner);
		costPanel = view.findViewById(R.id.costPanel);
		priceInput = view.findViewById(R.id.priceInput);
		costOutput = view.findViewById(R.id.costOutput);
		distanceSpinner.setOnItemSelectedListener(this);
		efficiencySpinner.setOnItemSelectedListener(this);
		fuelSpinner.setOnItemSelectedListener(this);
		// Insertion order fixes the positions that updateConversions tests. For distance, 0 is
		// kilometres and 1 is miles. For fuel, 0 is litres, 1 US gallons and 2 imperial gallons.
		// For efficiency, position 0 is inverted over 100, and positions 2 and 3 are scaled by
		// fixed factors.
		List<String> distanceList = new LinkedList<>();
		List<String> efficiencyList = new LinkedList<>();
		List<String> fuelList = new LinkedList<>();
		distanceList.add(getString(R.string.length_kilometer));
		distanceList.add(getString(R.string.length_mile));
		efficiencyList.add(getString(R.string.fuel_l100km));
		efficiencyList.add(getString(R.string.fuel_kml));
		efficiencyList.add(getString(R.string.fuel_mpgus));
		efficiencyList.add(getString(R.string.fuel_mpgimp));
		fuelList.add(getString(R.string.volume_liter));
		fuelList.add(getString(R.string.volume_us_gallon));
		fuelList.add(getString(R.string.volume_imp_gallon));
		ArrayAdapter<String> distanceAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, distanceList);
		ArrayAdapter<String> efficiencyAdapter = new ArrayAdapter<>(getActivity(),
				android.R.layout.simple_spinner_item, efficiencyList);
		ArrayAdapter<String> fuelAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
				fuelList);
		distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		efficiencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		distanceSpinner.setAdapter(distanceAdapter);
		efficiencySpinner.setAdapter(efficiencyAdapter);
		fuelSpinner.setAdapter(fuelAdapter);
		MeasuringUnit measuringUnit = AppSettings.AppPrefs.getMeasuringUnits();
		// A saved position wins. Without one, metric units pick 0 for each spinner and any other
		// setting picks positions 1, 2 and 1. The keys match those written in onPause.
		distanceSpinner.setSelection(AppSettings.ScreenPrefs.getIntOrDefault(getScreen(), "distance",
				measuringUnit == MeasuringUnit.METRIC ? 0 : 1));
		efficiencySpinner.setSelection(AppSettings.ScreenPrefs.getIntOrDefault(getScreen(), "efficiency",
				measuringUnit == MeasuringUnit.METRIC ? 0 : 2));
		fuelSpinner.setSelection(AppSettings.ScreenPrefs.getIntOrDefault(getScreen(), "fuel",
				measuringUnit == MeasuringUnit.METRIC ? 0 : 1));
		if (savedInstanceState != null)
		{
			// Restores the active pair from the ids stored by onSaveInstanceState. A lookup that
			// finds no view leaves that slot null.
			firstActiveInput = view.findViewById(savedInstanceState.getInt("first_input"));
			secondActiveInput = view.findViewById(savedInstanceState.getInt("second_input"));
			if (firstActiveInput != null)
				firstActiveInput.setTypeface(null, Typeface.BOLD);
			if (secondActiveInput != null)
				secondActiveInput.setTypeface(null, Typeface.BOLD);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		AppSettings.ScreenPrefs.setInt(getScreen(), "distance", distanceSpinner.getSelectedItemPosition());
		AppSettings.ScreenPrefs.setInt(getScreen(), "efficiency", efficiencySpinner.getSelectedItemPosition());
		AppSettings.ScreenPrefs.setInt(getScreen(), "fuel", fuelSpinner.getSelectedItemPosition());
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// 0 is stored when there is no active input.
		outState.putInt("first_input", firstActiveInput != null ? firstActiveInput.getId() : 0);
		outState.putInt("second_input", secondActiveInput != null ? secondActiveInput.getId() : 0);
	}

	@Override
	protected EditText[] getInputs()
	{
		return new EditText[]{distanceInput, efficiencyInput, fuelInput, priceInput};
	}

	@Override
	protected EditText[] getResultInputs()
	{
		return new EditText[]{costOutput};
	}

	@Override
	protected void clearInputs()
	{
		// Also clears the price and forgets the pair, so the next two edits decide which field
		// gets computed.
		for (EditText input : getInputs())
		{
			input.setText("");
			input.setTypeface(null, Typeface.NORMAL);
		}
		firstActiveInput = null;
		secondActiveInput = null;
	}

	@Override
	protected void onInputChanged(EditText input)
	{
		// Only edits in the focused field count. Text that updateConversions writes into unfocused
		// fields therefore does not change the pair.
		if (input.hasFocus())
		{
			// For each quantity field: if it is already first, nothing moves; if it is second, the
			// two swap. If it is new, it becomes first, the old first becomes second and the old
			// second drops out. Typing distance, then efficiency, then fuel leaves fuel first and
			// efficiency second, so distance is computed. Price edits match none of these branches
			// and only rerun the calculation.
			if (input == distanceInput)
			{
				if (firstActiveInput == distanceInput || secondActiveInput == distanceInput)
				{
					if (firstActiveInput != distanceInput)
					{
						secondActiveInput = firstActiveInput;
						firstActiveInput = distanceInput;
					}
				}
				else
				{
					secondActiveInput = firstActiveInput;
					firstActiveInput = distanceInput;
				}
			}
			if (input == efficiencyInput)
			{
				if (firstActiveInput == efficiencyInput || secondActiveInput == efficiencyInput)
				{
					if (firstActiveInput != efficiencyInput)
					{
						secondActiveInput = firstActiveInput;
						firstActiveInput = efficiencyInput;
					}
				}
				else
				{
					secondActiveInput = firstActiveInput;
					firstActiveInput = efficiencyInput;
				}
			}
			if (input == fuelInput)
			{
				if (firstActiveInput == fuelInput || secondActiveInput == fuelInput)
				{
					if (firstActiveInput != fuelInput)
					{
						secondActiveInput = firstActiveInput;
						firstActiveInput = fuelInput;
					}
				}
				else
				{
					secondActiveInput = firstActiveInput;
					firstActiveInput = fuelInput;
				}
			}
			// All three fields are reset first, so a field that has left the pair loses its bold
			// style.
			efficiencyInput.setTypeface(null, Typeface.NORMAL);
			distanceInput.setTypeface(null, Typeface.NORMAL);
			fuelInput.setTypeface(null, Typeface.NORMAL);
			if (firstActiveInput != null)
				firstActiveInput.setTypeface(null, Typeface.BOLD);
			if (secondActiveInput != null)
				secondActiveInput.setTypeface(null, Typeface.BOLD);
			updateConversions();
		}
	}

	@Override
	protected boolean shouldBoldOnFocus()
	{
		// Bold marks the active pair, which onInputChanged manages, rather than the focused field.
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		updateConversions();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	/**
	 * Converts to kilometres, kilometres per litre and litres, solves for the field outside the
	 * active pair, then undoes each conversion using the same spinner positions. With fewer than
	 * two active fields no formula applies, and the values only make the round trip.
	 */
	private void updateConversions()
	{
		double distance = getValue(distanceInput);
		double efficiency = getValue(efficiencyInput);
		double fuel = getValue(fuelInput);
		if (distanceSpinner.getSelectedItemPosition() == 1)
			distance = Amount.valueOf(distance, NonSI.MILE).doubleValue(SI.KILOMETER);
		if (efficiencySpinner.getSelectedItemPosition() == 0)
			efficiency = 100.0 / efficiency;
		else if (efficiencySpinner.getSelectedItemPosition() == 2)
			efficiency /= 2.35215;
		else if (efficiencySpinner.getSelectedItemPosition() == 3)
			efficiency /= 2.82481;
		if (fuelSpinner.getSelectedItemPosition() == 1)
			fuel = Amount.valueOf(fuel, NonSI.GALLON_LIQUID_US).doubleValue(NonSI.LITER);
		else if (fuelSpinner.getSelectedItemPosition() == 2)
			fuel = Amount.valueOf(fuel, NonSI.GALLON_UK).doubleValue(NonSI.LITER);
		// Worked case with kilometres and litres selected: 300 km and 6 L/100 km. Efficiency
		// becomes 100 / 6 = 16.667 km/L, fuel = 300 / 16.667 = 18 L, and efficiency converts back
		// to 6. With a price of 1.5 the cost is 27.
		if ((firstActiveInput == distanceInput && secondActiveInput == efficiencyInput) || (secondActiveInput ==
				distanceInput && firstActiveInput == efficiencyInput))
			fuel = distance / efficiency;
		else if ((firstActiveInput == distanceInput && secondActiveInput == fuelInput) || (secondActiveInput ==
				distanceInput && firstActiveInput == fuelInput))
			efficiency = distance / fuel;
		else if ((firstActiveInput == efficiencyInput && secondActiveInput == fuelInput) || (secondActiveInput ==
				efficiencyInput && firstActiveInput == fuelInput))
			distance = fuel * efficiency;
		if (distanceSpinner.getSelectedItemPosition() == 1)
			distance = Amount.valueOf(distance, SI.KILOMETER).doubleValue(NonSI.MILE);
		if (efficiencySpinner.getSelectedItemPosition() == 0)
			efficiency = 100.0 / efficiency;
		else if (efficiencySpinner.getSelectedItemPosition() == 2)
			efficiency *= 2.35215;
		else if (efficiencySpinner.getSelectedItemPosition() == 3)
			efficiency *= 2.82481;
		if (fuelSpinner.getSelectedItemPosition() == 1)
			fuel = Amount.valueOf(fuel, NonSI.LITER).doubleValue(NonSI.GALLON_LIQUID_US);
		else if (fuelSpinner.getSelectedItemPosition() == 2)
			fuel = Amount.valueOf(fuel, NonSI.LITER).doubleValue(NonSI.GALLON_UK);
		// Only the computed field is written; the active fields and the focused one keep what the
		// user typed.
		if (distanceInput != firstActiveInput && distanceInput != secondActiveInput && !distanceInput.isFocused())
			distanceInput.setText(formatNumber(distance));
		if (efficiencyInput != firstActiveInput && efficiencyInput != secondActiveInput && !efficiencyInput.isFocused
				())
			efficiencyInput.setText(formatNumber(efficiency));
		if (fuelInput != firstActiveInput && fuelInput != secondActiveInput && !fuelInput.isFocused())
			fuelInput.setText(formatNumber(fuel));
		// fuel is already back in the selected unit, so the price is taken per that unit, as the
		// hint shows.
		updateCost(fuel);
	}

	private void updateCost(double fuel)
	{
		// A NaN fuel value hides the cost panel; the hint names the fuel unit currently selected.
		costPanel.setVisibility(Double.isNaN(fuel) ? View.GONE : View.VISIBLE);
		priceInput.setHint(getString(R.string.common_cost) + " / " + fuelSpinner.getSelectedItem());
		double price = getValue(priceInput);
		costOutput.setText(formatNumber(fuel * price));
	}
}
