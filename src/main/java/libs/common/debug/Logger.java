/*
 * Sends messages to Android's log under one shared tag, prefixing each with a category and an
 * optional class tag. A single lazily created instance starts with the tag "Logger" and disabled,
 * so nothing is written until setEnabled(true) is called. The convenience overloads all funnel
 * into the category-taking methods, which check the flag before formatting.
 */
package libs.common.debug;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logging wrapper that includes support for our standard debug logging.
 */
public class Logger{
    /**
     * Created on the first getInstance call, without synchronization.
     */
    private static Logger instance;

    public static Logger getInstance(){
        if (instance == null){
            instance = new Logger("Logger");
        }
        return instance;
    }

    /**
     * False by default, so every level method does nothing until it is enabled.
     */
    private boolean enabled;
    private String tag;

    private Logger(String tag){
        Preconditions.checkNotEmpty(tag);

        this.tag = tag;
    }

    public void setTag(String value){
        Preconditions.checkNotEmpty(value);

        tag = value;
    }

    public String getTag(){
        return tag;
    }

    public void setEnabled(boolean value){
        enabled = value;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void verbose(LogCategory cat, String classTag, String message){
        // The flag is checked first, so disabled logging never builds the formatted string.
        if (isEnabled()){
            Log.v(getTag(), formatMessage(cat, classTag, message));
        }
    }

    public void verbose(String classTag, String message){
        verbose(LogCategory.general, classTag, message);
    }

    public void debug(LogCategory cat, String classTag, String message){
        if (isEnabled()){
            Log.d(getTag(), formatMessage(cat, classTag, message));
        }
    }

    public void debug(String classTag, String message){
        debug(LogCategory.general, classTag, message);
    }

    public void info(LogCategory cat, String classTag, String message){
        if (isEnabled()){
            Log.i(getTag(), formatMessage(cat, classTag, message));
        }
    }

    public void info(String classTag, String message){
        info(LogCategory.general, classTag, message);
    }

    public void warn(LogCategory cat, String classTag, String message){
        if (isEnabled()){
            Log.w(getTag(), formatMessage(cat, classTag, message));
        }
    }

    /**
     * Logs under the general category with no class tag, so the text reads "[General] Throwing: "
     * followed by the exception's stack trace.
     */
    public void warn(Throwable ex){
        warn("Throwing: ", ex);
    }

    public void warn(String message, Throwable ex){
        // A null class tag is dropped by formatTag rather than printed.
        warn(null, message, ex);
    }

    public void warn(String classTag, String message, Throwable ex){
        warn(LogCategory.general, classTag, message, ex);
    }

    public void warn(LogCategory cat, String classTag, String message, Throwable ex){
        if (isEnabled()){
            Log.w(getTag(), formatMessage(cat, classTag, message), ex);
        }
    }

    /**
     * Takes a class tag and then a message, unlike error(String, Throwable), whose first argument
     * is the message.
     */
    public void error(String classTag, String message){
        error(LogCategory.general, classTag, message);
    }

    public void error(LogCategory cat, String classTag, String message){
        if (isEnabled()){
            Log.e(getTag(), formatMessage(cat, classTag, message));
        }
    }

    public void error(Throwable ex){
        error("Throwing: ", ex);
    }

    public void error(String message, Throwable ex){
        error(null, message, ex);
    }

    public void error(String classTag, String message, Throwable ex){
        error(LogCategory.general, classTag, message, ex);
    }

    public void error(LogCategory cat, String classTag, String message, Throwable ex){
        if (isEnabled()){
            Log.e(getTag(), formatMessage(cat, classTag, message), ex);
        }
    }

    private String formatMessage(LogCategory category, String classTag, String message){
        // Example: category general, class tag "Sync" and message "done" give "[General] [Sync]
        // done".
        return formatTag(category.getName()) + formatTag(classTag) + message;
    }

    private String formatTag(String classTag){
        // A null or empty tag yields an empty string, so no brackets appear.
        return TextUtils.isEmpty(classTag) ? "" : "[" + classTag + "] ";
    }

    /**
     * Defines various logging categories.
     */
    public static class LogCategory{
        /**
         * Shared predefined categories; other categories can be made with the public constructor,
         * which requires a non-empty name.
         */
        public final static LogCategory general = new LogCategory("General");
        public final static LogCategory message = new LogCategory("Message");
        public final static LogCategory network = new LogCategory("Network");
        public final static LogCategory database = new LogCategory("Database");

        private String name;

        public LogCategory(String name){
            Preconditions.checkNotEmpty(name);

            this.name = name;
        }

        public String getName(){
            return name;
        }
    }
}
