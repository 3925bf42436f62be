package config;

import java.util.concurrent.CopyOnWriteArrayList;

import util.Logger;

/**
 * State of a config fetch from the config service and the callbacks (ResultCallback) waiting for
 * it. fetchState: 3 done, 5 failed.
 */
public class ConfigFetcher {
    public boolean fetched;
    public boolean fetching;
    public int fetchState;
    public ConfigStatus status = ConfigStatus.INACTIVE;
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();

    public void trace(String message) {
        Logger.debug("VZBSDK_ConfigFetcher", message);
    }
}
