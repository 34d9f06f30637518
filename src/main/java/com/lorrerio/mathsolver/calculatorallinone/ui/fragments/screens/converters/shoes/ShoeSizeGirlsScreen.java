/*
 * Children's shoe size screen for girls. It reuses the children layout that the boys' screen
 * inflates, but binds the same four spinner ids to the girls' size tables.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.shoes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.SyncedSpinnerScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters.ShoeSizeConverter;

public class ShoeSizeGirlsScreen extends SyncedSpinnerScreenFragment {
	@Override public View onCreateView(LayoutInflater inflate, ViewGroup parent, Bundle savedInstanceState) {
		return inflate.inflate(R.layout.fragment_screen_converters_shoe_size_children, parent, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding waits for the superclass's onViewCreated to finish with the view.
		bindSpinners(view);
	}

	private void bindSpinners(View view) {
		// The view ids match the boys' screen, so the same layout works for both; only the size
		// tables differ.
		addSpinner(view, R.id.eu, ShoeSizeConverter.ShoeSizes.GIRLS_EU);
		addSpinner(view, R.id.us, ShoeSizeConverter.ShoeSizes.GIRLS_US);
		addSpinner(view, R.id.uk, ShoeSizeConverter.ShoeSizes.GIRLS_UK);
		addSpinner(view, R.id.jpn, ShoeSizeConverter.ShoeSizes.GIRLS_JPN);
	}
}
