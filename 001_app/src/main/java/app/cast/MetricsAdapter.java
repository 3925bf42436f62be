/*
 * Keeps one shared metrics instance. Flags are set from outside, such as currentGuid on each
 * START_VIDEO. Each track call builds a JSON entry, appends it to trackedEvents and logs it at
 * debug level. trackLaunch records SCREEN_LAUNCHED with launchedBySender as LAUNCHED_BY_SENDER.
 */
package app.cast;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import metrics.MetricsEvent;

import org.json.JSONException;
import org.json.JSONObject;

import util.Logger;

/**
 * Receiver metrics. There is no metrics backend, so tracked events are kept in memory
 * ({"event": name, "properties": {...}}) and logged.
 */
public final class MetricsAdapter {
    private static final MetricsAdapter INSTANCE = new MetricsAdapter();

    /**
     * Volatile so a value written on one thread is seen by readers on other threads.
     */
    public volatile boolean launchedBySender;
    public volatile boolean launchTrackingEnabled = true;
    public volatile String currentGuid;
    /**
     * A copy-on-write list lets readers iterate while events are added, and nothing here removes
     * entries.
     */
    public final CopyOnWriteArrayList<JSONObject> trackedEvents = new CopyOnWriteArrayList<>();

    public static MetricsAdapter getInstance() {
        return INSTANCE;
    }

    public void trackLaunch() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("LAUNCHED_BY_SENDER", launchedBySender);
        } catch (JSONException e) {
            Logger.log("VZBSDK_MetricsAdapter", "Error appending metrics property", Log.WARN, e);
        }
        track(MetricsEvent.SCREEN_LAUNCHED, properties);
    }

    public void track(MetricsEvent event, JSONObject properties) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("event", event.name());
            entry.put("properties", properties);
        } catch (JSONException e) {
            Logger.log("VZBSDK_MetricsAdapter", "Error creating metrics event", Log.WARN, e);
        }
        trackedEvents.add(entry);
        Logger.debug("VZBSDK_MetricsAdapter", "track " + entry);
    }
}
