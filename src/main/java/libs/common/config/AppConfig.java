/*
 * Holds an application's name and its logging and diagnostics switches. A Builder collects the
 * values, and build wraps that same builder, so each getter reads the builder's field directly. A
 * config made with the no-argument constructor has a null name and both switches false.
 */
package libs.common.config;

/**
 * Basic configuration settings for an application use.
 */
public class AppConfig{
    /**
     * Shared with the Builder that created it rather than copied from it.
     */
    private Builder settings;

    public AppConfig(){
        this(new Builder());
    }

    private AppConfig(Builder configuration){
        settings = configuration;
    }

    public String getName(){
        return settings.name;
    }

    public boolean isLoggingEnabled(){
        return settings.loggingEnabled;
    }

    public boolean isDiagnosticsEnabled(){
        return settings.diagnosticsEnabled;
    }

    /**
     * Builder for {@link AppConfig}; the built config reads its values from
     * this builder.
     */
    public static class Builder{
        private String name;
        private boolean loggingEnabled;
        private boolean diagnosticsEnabled;

        public Builder setName(String name){
            this.name = name;
            return this;
        }

        public Builder setLoggingEnabled(boolean value){
            loggingEnabled = value;
            return this;
        }

        public Builder setDiagnosticsEnabled(boolean value){
            diagnosticsEnabled = value;
            return this;
        }

        public AppConfig build(){
            return new AppConfig(this);
        }
    }
}
