/*
 * Playback status the receiver reports: the video's identity and metadata, a state name with
 * position and duration, the same three values for a playing ad, and the track list.
 */
package message;

import org.json.JSONObject;

import support.TaggedValue;

/** Playback status sent back to the sender. */
public class StatusMessage extends SyncMessage {
    public String guid;
    public JSONObject metadata;
    public boolean isLive;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String videoUrl;
    public boolean useEstimated;
    public String state;
    public int duration;
    public int position;
    public String adState;
    public int adDuration;
    public int adPosition;
    public int adIndex;
    /**
     * SyncChannel unwraps the tagged value when encoding, so only the wrapped track list reaches
     * the JSON.
     */
    public TaggedValue tracks;

    @Override
    public String toString() {
        return "StatusMessage{guid=" + guid + ", state=" + state + ", position=" + position + ", duration=" + duration
                + ", adState=" + adState + ", adPosition=" + adPosition + ", adDuration=" + adDuration + "}";
    }
}
