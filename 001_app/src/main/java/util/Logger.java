/*
 * Static logging front end. Each level method forwards to log, which drops messages below the
 * threshold and otherwise prints through android.util.Log, adding the stack trace when an error is
 * given.
 */
package util;

import android.util.Log;

/**
 * Receiver SDK logger: android.util.Log behind a threshold in Log priorities (6 = errors only,
 * 3 = debug and above, 1 = everything).
 */
public final class Logger {
    public static volatile int level = 1;

    private Logger() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void verbose(String tag, String message) {
        log(tag, message, Log.VERBOSE, null);
    }

    public static void debug(String tag, String message) {
        log(tag, message, Log.DEBUG, null);
    }

    public static void info(String tag, String message) {
        log(tag, message, Log.INFO, null);
    }

    public static void warn(String tag, String message) {
        log(tag, message, Log.WARN, null);
    }

    public static void log(String tag, String message, int priority, Throwable error) {
        // Log priorities rise with severity. With level 4, a debug message (3) is dropped and a
        // warn (5) is printed; the default of 1 lets every priority through.
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, error == null ? message : message + '\n' + Log.getStackTraceString(error));
    }
}
