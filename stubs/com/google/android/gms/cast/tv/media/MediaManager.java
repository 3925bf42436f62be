// Stand-in for the Google Cast TV receiver SDK's MediaManager (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaLoadRequestData;

/**
 * Holds the load and command callbacks the receiver sets, the media status set from a load and
 * how many times the status was broadcast to senders.
 */
public class MediaManager {
    private MediaLoadCommandCallback mediaLoadCommandCallback;
    private MediaCommandCallback mediaCommandCallback;
    private final MediaStatusModifier mediaStatusModifier = new MediaStatusModifier();
    private MediaLoadRequestData dataFromLoad;
    private int broadcastCount;

    public void setMediaLoadCommandCallback(MediaLoadCommandCallback callback) {
        this.mediaLoadCommandCallback = callback;
    }

    public MediaLoadCommandCallback getMediaLoadCommandCallback() {
        return mediaLoadCommandCallback;
    }

    public void setMediaCommandCallback(MediaCommandCallback callback) {
        this.mediaCommandCallback = callback;
    }

    public MediaCommandCallback getMediaCommandCallback() {
        return mediaCommandCallback;
    }

    public MediaStatusModifier getMediaStatusModifier() {
        return mediaStatusModifier;
    }

    public void setDataFromLoad(MediaLoadRequestData loadRequestData) {
        this.dataFromLoad = loadRequestData;
    }

    public MediaLoadRequestData getDataFromLoad() {
        return dataFromLoad;
    }

    public void broadcastMediaStatus() {
        broadcastCount++;
    }

    public int getBroadcastCount() {
        return broadcastCount;
    }
}
