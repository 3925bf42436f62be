/*
 * Holds one shared scheduler whose single thread runs scheduled tasks one at a time.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SdkExecutors {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "sdk-scheduler");
        // The thread is a daemon, so a pending task never keeps the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private SdkExecutors() {
    }
}
