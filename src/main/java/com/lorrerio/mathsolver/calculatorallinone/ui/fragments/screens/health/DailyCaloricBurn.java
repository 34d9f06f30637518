/*
 * Estimates daily calories burned from age, height, weight, gender and one of four activity
 * levels. Metric input is converted to pounds and inches first, because the formula's coefficients
 * expect those units. Input edits, clicks on any gender or lifestyle button, lifestyle group
 * changes and unit reports from the spinner all call updateCalories. lifestyleIds maps each
 * lifestyle button id to its list position, and that position is what gets stored. onViewCreated
 * checks the button at the saved position, and onPause writes the checked button's position back,
 * along with age, height, weight and gender.
 */
package com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.ui.fragments.screens.base.ScreenFragment;
import com.lorrerio.mathsolver.calculatorallinone.ui.views.UnitsSpinner;

import java.util.LinkedList;
import java.util.List;

import javax.measure.unit.NonSI;

import org.jscience.physics.amount.Amount;

/**
 * Daily caloric burn screen
 */
public class DailyCaloricBurn extends ScreenFragment implements UnitsSpinner.UnitsChangeListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    /**
     * Input fields for age, height and weight
     */
    private EditText ageField, height1Field, height2Field, weightField;

    /**
     * Field that shows the number of calories
     */
    private EditText caloriesField;

    /**
     * Gender radio buttons
     */
    private RadioButton maleButton, femaleButton;

    /**
     * Lifestyle radio buttons
     */
    private RadioButton sedentaryButton, lightlyActiveButton, moderatelyActiveButton,
            veryActiveButton;

    /**
     * IDs of lifestyle radio buttons
     */
    private List<Integer> lifestyleIds;

    /**
     * RadioGroup containing the lifestyle radio buttons
     */
    private RadioGroup lifestyleGroup;

    @Override
    public void onCreate (Bundle savedState)
    {
        super.onCreate (savedState);
        // The list order is the stored encoding: sedentary 0, lightly active 1, moderately active
        // 2, very active 3. Reordering it would change which button an already saved value
        // selects.
        this.lifestyleIds = new LinkedList<> ();
        this.lifestyleIds.add (R.id.sedentarySelect);
        this.lifestyleIds.add (R.id.lightlyActiveSelect);
        this.lifestyleIds.add (R.id.moderatelyActiveSelect);
        this.lifestyleIds.add (R.id.veryActiveSelect);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedState)
    {
        return inflater.inflate (R.layout.fragment_screen_health_daily_caloric_burn, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedState)
    {
        super.onViewCreated (view, savedState);
        this.ageField = view.findViewById (R.id.ageInput);
        this.height1Field = view.findViewById (R.id.height1Input);
        this.height2Field = view.findViewById (R.id.height2Input);
        this.weightField = view.findViewById (R.id.weightInput);
        this.caloriesField = view.findViewById (R.id.caloriesResult);
        this.maleButton = view.findViewById (R.id.maleSelect);
        this.femaleButton = view.findViewById (R.id.femaleSelect);
        this.sedentaryButton = view.findViewById (R.id.sedentarySelect);
        this.lightlyActiveButton = view.findViewById (R.id.lightlyActiveSelect);
        this.moderatelyActiveButton = view.findViewById (R.id.moderatelyActiveSelect);
        this.veryActiveButton = view.findViewById (R.id.veryActiveSelect);
        this.maleButton.setOnClickListener (this);
        this.femaleButton.setOnClickListener (this);
        this.sedentaryButton.setOnClickListener (this);
        this.lightlyActiveButton.setOnClickListener (this);
        this.moderatelyActiveButton.setOnClickListener (this);
        // The lifestyle buttons get a click listener here and also the group's checked-change
        // listener below, so one selection can run updateCalories more than once. Each run
        // recalculates from scratch, so the shown value is the same.
        this.veryActiveButton.setOnClickListener (this);
        this.lifestyleGroup = view.findViewById (R.id.lifestyleGroup);
        this.lifestyleGroup.setOnCheckedChangeListener (this);

        UnitsSpinner units = view.findViewById (R.id.units);
        // Here the units listener is set before the saved values are restored. The restoring steps
        // that follow, including checking the lifestyle button, can each lead to further
        // recalculations.
        units.setOnUnitsChangedListener (this);

        // Read the values from preferences
        this.ageField.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "age")));
        this.height1Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_1")));
        this.height2Field.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "height_2")));
        this.weightField.setText (formatNumber (AppSettings.ScreenPrefs.getFloat (null, "weight")));
        // Only the female button is set: a stored 1 checks it, while 0 or the -1 default leaves it
        // unchecked. updateCalories uses the non-male coefficients whenever the male button is not
        // checked.
        this.femaleButton.setChecked (AppSettings.ScreenPrefs.getIntOrDefault (null, "gender", -1) == 1);
        // Lifestyle is stored under getScreen() rather than the null key used for the other
        // values; the default 0 selects the sedentary button.
        this.lifestyleGroup.check (this.lifestyleIds.get (AppSettings.ScreenPrefs.getIntOrDefault (
                getScreen (), "lifestyle", 0)));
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
        AppSettings.ScreenPrefs.setInt (null, "gender", this.femaleButton.isChecked () ? 1 : 0);
        // indexOf turns the checked button id back into its position in lifestyleIds, the same
        // form that onViewCreated reads.
        AppSettings.ScreenPrefs.setInt (getScreen (), "lifestyle",
                this.lifestyleIds.indexOf (this.lifestyleGroup.getCheckedRadioButtonId ()));
    }

    @Override
    protected EditText[] getInputs ()
    {
        return new EditText[] {this.ageField, this.height1Field, this.height2Field, this.weightField};
    }

    @Override
    protected EditText[] getResultInputs ()
    {
        return new EditText[] {this.caloriesField};
    }

    @Override
    protected void onInputChanged (EditText field)
    {
        updateCalories ();
    }

    @Override
    public void onClick (View view)
    {
        updateCalories ();
    }

    @Override
    public void onCheckedChanged (RadioGroup group, int id)
    {
        // The group and id are ignored; updateCalories reads every button's checked state itself.
        updateCalories ();
    }

    @Override
    public void onUnitsChanged (MeasuringUnit units)
    {
        switch (units)
        {
            case IMPERIAL:
                // Imperial shows the inches field for height2, with hints and tags in ft, in and
                // lbs. Metric hides height2 and labels height1 in cm and weight in kg.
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

        // Recalculates for the new units; updateCalories reads the unit system from
        // AppSettings.AppPrefs, not from this argument.
        onInputChanged (null);
    }

    private void updateCalories ()
    {
        // Read the values from fields
        double age = getValue (this.ageField);
        double height1 = getValue (this.height1Field);
        double height2 = getValue (this.height2Field);
        double weight = getValue (this.weightField);

        // Calculate the calorie burn (weight in lbs, height in inches)
        double baseCalories, weightFactor, heightFactor, ageFactor;
        // The result is base + weightFactor·weight + heightFactor·height − ageFactor·age, with
        // weight in pounds and height in inches. The first set is used only when the male button
        // is checked, and the second set otherwise.
        if(this.maleButton.isChecked ())
        {
            baseCalories = 66; weightFactor = 6.3; heightFactor = 12.9; ageFactor = 6.8;
        }
        else
        {
            baseCalories = 655; weightFactor = 4.3; heightFactor = 4.7; ageFactor = 4.7;
        }

        double lifestyle;
        // Very active and the case where no lifestyle button is checked both fall through to 1.65.
        if (this.sedentaryButton.isChecked ())
        {
            lifestyle = 1.2;
        }
        else if (this.lightlyActiveButton.isChecked ())
        {
            lifestyle = 1.34;
        }
        else if (this.moderatelyActiveButton.isChecked ())
        {
            lifestyle = 1.46;
        }
        else {
            lifestyle = 1.65;
        }

        double result;
        if (AppSettings.AppPrefs.getMeasuringUnits() == MeasuringUnit.METRIC)
        {
            // The formula works in pounds and inches, so metric input is converted. Worked example
            // for a sedentary male aged 30, 80 kg (176.37 lb), 180 cm (70.87 in): (66 + 1111.1 +
            // 914.2 - 204) × 1.2 ≈ 2264.8.
            weight *= 2.20462;
            // The factors are 2.20462 lb per kg and 0.393701 in per cm; height2 is read but not
            // used in this branch.
            height1 *= 0.393701;
            result = (baseCalories + (weightFactor * weight + heightFactor * height1 - ageFactor * age)) * lifestyle;
        }
        else
        {
            // Total height in inches
            height1 = Amount.valueOf (Double.isNaN (height1) && !Double.isNaN (height2) ?
                    0 : height1, NonSI.FOOT).plus (
                    Amount.valueOf (!Double.isNaN (height2) || Double.isNaN (height1) ?
                            height2 : 0, NonSI.INCH))
                    .doubleValue (NonSI.INCH);
            // Height in inches counts a missing part as zero when the other part is present. For
            // example, a lightly active female aged 30, 140 lb, 5 ft 4 in (64 in) gives (655 + 602
            // + 300.8 − 141) × 1.34 ≈ 1898.5.
            result = (baseCalories + (weightFactor * weight + heightFactor * height1 - ageFactor * age)) * lifestyle;
        }

        this.caloriesField.setText (formatNumber (result));
    }
}
