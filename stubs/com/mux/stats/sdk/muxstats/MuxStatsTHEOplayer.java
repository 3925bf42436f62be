// Stand-in for Mux Data's THEOplayer monitor: records the player and custom data it monitors with
// and every video change it is told about.
package com.mux.stats.sdk.muxstats;

import com.mux.stats.sdk.core.model.CustomData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;

import java.util.ArrayList;
import java.util.List;

public class MuxStatsTHEOplayer {
    private final CustomerPlayerData playerData;
    private final CustomData customData;
    private final List<CustomerVideoData> videoChanges = new ArrayList<>();

    public MuxStatsTHEOplayer(CustomerPlayerData playerData, CustomData customData) {
        this.playerData = playerData;
        this.customData = customData;
    }

    public CustomerPlayerData getPlayerData() {
        return playerData;
    }

    public CustomData getCustomData() {
        return customData;
    }

    /** A new video starts in the monitored player. */
    public void videoChange(CustomerVideoData videoData) {
        videoChanges.add(videoData);
    }

    public List<CustomerVideoData> getVideoChanges() {
        return videoChanges;
    }
}
