// Stand-in for the Google Cast TV receiver SDK's SenderDisconnectedEventInfo (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv;

public class SenderDisconnectedEventInfo {
    private final SenderInfo senderInfo;
    private final int disconnectReason;

    public SenderDisconnectedEventInfo(SenderInfo senderInfo, int disconnectReason) {
        this.senderInfo = senderInfo;
        this.disconnectReason = disconnectReason;
    }

    public SenderInfo getSenderInfo() {
        return senderInfo;
    }

    public int getDisconnectReason() {
        return disconnectReason;
    }
}
