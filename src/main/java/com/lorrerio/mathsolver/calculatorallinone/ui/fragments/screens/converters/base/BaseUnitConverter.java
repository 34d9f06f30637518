/*
 * Keeps several text fields in sync as the same physical quantity in different units, using
 * JScience Amount and Unit for the conversion. A subclass supplies a layout and fills a
 * SparseArray that maps each field's view id to its Unit. Once the view is created, the fields are
 * looked up in the map's key order. When the user edits the focused field, its value is turned
 * into an Amount and written, converted, into every other field.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import javax.measure.unit.Unit;

import org.jscience.physics.amount.Amount;

public abstract class BaseUnitConverter extends ScreenFragment {
	/**
	 * Created in onCreate and filled by initUnits in onViewCreated, so the lifecycle order
	 * guarantees it exists before it is filled.
	 */
	private SparseArray<Unit> units;
	private EditText[] editTexts;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		units = new SparseArray<>();
	}

	@Override public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {
		return inflate.inflate(getLayoutId(), parent, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUnits(units);
		// The array is sized after initUnits has run; its order follows the SparseArray keys,
		// which are sorted by view id.
		editTexts = new EditText[units.size()];
		for (int i = 0; i < units.size(); i++) {
			editTexts[i] = view.findViewById(units.keyAt(i));
		}
	}

	@Override public EditText[] getInputs() {
		return editTexts;
	}

	@Override public EditText[] getResultInputs() {
		return NO_INPUTS;
	}

	@Override protected void onInputChanged(EditText input) {
		// Only the focused field drives a conversion, so the setText calls on the other fields do
		// not trigger a conversion of their own.
		if (input.hasFocus()) {
			try {
				Amount amount = Amount.valueOf(getValue(input), units.get(input.getId()));
				displayAmount(amount);
			} catch (Exception e) {
				// Any failure, such as text that cannot be parsed, blanks the other fields instead
				// of leaving stale results.
				clearOthers();
			}
		}
	}

	private void displayAmount(Amount amount) {
		for (EditText editText : editTexts) {
			if (!editText.hasFocus()) {
				editText.setText(formatNumber(amount.doubleValue(units.get(editText.getId()))));
			}
		}
	}

	private void clearOthers() {
		for (EditText editText : editTexts) {
			if (!editText.hasFocus()) {
				editText.setText("");
			}
		}
	}


	protected abstract void initUnits(SparseArray<Unit> units);
	protected abstract int getLayoutId();
}
