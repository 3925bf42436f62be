/*
 * Maps each LogLevel ordinal to a small code so a switch can branch on it.
 */
package app.cast;

import config.InitOptions;

/** Switch map over InitOptions.LogLevel: ERROR 1, DEBUG 2, others 0. */
public final class LogLevelSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; VERBOSE stays 0.
     */
    public static final int[] map = new int[InitOptions.LogLevel.values().length];

    static {
        map[InitOptions.LogLevel.ERROR.ordinal()] = 1;
        map[InitOptions.LogLevel.DEBUG.ordinal()] = 2;
    }

    private LogLevelSwitchMap() {
    }
}
