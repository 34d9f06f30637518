/*
 * Works out the two unknown values among voltage, current, resistance and power from the two
 * fields the user typed into most recently. onInputChanged keeps those two fields as an ordered
 * pair (firstInput newest, secondInput the one before), bolds them, and calls recalculate.
 * recalculate scales every value to volts, amperes, ohms and watts using its unit spinner, applies
 * the formula pair matching the chosen fields, scales back and writes only the fields outside the
 * pair. A change in any unit spinner also reruns recalculate. The pair's view ids are saved in
 * onSaveInstanceState and read back in onViewCreated so the bold marking survives recreation.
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
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Pembantu untuk menghitung hukum ohm.
 */
public class OhmLaw extends ScreenFragment implements AdapterView.OnItemSelectedListener {
    private EditText voltageInput;
    private EditText currentInput;
    private EditText resistanceInput;
    private EditText powerInput;
    private Spinner voltageSpinner;
    private Spinner currentSpinner;
    private Spinner resistanceSpinner;
    private Spinner powerSpinner;
    /**
     * Field the user edited most recently; null until a value is typed and after clearInputs.
     */
    private EditText firstInput;
    /**
     * Field edited before firstInput; together the two select the formula branch in recalculate,
     * and neither is ever overwritten with a computed value.
     */
    private EditText secondInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_misc_ohm_law, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        voltageInput = view.findViewById(R.id.voltageInput);
        currentInput = view.findViewById(R.id.currentInput);
        resistanceInput = view.findViewById(R.id.resistanceInput);
        powerInput = view.findViewById(R.id.powerInput);
        voltageSpinner = view.findViewById(R.id.voltageSpinner);
        currentSpinner = view.findViewById(R.id.currentSpinner);
        resistanceSpinner = view.findViewById(R.id.resistanceSpinner);
        powerSpinner = view.findViewById(R.id.powerSpinner);

        // Every spinner shares this fragment as listener, so switching any unit reruns recalculate
        // and rewrites the computed fields in the units now selected.
        currentSpinner.setOnItemSelectedListener(this);
        voltageSpinner.setOnItemSelectedListener(this);
        resistanceSpinner.setOnItemSelectedListener(this);
        powerSpinner.setOnItemSelectedListener(this);
        // List order is relied on by recalculate: position 0 is the thousandth unit, position 1
        // the base unit, and for power only, position 2 is the thousandfold unit.
        List<String> voltageUnits = new LinkedList<>();
        List<String> currentUnits = new LinkedList<>();
        List<String> resistanceUnits = new LinkedList<>();
        List<String> powerUnits = new LinkedList<>();
        voltageUnits.add(getString(R.string.ohm_law_millivolt));
        voltageUnits.add(getString(R.string.ohm_law_volt));
        currentUnits.add(getString(R.string.ohm_law_milliampere));
        currentUnits.add(getString(R.string.ohm_law_ampere));
        resistanceUnits.add(getString(R.string.ohm_law_milliohm));
        resistanceUnits.add(getString(R.string.ohm_law_ohm));
        powerUnits.add(getString(R.string.power_milliwatt));
        powerUnits.add(getString(R.string.power_watt));
        powerUnits.add(getString(R.string.power_kilowatt));

