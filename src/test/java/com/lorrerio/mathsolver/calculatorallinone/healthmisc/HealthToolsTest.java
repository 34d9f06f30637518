package com.lorrerio.mathsolver.calculatorallinone.healthmisc;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrerio.mathsolver.calculatorallinone.R;
import com.lorrerio.mathsolver.calculatorallinone.components.AppSettings;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The health tools (category 6000) from typed inputs; results worked out by hand, shown with one
 * decimal place.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthToolsTest {

    @Before
    public void oneDecimalPlace() {
        AppSettings.AppPrefs.setDecimalPlaces(1);
    }

    @Test
    public void bodyMassIndexInMetricThenImperialUnits() {
        // 80 kg at 1.80 m: 80 / 1.8² = 24.69, a normal weight
        ToolScreen screen = new ToolScreen(6000, 6010)
                .type(R.id.height1Input, "180")
                .type(R.id.weightInput, "80");
        assertEquals("24.7", screen.text(R.id.bmiResult));
        assertEquals(Typeface.BOLD, ((TextView) screen.view(R.id.normalWeightLabel)).getTypeface().getStyle());
        assertEquals(View.GONE, screen.view(R.id.height2Input).getVisibility());

        // Imperial is chosen on the units spinner and kept in the settings; 5 ft 10 in = 70 in and
        // 154 lb: 703.07 × 154 / 70² = 22.10
        screen.select(R.id.spinner, MeasuringUnit.IMPERIAL.ordinal());
        assertEquals(MeasuringUnit.IMPERIAL, AppSettings.AppPrefs.getMeasuringUnits());
        assertEquals(View.VISIBLE, screen.view(R.id.height2Input).getVisibility());
        screen.type(R.id.height1Input, "5").type(R.id.height2Input, "10").type(R.id.weightInput, "154");
        assertEquals("22.1", screen.text(R.id.bmiResult));

        // 154 lb at 5 ft: 30.07, obese
        screen.type(R.id.height2Input, "");
        assertEquals("30.1", screen.text(R.id.bmiResult));
        assertEquals(Typeface.BOLD, ((TextView) screen.view(R.id.obeseLabel)).getTypeface().getStyle());

        // Opened again, the screen is in imperial units with the inputs and their index back
        screen.leave();
        screen = new ToolScreen(6000, 6010);
        assertEquals("Imperial", ((Spinner) screen.view(R.id.spinner)).getSelectedItem());
        assertEquals("5", screen.text(R.id.height1Input));
        assertEquals("30.1", screen.text(R.id.bmiResult));
    }

    @Test
    public void dailyCaloricBurnFallsWithAgeAndFollowsSexAndActivity() {
        // Sedentary man, 30 years, 80 kg = 176.37 lb, 180 cm = 70.87 in:
        // (66 + 6.3 × 176.37 + 12.9 × 70.87 − 6.8 × 30) × 1.2 = 2264.8
        ToolScreen screen = new ToolScreen(6000, 6020)
                .type(R.id.ageInput, "30")
                .type(R.id.height1Input, "180")
                .type(R.id.weightInput, "80");
        assertEquals("2264.8", screen.text(R.id.caloriesResult));

        // Ten years older burns 6.8 × 10 × 1.2 = 81.6 less
        screen.type(R.id.ageInput, "40");
        assertEquals("2183.2", screen.text(R.id.caloriesResult));

        // Very active woman of 30: (655 + 4.3 × 176.37 + 4.7 × 70.87 − 4.7 × 30) × 1.65 = 2649.0
        screen.type(R.id.ageInput, "30").click(R.id.femaleSelect).click(R.id.veryActiveSelect);
        assertEquals("2649", screen.text(R.id.caloriesResult));
    }

    @Test
    public void bodyFatPercentageForAdultsAndChildren() {
        // Man of 30 with a BMI of 24.69: 1.2 × 24.69 + 0.23 × 30 − 10.8 − 5.4 = 20.3 %
        ToolScreen screen = new ToolScreen(6000, 6030)
                .type(R.id.ageInput, "30")
                .type(R.id.height1Input, "180")
                .type(R.id.weightInput, "80");
        assertEquals("20.3%", screen.text(R.id.bodyFatResult));

        // A woman has no 10.8 subtracted: 31.1 %
        screen.click(R.id.femaleSelect);
        assertEquals("31.1%", screen.text(R.id.bodyFatResult));

        // Under 15 the child formula applies, for a boy of 10: 1.51 × 24.69 − 0.7 × 10 − 3.6 + 1.4 = 28.1 %
        screen.click(R.id.maleSelect).type(R.id.ageInput, "10");
        assertEquals("28.1%", screen.text(R.id.bodyFatResult));

        // An empty height leaves the result empty
        screen.type(R.id.height1Input, "");
        assertTrue(screen.text(R.id.bodyFatResult).isEmpty());
    }
}
