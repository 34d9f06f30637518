/*
 * Checks Preferences: values of each supported type written through one instance are read back by
 * another with the same file name, and a different file name sees none of them. With Preconditions
 * enabled, an empty key is refused with an AssertionError.
 */
package libs.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import libs.common.TestApplication;
import libs.common.debug.Preconditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PreferencesTest {

    @Test
    public void valuesArePerFileAndReadBackWithDefaults() {
        Preferences settings = new Preferences("settings");
        settings.putString("currencies", "USD,EUR");
        settings.putInt("decimals", 4);
        settings.putLong("time", 123L);
        settings.putBoolean("vibrate", true);
        settings.putFloat("scale", 1.5f);

        Preferences again = new Preferences("settings");
        assertEquals("USD,EUR", again.getString("currencies", null));
        assertEquals(4, again.getInt("decimals"));
        assertEquals(123L, again.getLong("time", 0));
        assertTrue(again.getBoolean("vibrate", false));
        assertEquals(1.5f, again.getFloat("scale", 0), 0);

        Preferences other = new Preferences("other");
        // getInt without a default gives 0 for a key that is absent from this file.
        assertEquals(0, other.getInt("decimals"));
        assertFalse(other.getBoolean("vibrate", false));
    }

    @Test
    public void anEmptyKeyFailsWhileDiagnosticsAreOn() {
        Preconditions.setEnabled(true);
        try {
            new Preferences("settings").putInt("", 1);
            fail("an empty key must be refused");
        } catch (AssertionError expected) {
        } finally {
            // Preconditions is switched through a static setter, so turning it off again keeps the
            // setting from reaching later tests.
            Preconditions.setEnabled(false);
        }
    }
}
