// Stand-in for the Google Cast TV receiver SDK's SenderInfo (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv;

public class SenderInfo {
    private final String senderId;
    private final String userAgent;
    private final CastLaunchRequest castLaunchRequest;

    public SenderInfo(String senderId, String userAgent, CastLaunchRequest castLaunchRequest) {
        this.senderId = senderId;
        this.userAgent = userAgent;
        this.castLaunchRequest = castLaunchRequest;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public CastLaunchRequest getCastLaunchRequest() {
        return castLaunchRequest;
    }
}