        ArrayAdapter<String> voltages = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, voltageUnits);
        ArrayAdapter<String> currents = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentUnits);
        ArrayAdapter<String> resistances = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, resistanceUnits);
        ArrayAdapter<String> powers = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, powerUnits);

        voltages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currents.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resistances.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        powers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        voltageSpinner.setAdapter(voltages);
        currentSpinner.setAdapter(currents);
        resistanceSpinner.setAdapter(resistances);
        powerSpinner.setAdapter(powers);
        // Position 1 is the base unit in each list, which recalculate treats as a factor of 1.
        voltageSpinner.setSelection(1);
        currentSpinner.setSelection(1);
        resistanceSpinner.setSelection(1);
        powerSpinner.setSelection(1);

        // Only the pair is restored here; the values are view ids, and the null checks skip any id
        // that matches no view.
        if (savedInstanceState != null) {
            firstInput = view.findViewById(savedInstanceState.getInt("first_input"));
            secondInput = view.findViewById(savedInstanceState.getInt("second_input"));
            if (firstInput != null) {
                firstInput.setTypeface(null, Typeface.BOLD);
            }
            if (secondInput != null) {
                secondInput.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 0 is stored when no field has been chosen yet.
        outState.putInt("first_input", firstInput != null ? firstInput.getId() : 0);
        outState.putInt("second_input", secondInput != null ? secondInput.getId() : 0);
    }

    @Override
    protected EditText[] getInputs() {
        // Results are written back into these same four fields, which is why getResultInputs
        // returns none.
        return new EditText[]{powerInput, currentInput, resistanceInput, voltageInput};
    }

    @Override
    protected EditText[] getResultInputs() {
        return NO_INPUTS;
    }

    @Override
    protected void clearInputs() {
        // Resets text and boldness and drops the pair, so the next edit starts a fresh choice.
        for (EditText input : getInputs()) {
            input.setText("");
            input.setTypeface(null, Typeface.NORMAL);
        }

        firstInput = secondInput = null;
    }

    @Override
    protected void onInputChanged(EditText input) {
        // Only the focused field counts as user input; recalculate writes only non-focused fields,
        // so its own output never reorders the pair.
        if (input.hasFocus()) {
            // Moves the edited field to the front of the pair. Example: pair (voltage, current)
            // and the user edits resistance gives (resistance, voltage), so current becomes
            // computed; editing current instead just swaps to (current, voltage); editing voltage
            // leaves the pair as is.
            if (input == voltageInput) {
                if (firstInput == voltageInput || secondInput == voltageInput) {
                    if (firstInput != voltageInput) {
                        secondInput = firstInput;
                        firstInput = voltageInput;
                    }
                } else {
                    secondInput = firstInput;
                    firstInput = voltageInput;
                }
            }

            // Same front-of-pair update as for voltage, applied to the current field.
            if (input == currentInput) {
                if (firstInput == currentInput || secondInput == currentInput) {
                    if (firstInput != currentInput) {
                        secondInput = firstInput;
                        firstInput = currentInput;
                    }
                } else {
                    secondInput = firstInput;
                    firstInput = currentInput;
                }
            }

            // Same front-of-pair update, applied to the resistance field.
            if (input == resistanceInput) {
                if (firstInput == resistanceInput || secondInput == resistanceInput) {
                    if (firstInput != resistanceInput) {
                        secondInput = firstInput;
                        firstInput = resistanceInput;
                    }
                } else {
                    secondInput = firstInput;
                    firstInput = resistanceInput;
                }
            }

            // Same front-of-pair update, applied to the power field.
            if (input == powerInput) {
                if (firstInput == powerInput || secondInput == powerInput) {
                    if (firstInput != powerInput) {
                        secondInput = firstInput;
                        firstInput = powerInput;
                    }
                } else {
                    secondInput = firstInput;
                    firstInput = powerInput;
                }
            }

            // Clears boldness on all four first so a field that just dropped out of the pair loses
            // it.
            currentInput.setTypeface(null, Typeface.NORMAL);
            voltageInput.setTypeface(null, Typeface.NORMAL);
            resistanceInput.setTypeface(null, Typeface.NORMAL);
            powerInput.setTypeface(null, Typeface.NORMAL);
            if (firstInput != null) {
                firstInput.setTypeface(null, Typeface.BOLD);
            }
            if (secondInput != null) {
                secondInput.setTypeface(null, Typeface.BOLD);
            }

            recalculate();
        }
    }

    /**
     * Converts every value to base units, computes the two unknowns, converts back and writes
     * them; the unit handling is symmetric so a field's text always stays in the unit its spinner
     * shows.
     */
    private void recalculate() {
        double voltage = getValue(voltageInput);
        double current = getValue(currentInput);
        double resistance = getValue(resistanceInput);
        double power = getValue(powerInput);

        // Example: 500 in millivolts becomes 0.5 volts before any formula runs.
        if (voltageSpinner.getSelectedItemPosition() == 0) {
            voltage /= 1000;
        }
        if (currentSpinner.getSelectedItemPosition() == 0) {
            current /= 1000;
        }
        if (resistanceSpinner.getSelectedItemPosition() == 0) {
            resistance /= 1000;
        }
        // Power has three units: milliwatts are divided by 1000, kilowatts multiplied by 1000,
        // watts left unchanged.
        if (powerSpinner.getSelectedItemPosition() == 0) {
            power /= 1000;
        } else if (powerSpinner.getSelectedItemPosition() == 2) {
            power *= 1000;
        }

        // Pair order does not matter; each branch computes the two fields outside the pair. With
        // fewer than two fields chosen no branch matches and the values are written back
        // unchanged. A zero divisor gives Infinity or NaN, which goes straight to formatNumber().
        if ((firstInput == voltageInput && secondInput == currentInput) || (secondInput == voltageInput && firstInput == currentInput)) {
            // Example: 12 V and 2 A give R = 12 / 2 = 6 ohm and P = 12 * 2 = 24 W.
            resistance = voltage / current;
            power = voltage * current;
        } else if ((firstInput == voltageInput && secondInput == resistanceInput) || (secondInput == voltageInput && firstInput == resistanceInput)) {
            // Example: 12 V and 6 ohm give I = 2 A and P = 144 / 6 = 24 W.
            current = voltage / resistance;
            power = (voltage * voltage) / resistance;
        } else if ((firstInput == voltageInput && secondInput == powerInput) || (secondInput == voltageInput && firstInput == powerInput)) {
            // Example: 12 V and 24 W give I = 24 / 12 = 2 A and R = 144 / 24 = 6 ohm.
            current = power / voltage;
            resistance = (voltage * voltage) / power;
        } else if ((firstInput == currentInput && secondInput == resistanceInput) || (secondInput == currentInput && firstInput == resistanceInput)) {
            // Example: 2 A and 6 ohm give V = 12 V and P = 6 * 2 * 2 = 24 W.
            voltage = current * resistance;
            power = resistance * current * current;
        } else if ((firstInput == currentInput && secondInput == powerInput) || (secondInput == currentInput && firstInput == powerInput)) {
            // Example: 24 W and 2 A give V = 12 V and R = 24 / 4 = 6 ohm.
            voltage = power / current;
            resistance = power / (current * current);
        } else if ((firstInput == resistanceInput && secondInput == powerInput) || (secondInput == resistanceInput && firstInput == powerInput)) {
            // Example: 6 ohm and 24 W give V = sqrt(144) = 12 V and I = sqrt(4) = 2 A; a negative
            // product or ratio makes Math.sqrt return NaN.
            voltage = Math.sqrt(resistance * power);
            current = Math.sqrt(power / resistance);
        }

        // Reverses the earlier scaling so each value is shown in its field's selected unit; the
        // two pair fields are converted too but never written.
        if (voltageSpinner.getSelectedItemPosition() == 0) {
            voltage *= 1000;
        }
        if (currentSpinner.getSelectedItemPosition() == 0) {
            current *= 1000;
        }
        if (resistanceSpinner.getSelectedItemPosition() == 0) {
            resistance *= 1000;
        }
        if (powerSpinner.getSelectedItemPosition() == 0) {
            power *= 1000;
        }
        if (powerSpinner.getSelectedItemPosition() == 2) {
            power /= 1000;
        }

        // Writes only computed fields, and skips a field that has focus so the user's typing is
        // not replaced.
        if (voltageInput != firstInput && voltageInput != secondInput) {
            if (!voltageInput.isFocused()) {
                voltageInput.setText(formatNumber(voltage));
            }
        }

        if (currentInput != firstInput && currentInput != secondInput) {
            if (!currentInput.isFocused()) {
                currentInput.setText(formatNumber(current));
            }
        }

        if (resistanceInput != firstInput && resistanceInput != secondInput) {
            if (!resistanceInput.isFocused()) {
                resistanceInput.setText(formatNumber(resistance));
            }
        }

        if (powerInput != firstInput && powerInput != secondInput) {
            if (!powerInput.isFocused()) {
                powerInput.setText(formatNumber(power));
            }
        }
    }

    @Override
    protected boolean shouldBoldOnFocus() {
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        recalculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
