// Stand-in for Mux Data's CustomerVideoData: the video metadata reported to Mux.
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    private String videoId;
    private String videoTitle;
    private String videoStreamType;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }
}
