/*
 * Converts fuel economy between four text fields (L/100 km, km/l, US mpg and UK mpg) with
 * hand-coded factors rather than jscience units. When the focused field changes, onInputChanged
 * turns its value into km/l, and updateUnfocusedFields turns that back into each other field's
 * unit. The layout is picked from the measuring-units setting when the view is inflated.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import libs.common.debug.Preconditions;

public class FuelConverter extends ScreenFragment {

  /**
   * Set in onViewCreated and null before it; getInputs returns the four fields in this order.
   */
  private EditText l100kmField;
  private EditText kmlField;
  private EditText mpgusField;
  private EditText mpgimpField;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    l100kmField = view.findViewById(R.id.l100km);
    kmlField = view.findViewById(R.id.kml);
    mpgusField = view.findViewById(R.id.mpgus);
    mpgimpField = view.findViewById(R.id.mpgimp);
  }

  protected int getLayoutId() {
    switch (AppSettings.AppPrefs.getMeasuringUnits()) {
      case METRIC:
        return R.layout.fragment_screen_converters_fuel_metric;
      case IMPERIAL:
        return R.layout.fragment_screen_converters_fuel_imperial;
      default:
        // Any setting other than METRIC or IMPERIAL reaches Preconditions.fail and then returns 0.
        Preconditions.fail("Invalid measuring units");
        return 0;
    }
  }

  @Override
  protected EditText[] getInputs() {
    return new EditText[]{l100kmField, kmlField, mpgusField, mpgimpField};
  }

  @Override
  protected EditText[] getResultInputs() {
    return NO_INPUTS;
  }

  @Override
  protected void onInputChanged(EditText field) {
    // Only the field with focus drives conversion, so a call for any other field, such as one
    // whose text updateUnfocusedFields just set, does nothing.
    if (field.hasFocus()) {
      try {
        // normalize the entered value to km/l
        double value = getValue(field);
        switch (field.getId()) {
          case R.id.l100km:
            // For example, 5 L/100 km becomes 100 / 5 = 20 km/l; an entry of 0 gives Infinity,
            // because double division by zero doesn't throw.
            value = 100d / value;
            break;
          case R.id.mpgus:
            // US mpg divided by 2.35215 gives km/l, so 23.5215 mpg is 10 km/l; a km/l entry falls
            // through to default unchanged.
            value = value / 2.35215;
            break;
          case R.id.mpgimp:
            value = value / 2.82481;
            break;
          default:
        }

        updateUnfocusedFields(value);
      } catch (Exception e) {
        // Any exception while reading or converting blanks every other field, so no field keeps a
        // value from an earlier entry.
        clearUnfocusedFields();
      }
    }
  }

  private void clearUnfocusedFields() {
    for (EditText inputField : getInputs()) {
      if (!inputField.hasFocus()) {
        inputField.setText("");
      }
    }
  }

  private void updateUnfocusedFields(double value) {
    for (EditText inputField : getInputs()) {
      if (!inputField.hasFocus()) {
        double v = value;
        switch (inputField.getId()) {
          case R.id.l100km:
            // This inverts the normalization: 20 km/l shows as 5 L/100 km, 47.043 US mpg and
            // 56.4962 UK mpg.
            v = 100d / value;
            break;
          case R.id.mpgus:
            v = value * 2.35215;
            break;
          case R.id.mpgimp:
            v = value * 2.82481;
            break;
          default:
        }

        inputField.setText(formatNumber(v));
      }
    }
  }
}
