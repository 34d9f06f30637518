package libs.common.utils;

import android.os.Message;

import libs.common.debug.Logger;
import libs.common.util.ErrorMessages;

/**
 * Reads the result a message carries: arg1 holds 0 for success and a negative error code
 * (see ErrorMessages) for a failure.
 */
public class MessageLogger {

    /**
     * Logs a delivered message, for example "Delivering 1001 (Unknown (1001)): Success".
     */
    public static void log(Logger.LogCategory category, String tag, Message message) {
        Logger.getInstance().debug(category, tag, "Delivering " + message.what + " ("
                + ErrorMessages.getEventName(message.what) + "): "
                + ErrorMessages.getMessage(message.arg1));
    }

    /**
     * Failed results are special; they go to onSpecialMessage instead of onRegularMessage.
     */
    public static boolean isSpecial(Message message) {
        return message.arg1 < 0;
    }
}
