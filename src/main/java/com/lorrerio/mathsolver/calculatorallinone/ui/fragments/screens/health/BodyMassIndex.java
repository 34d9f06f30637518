/*
 * Calculates body mass index from height and weight in the unit system stored in
 * AppSettings.AppPrefs, shows it, and bolds the category label whose range contains it. Both input
 * edits and unit reports from the spinner lead to updateBmi. The spinner callback also swaps the
 * hints and tags and shows or hides the inches field. onViewCreated restores height and weight
 * from AppSettings.ScreenPrefs, and onPause saves them under the same keys.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.UnitsSpinner;

import javax.measure.unit.NonSI;

import org.jscience.physics.amount.Amount;

/**
 * Body mass index screen
 */
public class BodyMassIndex extends ScreenFragment implements UnitsSpinner.UnitsChangeListener
{
    /**
     * Input fields for height and weight
     */
    private EditText height1Field, height2Field, weightField;

    /**
     * Field showing the body mass index
     */
    private EditText bmiField;

    /**
     * Labels showing the category of the user's body
     */
    private TextView underWeightLabel, normalWeightLabel, overWeightLabel, obeseLabel;

    /**
     * Panel containing the category labels
     */
    private View analyzePanel;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        return inflater.inflate (R.layout.fragment_screen_health_body_mass_index, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedState)
    {
        super.onViewCreated (view, savedState);
        this.height1Field = view.findViewById (R.id.height1Input);
        this.height2Field = view.findViewById (R.id.height2Input);
        this.weightField = view.findViewById (R.id.weightInput);
        this.bmiField = view.findViewById (R.id.bmiResult);
        this.underWeightLabel = view.findViewById (R.id.underWeightLabel);
        this.normalWeightLabel = view.findViewById (R.id.normalWeightLabel);
        this.overWeightLabel = view.findViewById (R.id.overWeightLabel);
        this.obeseLabel = view.findViewById (R.id.obeseLabel);
        // updateBmi hides this panel whenever the index is NaN and shows it otherwise, so the
        // category labels appear only alongside a value.
        this.analyzePanel = view.findViewById (R.id.analyzePanel);

        // Read the values from preferences
        this.height1Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_1")));
        this.height2Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_2")));
        this.weightField.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "weight")));

        // Registered after the values are read: it reports the units at once, which computes the
        // index of the restored values.
        UnitsSpinner units = view.findViewById (R.id.units);
        units.setOnUnitsChangedListener (this);
    }

    @Override
    public void onPause ()
    {
        super.onPause ();

        // On pause, write the current values to preferences
        AppSettings.ScreenPrefs.setFloat (null, "height_1", (float) getValue (this.height1Field));
        AppSettings.ScreenPrefs.setFloat (null, "height_2", (float) getValue (this.height2Field));
        AppSettings.ScreenPrefs.setFloat (null, "weight", (float) getValue (this.weightField));
    }

    @Override
    protected EditText[] getInputs ()
    {
        return new EditText[] {this.height1Field, this.height2Field, this.weightField};
    }

    @Override
    protected EditText[] getResultInputs ()
    {
        return new EditText[] {this.bmiField};
    }

    @Override
    protected void onInputChanged (EditText field)
    {
        // The field argument is ignored; any edit recalculates from all three inputs.
        updateBmi ();
    }

    @Override
    public void onUnitsChanged (MeasuringUnit units)
    {
        switch (units)
        {
            case IMPERIAL:
                // Imperial takes feet in height1 and inches in height2, so the inches field is
                // shown. Metric takes centimetres in height1 only, so height2 is hidden and not
                // used by the metric calculation. Each tag pairs the height or weight label with
                // the current unit.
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

        // Recalculates for the new units; updateBmi reads the unit system from
        // AppSettings.AppPrefs rather than from this argument.
        onInputChanged (null);
    }

    private void updateBmi ()
    {
        // Set all labels to normal style
        this.underWeightLabel.setTypeface (null, Typeface.NORMAL);
        this.normalWeightLabel.setTypeface (null, Typeface.NORMAL);
        this.overWeightLabel.setTypeface (null, Typeface.NORMAL);
        this.obeseLabel.setTypeface (null, Typeface.NORMAL);

        // Read the values from fields
        double height1 = getValue (this.height1Field);
        double height2 = getValue (this.height2Field);
        double weight = getValue (this.weightField);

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
            // The sum above counts a missing part as zero when the other part is present. 5 ft 10
            // in gives 70 in, feet alone give feet × 12, inches alone stay as entered, and two
            // NaNs stay NaN. The factor 703.07 turns lb/in² into the metric index, so 154 lb at 70
            // in gives about 22.1.
            bmi = 703.06957964 * weight / Math.pow (height1, 2);
        }

        // A NaN clears the field and hides the panel. A zero height with a positive weight gives
        // Infinity rather than NaN, so it is shown and marks the obese label.
        if (!Double.isNaN (bmi))
        {
            this.bmiField.setText (formatNumber (bmi));

            this.analyzePanel.setVisibility (View.VISIBLE);

            // Set the selected label to bold
            if (bmi < 18.5)
            {
                this.underWeightLabel.setTypeface (null, Typeface.BOLD);
            }
            else if (bmi >= 18.5 && bmi < 25)
            {
                this.normalWeightLabel.setTypeface (null, Typeface.BOLD);
            }
            else if (bmi >= 25 && bmi < 30)
            {
                this.overWeightLabel.setTypeface (null, Typeface.BOLD);
            }
            else if (bmi >= 30)
            {
                this.obeseLabel.setTypeface (null, Typeface.BOLD);
            }
        }
        else
        {
            this.bmiField.setText ("");
            this.analyzePanel.setVisibility (View.GONE);
        }
    }
}
