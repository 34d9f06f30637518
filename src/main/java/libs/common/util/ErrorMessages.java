/*
 * Keeps two static tables that map integer codes to text: result codes from 0 down to -10, and
 * event codes from -1001 down. initialize fills both tables. A second call would hand a non-null
 * entry to checkNull for every code, because each register call checks that its code has no entry
 * yet.
 */
package libs.common.util;

import android.util.SparseArray;

import libs.common.debug.Preconditions;

public class ErrorMessages{
    private static SparseArray<String> messages = new SparseArray<String>();
    private static SparseArray<String> eventNames = new SparseArray<String>();


    public ErrorMessages(){
    }

    public static void initialize(){
        registerMessage(0, "Success");
        registerMessage(-1, "General error");
        registerMessage(-2, "Generic IO error");
        registerMessage(-3, "Server unreachable");
        registerMessage(-4, "Invalid response error");
        registerMessage(-5, "Handle error");
        registerMessage(-6, "Server error");
        registerMessage(-7, "System error");
        registerMessage(-8, "Authorization error");
        registerMessage(-9, "Request cancelled");
        registerMessage(-10, "Generic IO error qith connection");

        // Event descriptions
        registerEventName(-1001, "Application entered");
        registerEventName(-1002, "Application exited");
        registerEventName(-1003, "Location updated");
    }

    public static String getMessage(int code){
        // Unregistered codes fall back to a generated label; for example, getMessage(-42) returns
        // "Unknown (-42)".
        return messages.get(code, "Unknown (" + code + ")");
    }

    public static String getEventName(int code){
        return eventNames.get(code, "Unknown (" + code + ")");
    }

    protected static void registerMessage(int code, String description){
        // A code that already has a description fails this check.
        Preconditions.checkNull(messages.get(code));
        messages.put(code, description);
    }

    protected static void registerEventName(int code, String description){
        // Zero is refused for event names, unlike messages, where 0 is registered as Success.
        Preconditions.check(code != 0, "Cannot insert a description with the what value of 0");
        Preconditions.checkNull(eventNames.get(code));
        eventNames.put(code, description);
    }
}
