// Stand-in for the Google Cast TV receiver SDK's SeekRequestData (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.RequestData;

import org.json.JSONObject;

public class SeekRequestData implements RequestData {
    private final Long currentTime;
    private final int resumeState;
    private final JSONObject customData;
    private long requestId;

    public SeekRequestData(Long currentTime, int resumeState, JSONObject customData) {
        this.currentTime = currentTime;
        this.resumeState = resumeState;
        this.customData = customData;
    }

    /** Target position in milliseconds, or null. */
    public Long getCurrentTime() {
        return currentTime;
    }

    public int getResumeState() {
        return resumeState;
    }

    @Override
    public JSONObject getCustomData() {
        return customData;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }
}
