/*
 * Shows one integer in every radix from 2 to 16 at once, in fifteen text fields. onViewCreated
 * finds the fields, gives each its allowed digit characters and stores them in baseFields by
 * ascending radix. onInputChanged derives the edited field's radix from its position, parses the
 * text as a long and rewrites every other field through showValueInAllBases. Any negative value
 * passed there clears those fields instead of showing a number.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import libs.common.debug.Logger;

public class NumericBaseConverter extends ScreenFragment {

  /**
   * Null until onViewCreated; both loops below keep a radix counter that starts at 2 and steps
   * once per element, so index i must stay the field for radix i + 2.
   */
  private EditText[] baseFields;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_screen_converters_numeric_base, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final EditText base2 = view.findViewById(R.id.base2);
    final EditText base3 = view.findViewById(R.id.base3);
    final EditText base4 = view.findViewById(R.id.base4);
    final EditText base5 = view.findViewById(R.id.base5);
    final EditText base6 = view.findViewById(R.id.base6);
    final EditText base7 = view.findViewById(R.id.base7);
    final EditText base8 = view.findViewById(R.id.base8);
    final EditText base9 = view.findViewById(R.id.base9);
    final EditText base10 = view.findViewById(R.id.base10);
    final EditText base11 = view.findViewById(R.id.base11);
    final EditText base12 = view.findViewById(R.id.base12);
    final EditText base13 = view.findViewById(R.id.base13);
    final EditText base14 = view.findViewById(R.id.base14);
    final EditText base15 = view.findViewById(R.id.base15);
    final EditText base16 = view.findViewById(R.id.base16);

    // The allowed characters grow by one digit per radix, and from base 11 letters come in both
    // cases, since Long.parseLong accepts either case.
    setInputFilter(base2, "01");
    setInputFilter(base3, "012");
    setInputFilter(base4, "0123");
    setInputFilter(base5, "01234");
    setInputFilter(base6, "012345");
    setInputFilter(base7, "0123456");
    setInputFilter(base8, "01234567");
    setInputFilter(base9, "012345678");
    setInputFilter(base10, "0123456789");
    setInputFilter(base11, "0123456789aA");
    setInputFilter(base12, "0123456789aAbB");
    setInputFilter(base13, "0123456789aAbBcC");
    setInputFilter(base14, "0123456789aAbBcCdD");
    setInputFilter(base15, "0123456789aAbBcCdDeE");
    setInputFilter(base16, "0123456789aAbBcCdDeEfF");

    // field order matches radix 2..16
    baseFields = new EditText[]{
        base2, base3, base4, base5, base6, base7, base8, base9, base10, base11, base12, base13,
        base14, base15, base16
    };
  }

  @Override protected EditText[] getInputs() {
    return baseFields;
  }

  @Override protected EditText[] getResultInputs() {
    return NO_INPUTS;
  }

  @Override protected void onInputChanged(EditText field) {
    // Only the focused field is parsed, so fields rewritten by showValueInAllBases don't start
    // another conversion here.
    if (field.isFocused()) {
      int radix = 2;
      for (EditText currentBaseField : baseFields) {
        // For example, base16 sits at index 14, so radix is 16 when it matches; "ff" parses to
        // 255, and the other fields show 11111111 in base 2 and 377 in base 8.
        if (currentBaseField == field) {
          try {
            final String valueString = field.getText().toString();
            // parseLong throws on empty text and on values above Long.MAX_VALUE, such as 64 binary
            // ones.
            final long value = Long.parseLong(valueString, radix);
            showValueInAllBases(value);
          } catch (Exception e) {
            Logger.getInstance().warn("NumericBaseConverter", e);
            // -1 is the clear signal for showValueInAllBases, so an empty or unparsable entry
            // blanks the other fields after the warning is logged.
            showValueInAllBases(-1);
          }
          break;
        }
        radix++;
      }
    }
  }

  private void showValueInAllBases(long value) {
    int radix = 2;
    for (EditText currentBaseField : baseFields) {
      if (!currentBaseField.isFocused()) {
        // Long.toString writes letters in lowercase, so 255 shows as ff in base 16 even where
        // typed as FF elsewhere; the focused field keeps the user's own text.
        currentBaseField.setText(value >= 0 ? Long.toString(value, radix) : "");
      }
      radix++;
    }
  }

  /**
   * Returns false for every id passed in.
   */
  @Override protected boolean allowsCalculator(int id) {
    return false;
  }
}
