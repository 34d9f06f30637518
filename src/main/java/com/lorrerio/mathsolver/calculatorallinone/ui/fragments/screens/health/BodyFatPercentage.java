/*
 * Estimates body fat percentage from age, height, weight and gender, and recalculates when an
 * input is edited, a gender button is clicked or the units spinner reports a unit system.
 * onViewCreated fills the fields from AppSettings.ScreenPrefs, and onPause writes the same keys
 * back. recalculate first finds BMI in the unit system stored in AppSettings.AppPrefs. It then
 * applies one of two linear formulas, chosen by age, and clears the result when a value it needs
 * is NaN.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.UnitsSpinner;

import javax.measure.unit.NonSI;

import org.jscience.physics.amount.Amount;

/**
 * Body fat percentage screen
 */
public class BodyFatPercentage extends ScreenFragment implements
        UnitsSpinner.UnitsChangeListener, View.OnClickListener
{
    /**
     * Input fields for age, height, weight
     */
    private EditText ageField, height1Field, height2Field, weightField;

    /**
     * Field showing the body fat percentage
     */
    private EditText bodyFatField;

    /**
     * Radio buttons for the gender
     */
    private RadioButton maleButton, femaleButton;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        return inflater.inflate (R.layout.fragment_screen_health_body_fat_percentage, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedState)
    {
        super.onViewCreated (view, savedState);
        this.ageField = view.findViewById (R.id.ageInput);
        this.height1Field = view.findViewById (R.id.height1Input);
        this.height2Field = view.findViewById (R.id.height2Input);
        this.weightField = view.findViewById (R.id.weightInput);
        this.bodyFatField = view.findViewById (R.id.bodyFatResult);
        this.maleButton = view.findViewById (R.id.maleSelect);
        this.femaleButton = view.findViewById (R.id.femaleSelect);
        // Clicking either gender button only triggers a recalculation through onClick; the
        // calculation then reads the male button's checked state directly.
        this.maleButton.setOnClickListener (this);
        this.femaleButton.setOnClickListener (this);

        // Read the values from preferences
        this.ageField.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "age")));
        this.height1Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_1")));
        this.height2Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_2")));
        this.weightField.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "weight")));
        // Only the female button is set from the stored gender. A 1 checks it, while 0 (male was
        // saved) or -1 (nothing saved) leaves it unchecked, and the male button keeps the state it
        // already has.
        this.femaleButton.setChecked (AppSettings.ScreenPrefs.getIntOrDefault (null, "gender", -1) == 1);

        // Registered after the values are read: it reports the units at once, which computes the
        // percentage of the restored values.
        UnitsSpinner units = view.findViewById (R.id.units);
        units.setOnUnitsChangedListener (this);
    }

    @Override
    public void onPause ()
    {
        super.onPause ();

        // On pause, write the current values to preferences
        AppSettings.ScreenPrefs.setFloat (null, "age", (float) getValue (this.ageField));
        AppSettings.ScreenPrefs.setFloat (null, "height_1", (float) getValue (this.height1Field));
        AppSettings.ScreenPrefs.setFloat (null, "height_2", (float) getValue (this.height2Field));
        AppSettings.ScreenPrefs.setFloat (null, "weight", (float) getValue (this.weightField));
        // Gender is saved as 1 for female and 0 otherwise, which is the encoding that the restore
        // in onViewCreated compares against.
        AppSettings.ScreenPrefs.setInt (null, "gender", this.femaleButton.isChecked () ? 1 : 0);
    }

    @Override
    protected EditText[] getInputs ()
    {
        return new EditText[] {this.ageField, this.height1Field, this.height2Field, this.weightField};
    }

    @Override
    protected EditText[] getResultInputs ()
    {
        return new EditText[] {this.bodyFatField};
    }

    @Override
    protected void onInputChanged (EditText field)
    {
        // The field argument is ignored, because every change recalculates from all four inputs.
        recalculate ();
    }

    @Override
    public void onClick (View view)
    {
        recalculate ();
    }

    @Override
    public void onUnitsChanged (MeasuringUnit units)
    {
        switch (units)
        {
            case IMPERIAL:
                // In imperial mode, height is entered as feet in height1 plus inches in height2,
                // so the second field is shown. In metric mode, centimetres go in height1 alone
                // and height2 is hidden. Each tag joins the shared height or weight label with the
                // unit.
                this.height1Field.setHint (R.string.length_ft);
                this.height2Field.setHint (R.string.length_in);
                this.weightField.setHint (R.string.weight_lbs);

                // Set tags
                this.height1Field.setTag (getString (R.string.common_height)
                        + " (" + getString (R.string.length_ft) + ")");
                this.height2Field.setTag (getString (R.string.common_height)
                        + " (" + getString (R.string.length_in) + ")");
                this.weightField.setTag (getString (R.string.common_weight)
                        + " (" + getString (R.string.weight_lbs) + ")");

                this.height2Field.setVisibility (View.VISIBLE);
                break;
            case METRIC:
                this.height1Field.setHint (R.string.length_cm);
                this.weightField.setHint (R.string.weight_kg);

                // Set tags
                this.height1Field.setTag (getString (R.string.common_height)
                        + " (" + getString (R.string.length_cm) + ")");
                this.weightField.setTag (getString (R.string.common_weight)
                        + " (" + getString (R.string.weight_kg) + ")");

                this.height2Field.setVisibility (View.GONE);
                break;
        }

        // Recalculates for the new unit system; recalculate reads the unit from
        // AppSettings.AppPrefs, not from this parameter.
        onInputChanged (null);
    }

    private void recalculate ()
    {
        // Read the values from fields
        double age = getValue (this.ageField);
        double height1 = getValue (this.height1Field);
        double height2 = getValue (this.height2Field);
        double weight = getValue (this.weightField);

        double bmiFactor, ageFactor, offset, maleOffset;
        // Under 15 the formula is 1.51·BMI − 0.70·age + 1.4, minus 3.6 for male; from 15 up it is
        // 1.20·BMI + 0.23·age − 5.4, minus 10.8 for male. A NaN age fails this comparison and
        // takes the adult branch, but the result is still NaN.
        if(age < 15)
        {
            bmiFactor = 1.51; ageFactor = -0.70; offset = 1.4;
            // maleOffset is subtracted in the result, so only the male term lowers the percentage.
            // Female adds nothing.
            maleOffset = maleButton.isChecked() ? 3.6 : 0;
        }
        else
        {
            bmiFactor = 1.20; ageFactor = 0.23; offset = -5.4;
            maleOffset = maleButton.isChecked() ? 10.8 : 0;
        }

        double bmi;
        if (AppSettings.AppPrefs.getMeasuringUnits() == MeasuringUnit.METRIC)
        {
            // kg / (m ^ 2)
            height1 /= 100;
            // For example, 70 kg at 175 cm becomes 1.75 m, and 70 / 3.0625 gives about 22.86.
            bmi = weight / Math.pow (height1, 2);
        }
        else
        {
            // Total height in inches
            height1 = Amount.valueOf (Double.isNaN (height1) && !Double.isNaN (height2) ?
                            0 : height1, NonSI.FOOT).plus (
                    Amount.valueOf (!Double.isNaN (height2) || Double.isNaN (height1) ?
                            height2 : 0, NonSI.INCH))
                    .doubleValue (NonSI.INCH);
            // The sum above treats a missing part as zero when the other part is present. 5 ft and
            // 10 in give 70 in, feet alone give feet × 12, inches alone give inches, and two NaNs
            // stay NaN. 703.07 turns lb/in² into the metric index, so 154 lb at 70 in gives about
            // 22.1.
            bmi = 703.06957964 * weight / Math.pow (height1, 2);
        }

        // For example, a male aged 30 with BMI 22.86 gives 1.20 × 22.86 + 0.23 × 30 − 10.8 − 5.4 ≈
        // 18.1.
        double result = bmiFactor * bmi + ageFactor * age - maleOffset + offset;

        // A NaN in any value used above carries through to result, so the field is cleared instead
        // of showing a number with a percent sign.
        this.bodyFatField.setText (!Double.isNaN (result) ?
                formatNumber (result) + "%" : "");
    }
}
