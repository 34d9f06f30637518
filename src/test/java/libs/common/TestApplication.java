package libs.common;

import libs.common.application.CommonApplication;
import libs.common.config.AppConfig;

/**
 * The framework's own application base, for the framework tests.
 */
public class TestApplication extends CommonApplication {
    @Override
    public AppConfig createConfig() {
        return new AppConfig.Builder().setName("test").build();
    }
}
