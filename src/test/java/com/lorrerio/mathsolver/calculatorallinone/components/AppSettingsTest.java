/*
 * Checks that the app's preferences survive a restart. It first confirms the defaults for
 * measuring units and always-enabled, then writes the units, number format, decimal places,
 * keyboard input and selected section. A new CalculatorApplication is built on the old one's base
 * context and its onCreate runs. Every written value is then read back through the same
 * AppSettings accessors.
 */
package com.lorrerio.mathsolver.calculatorallinone.components;

import android.app.Application;
import android.content.Context;

import com.lorrerio.mathsolver.calculatorallinone.application.CalculatorApplication;
import com.lorrerio.mathsolver.calculatorallinone.theme.MeasuringUnit;
import com.lorrerio.mathsolver.calculatorallinone.theme.NumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void settingsSurviveARestartOfTheApplication() {
        assertEquals(MeasuringUnit.METRIC, AppSettings.AppPrefs.getMeasuringUnits());
        assertFalse(AppSettings.AppPrefs.isAlwaysEnabled());

        AppSettings.AppPrefs.setMeasuringUnits(MeasuringUnit.IMPERIAL);
        AppSettings.AppPrefs.setNumberFormat(NumberFormat.COMMA_SPACE);
        AppSettings.AppPrefs.setDecimalPlaces(2);
        AppSettings.AppPrefs.setKeyboardInput(true);
        AppSettings.NavigationPrefs.setSelectedSectionId(300);

        // A new application process starts from the same files.
        Application before = RuntimeEnvironment.getApplication();
        CalculatorApplication restarted = new CalculatorApplication();
        // attachBaseContext is protected, so it is called through reflection. Passing the old
        // application's base context lets the new application read the same stored files.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Context.class, before.getBaseContext()));
        restarted.onCreate();

        assertEquals(MeasuringUnit.IMPERIAL, AppSettings.AppPrefs.getMeasuringUnits());
        assertEquals(NumberFormat.COMMA_SPACE, AppSettings.AppPrefs.getNumberFormat());
        assertEquals(2, AppSettings.AppPrefs.getDecimalPlaces());
        assertTrue(AppSettings.AppPrefs.isKeyboardInput());
        assertEquals(300, AppSettings.NavigationPrefs.getSelectedSectionId());
    }
}
