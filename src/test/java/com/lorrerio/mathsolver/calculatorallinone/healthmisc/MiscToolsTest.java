package com.lorrerio.mathsolver.calculatorallinone.healthmisc;

import android.widget.Spinner;

import com.lorrerio.mathsolver.calculatorallinone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The miscellaneous tools (category 7000) from typed inputs; results worked out by hand. Every date
 * and time is typed in, so no result depends on today.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscToolsTest {

    @Test
    public void ageAndNextBirthdayOfALeapDayBirth() {
        ToolScreen screen = new ToolScreen(7000, 7005)
                .type(R.id.birthDay, "29").select(R.id.birthMonth, 1).type(R.id.birthYear, "2000")
                .type(R.id.currentDay, "10").select(R.id.currentMonth, 2).type(R.id.currentYear, "2024");
        assertEquals(12, ((Spinner) screen.view(R.id.birthMonth)).getCount());

        // 29 Feb 2000 to 10 Mar 2024: 24 years, no month, 10 days
        assertEquals("24", screen.text(R.id.ageYears));
        assertEquals("", screen.text(R.id.ageMonths));
        assertEquals("10", screen.text(R.id.ageDays));
        // 2025 has no 29 February, so the birthday falls on the 28th: 11 months and 18 days ahead
        assertEquals("11", screen.text(R.id.nextMonths));
        assertEquals("18", screen.text(R.id.nextDays));

        // A day April does not have is no date: the results go blank
        screen.select(R.id.currentMonth, 3).type(R.id.currentDay, "31");
        assertEquals("", screen.text(R.id.ageYears));
        assertEquals("", screen.text(R.id.nextDays));
    }

    @Test
    public void dateDifferenceSplitAndInDays() {
        ToolScreen screen = dateOrTimePage(7010, 0)
                .type(R.id.startDay, "15").select(R.id.startMonth, 0).type(R.id.startYear, "2020")
                .type(R.id.endDay, "20").select(R.id.endMonth, 2).type(R.id.endYear, "2023");

        // 15 Jan 2020 to 20 Mar 2023: 3 years, 2 months, 5 days
        assertEquals("3", screen.text(R.id.resultYears));
        assertEquals("2", screen.text(R.id.resultMonths));
        assertEquals("5", screen.text(R.id.resultDays));

        // Not split: 366 + 365 + 365 + 31 + 28 + 5 = 1160 days
        screen.select(R.id.resultCombined, 1);
        assertEquals("1160", screen.text(R.id.resultDays));
    }

    @Test
    public void dateAddAndSubtractKeepToTheMonthsEnd() {
        ToolScreen screen = dateOrTimePage(7010, 1)
                .type(R.id.startDay, "31").select(R.id.startMonth, 0).type(R.id.startYear, "2023")
                .type(R.id.offsetMonths, "1");

        // 31 Jan 2023 + 1 month = 28 Feb 2023
        assertEquals("28", screen.text(R.id.endDay));
        assertEquals("February", ((Spinner) screen.view(R.id.endMonth)).getSelectedItem());
        assertEquals("2023", screen.text(R.id.endYear));

        // 1 Mar 2024 − 1 day = 29 Feb 2024
        screen.select(R.id.offsetMode, 1)
                .type(R.id.startDay, "1").select(R.id.startMonth, 2).type(R.id.startYear, "2024")
                .type(R.id.offsetMonths, "").type(R.id.offsetDays, "1");
        assertEquals("29", screen.text(R.id.endDay));
        assertEquals("February", ((Spinner) screen.view(R.id.endMonth)).getSelectedItem());
        assertEquals("2024", screen.text(R.id.endYear));
    }

    @Test
    public void timeDifferencePastMidnightIn12And24Hours() {
        ToolScreen screen = dateOrTimePage(7015, 0)
                .type(R.id.startHour, "10").type(R.id.startMinute, "30").select(R.id.startTime, 1)
                .type(R.id.endHour, "1").type(R.id.endMinute, "00").select(R.id.endTime, 0);
        assertEquals(3, ((Spinner) screen.view(R.id.startTime)).getCount());

        // 10:30 PM to 1:00 AM: 2 h 30 min
        assertEquals("2", screen.text(R.id.resultHours));
        assertEquals("30", screen.text(R.id.resultMinutes));

        // The same in 24 h, as totals: 2.5 hours or 150 minutes
        screen.select(R.id.startTime, 2).type(R.id.startHour, "22")
                .select(R.id.endTime, 2).select(R.id.resultCombined, 1);
        assertEquals("2.5", screen.text(R.id.resultHours));
        assertEquals("150", screen.text(R.id.resultMinutes));
    }

    @Test
    public void timeAddAndSubtractWrapAroundTheClock() {
        ToolScreen screen = dateOrTimePage(7015, 1)
                .type(R.id.startHour, "11").type(R.id.startMinute, "45").select(R.id.startTime, 1)
                .type(R.id.offsetMinutes, "30");

        // 11:45 PM + 30 min = 12:15 AM
        assertEquals("12", screen.text(R.id.endHour));
        assertEquals("15", screen.text(R.id.endMinute));
        assertEquals("AM", ((Spinner) screen.view(R.id.endTime)).getSelectedItem());

        // 24 h: 01:00 − 2 h = 23:00
        screen.select(R.id.startTime, 2).type(R.id.startHour, "1").type(R.id.startMinute, "00")
                .select(R.id.offsetMode, 1).type(R.id.offsetHours, "2").type(R.id.offsetMinutes, "");
        assertEquals("23", screen.text(R.id.endHour));
        assertEquals("00", screen.text(R.id.endMinute));
        assertEquals("24h", ((Spinner) screen.view(R.id.endTime)).getSelectedItem());
    }

    @Test
    public void mileageGivesTheThirdFromTheLastTwoAndTheCost() {
        // 300 km at 5 L/100 km take 15 L; at 1.5 a litre that costs 22.5
        ToolScreen screen = new ToolScreen(7000, 7050)
                .type(R.id.distanceInput, "300")
                .type(R.id.efficiencyInput, "5")
                .type(R.id.priceInput, "1.5");
        assertEquals("15", screen.text(R.id.fuelInput));
        assertEquals("22.5", screen.text(R.id.costOutput));

        // In US gallons: 15 / 3.7854 = 3.9626 gal, and the price is now per gallon
        screen.select(R.id.fuelSpinner, 1);
        assertEquals("3.9626", screen.text(R.id.fuelInput));
        assertEquals("5.9439", screen.text(R.id.costOutput));

        // Fuel and efficiency last edited: 10 US gal = 37.854 L at 20 km/L go 757.08 km
        screen.select(R.id.efficiencySpinner, 1)
                .type(R.id.fuelInput, "10").type(R.id.efficiencyInput, "20");
        assertEquals("757.0824", screen.text(R.id.distanceInput));

        // A zero efficiency goes nowhere
        screen.type(R.id.efficiencyInput, "0");
        assertEquals("0", screen.text(R.id.distanceInput));
    }

    @Test
    public void ohmsLawFromAnyTwoInTheChosenUnits() {
        // 12 V and 2 A: R = 12 / 2 = 6 Ω, P = 12 × 2 = 24 W
        ToolScreen screen = new ToolScreen(7000, 7100)
                .type(R.id.voltageInput, "12")
                .type(R.id.currentInput, "2");
        assertEquals("6", screen.text(R.id.resistanceInput));
        assertEquals("24", screen.text(R.id.powerInput));

        // The current read as 2 mA: R = 12 / 0.002 = 6000 Ω, P = 24 mW = 0.024 W
        screen.select(R.id.currentSpinner, 0);
        assertEquals("6000", screen.text(R.id.resistanceInput));
        assertEquals("0.024", screen.text(R.id.powerInput));

        // Resistance and power last edited: 4 Ω at 16 kW give V = √64000 = 252.9822 V, I = √4000 A = 63245.5532 mA
        screen.select(R.id.powerSpinner, 2)
                .type(R.id.resistanceInput, "4").type(R.id.powerInput, "16");
        assertEquals("252.9822", screen.text(R.id.voltageInput));
        assertEquals("63245.5532", screen.text(R.id.currentInput));
    }

    private static ToolScreen dateOrTimePage(int toolId, int page) {
        return new ToolScreen(7000, toolId).page(page);
    }
}
