package libs.common.application;

import android.app.Application;
import android.os.Handler;

import libs.common.config.AppConfig;
import libs.common.debug.Logger;
import libs.common.debug.Preconditions;
import libs.common.util.ErrorMessages;

/**
 * Application base class that contains basic configuration.
 */
public abstract class CommonApplication extends Application{
    /**
     * Set in onCreate, so getInstance() returns null until the platform has created the
     * application.
     */
    private static CommonApplication instance;
    private Handler handler;
    private AppConfig config;

    public static CommonApplication getInstance(){
        return instance;
    }

    /**
     * The platform builds the application once per process, so this registers the message tables
     * once.
     */
    public CommonApplication(){
        // Initialize the message types.
        ErrorMessages.initialize();
    }

    @Override
    public void onCreate(){
        super.onCreate();

        // Assigned before createConfig() runs, so subclasses and helpers such as Preferences can
        // use getInstance() from there.
        instance = this;

        // Create the handler for the main application thread.
        handler = new Handler();

        // Ask the sub class what our configuration settings are.
        AppConfig config = createConfig();

        // Initialize the application based on the provided configuration.
        initialize(config);
    }

    public Handler getHandler(){
        return handler;
    }

    /**
     * Creates the configuration for this application.
     */
    public abstract AppConfig createConfig();

    /**
     * The name becomes the log tag and must be non-empty.
     */
    private void initialize(AppConfig config){
        // Save our configuration settings for later reference.
        this.config = config;

        // Initialize the settings for logging.
        Logger.getInstance().setTag(config.getName());
        Logger.getInstance().setEnabled(config.isLoggingEnabled());

        // Initialize the settings for diagnostics.
        Preconditions.setEnabled(config.isDiagnosticsEnabled());
    }
}
