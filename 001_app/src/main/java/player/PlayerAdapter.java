package player;

import sender.AdStatus;
import sender.TrackInfo;
import sender.VideoStatus;

/**
 * Base of the app's player adapter. The receiver polls it for the playback status while a video
 * is monitored and sets itself as listener.
 */
public abstract class PlayerAdapter {
    public Object listener;

    /** Current status of the player: state code (see VideoStatus.stateName), position and duration in ms. */
    public abstract VideoStatus getVideoStatus();

    /** Status of a playing ad, or null. */
    public AdStatus getAdStatus() {
        return null;
    }

    /** The active track, or null. */
    public TrackInfo getTrackInfo() {
        return null;
    }
}
