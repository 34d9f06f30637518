/*
 * Converts between Arabic integers and Roman numerals using two text fields that update each
 * other. A change to the focused field is encoded or decoded with the codec, and the result is
 * written into the other field. Encoding or decoding failures are logged, and the other field is
 * left blank.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.converters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.internal.math.RomanNumeralCodec;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;

import java.util.Locale;

import libs.common.debug.Logger;

public class RomanNumeralsConverter extends ScreenFragment {

    private EditText arabicInput;
    private EditText romanInput;

    /**
     * Created in onCreate, so it exists before any input change can reach the convert methods.
     */
    private RomanNumeralCodec romanNumerals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        romanNumerals = new RomanNumeralCodec(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_screen_converters_roman_numerals, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arabicInput = view.findViewById(R.id.arabicInput);
        romanInput = view.findViewById(R.id.romanInput);

        // Allows only Roman letters in either case, plus '-', in the Roman field; case is
        // normalised later, before decoding.
        setInputFilter(romanInput, "ivxlcdmIVXLCDM-");
    }

    @Override
    protected EditText[] getInputs() {
        return new EditText[]{
                arabicInput,
                romanInput
        };
    }

    @Override
    protected EditText[] getResultInputs() {
        // There is no read-only result field: both fields are inputs.
        return NO_INPUTS;
    }

    @Override
    protected void onInputChanged(EditText input) {
        // Only the field the user is editing triggers a conversion. The setText on the other field
        // also changes its text, but that field is not focused, so the update does not echo back.
        if (input.isFocused()) {
            int id = input.getId();

            switch (id) {
                case R.id.arabicInput:
                    double arabicInputValue = getValue(input);
                    // The cast drops any fraction, so 12.7 encodes as XII.
                    convertToRoman((int) arabicInputValue);
                    break;
                case R.id.romanInput:
                    // Locale.ROOT keeps the upper-casing the same in every locale, so typed "xiv"
                    // is decoded as "XIV".
                    String romanInputValue = romanInput.getText().toString().toUpperCase(Locale.ROOT);
                    convertToArabic(romanInputValue);
                    break;
            }
        }
    }

    private void convertToRoman(int value) {
        String roman = "";
        try {
            // Values of 10000 and above are not encoded and show "-" instead; 12000 gives "-".
            if (value < 10000) {
                roman = romanNumerals.encode(value);
            } else {
                roman = "-";
            }
        } catch (Exception e) {
            Logger.getInstance().warn(e);
        }
        // If encode throws, roman is still "", so the Roman field is cleared.
        romanInput.setText(roman);
    }

    private void convertToArabic(String roman) {
        String arabic = "";
        try {
            arabic = formatNumber(romanNumerals.decode(roman));
            // Clearing the Roman field also clears the Arabic field, whatever decode returns for
            // an empty string.
            if (TextUtils.isEmpty(roman) || TextUtils.isEmpty(arabic)) {
                arabic = "";
            }
        } catch (Exception e) {
            Logger.getInstance().warn(e);
        }
        arabicInput.setText(arabic);
    }

    @Override
    protected boolean allowsCalculator(int viewId) {
        // The calculator is offered only on the Arabic field, since the Roman field takes letters.
        return viewId == R.id.arabicInput;
    }
}
