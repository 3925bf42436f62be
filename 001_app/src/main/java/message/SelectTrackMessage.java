package message;

/**
 * A track selection: the selected track id and the tracks offered, of trackType (1 = text).
 */
public class SelectTrackMessage extends VideoInfoMessage {
    public String trackId;
    public int trackType = 1;

    public SelectTrackMessage(String trackId) {
        this.trackId = trackId;
    }
}
