package config;

/** Options of the receiver init call. */
public class InitOptions {
    public enum LogLevel { ERROR, DEBUG, VERBOSE }

    public LogLevel logLevel = LogLevel.ERROR;

    public InitOptions() {
    }

    public InitOptions(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
