/*
 * Static checks that all route through Assertions.check, with one global switch stored in
 * DebugFlags.enabled. What a failed check does is left to Assertions.
 */
package libs.common.debug;

import android.text.TextUtils;

import com.diagnostics.Assertions;
import com.diagnostics.DebugFlags;

import libs.common.utils.Threads;

/**
 * Utility for useful fail safes when diagnostic mode is enabled.
 */
public class Preconditions{
    /**
     * Enables or disables the diagnostic checks.
     */
    public static void setEnabled(boolean value){
        DebugFlags.enabled = value;
    }

    public static void fail(String message){
        // Always passes a false condition to check, so the message reaches Assertions on every
        // call.
        check(false, message);
    }

    public static void check(boolean value, String message){
        Assertions.check(value, message);
    }

    public static void checkNull(Object object){
        check(object == null, "This object should be null");
    }

    public static void checkNotNull(Object object){
        check(object != null, "This object should not be null");
    }

    public static void checkNotEmpty(String value){
        check(!TextUtils.isEmpty(value), "This string should not be empty");
    }

    public static void checkOnUiThread(){
        // Passes when Threads.MainThread reports that the calling thread is the main thread.
        check(Threads.MainThread.isMainThread(),
              "This should only be called on the UI thread");
    }
}
