/*
 * Women's shoe size screen. It is laid out like the men's screen on the same adult layout, but
 * binds the US, UK, Australia and Japan spinners to WOMEN size tables. The EU, centimetre and inch
 * spinners keep the shared ADULT tables.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SyncedSpinnerScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.ShoeSizeConverter;

public class ShoeSizeWomenScreen extends SyncedSpinnerScreenFragment {

	@Override public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {
		return inflate.inflate(R.layout.fragment_screen_converters_shoe_size_adult, parent, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Spinner binding runs after the superclass's view setup.
		bindSpinners(view);
	}

	private void bindSpinners(View view) {
		addSpinner(view, R.id.eu, ShoeSizeConverter.ShoeSizes.ADULT_EU);
		// These four lines are the only ones that differ from the men's screen.
		addSpinner(view, R.id.us, ShoeSizeConverter.ShoeSizes.WOMEN_US);
		addSpinner(view, R.id.uk, ShoeSizeConverter.ShoeSizes.WOMEN_UK);
		addSpinner(view, R.id.aus, ShoeSizeConverter.ShoeSizes.WOMEN_AUS);
		addSpinner(view, R.id.jpn, ShoeSizeConverter.ShoeSizes.WOMEN_JPN);
		addSpinner(view, R.id.centimeters, ShoeSizeConverter.ShoeSizes.ADULT_CENTIMETERS);
		addSpinner(view, R.id.inches, ShoeSizeConverter.ShoeSizes.ADULT_INCHES);
	}
}
