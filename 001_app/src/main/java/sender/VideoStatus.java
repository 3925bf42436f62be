/*
 * Mutable snapshot of playback: a state code, position and duration in milliseconds, stream
 * position and duration, and the video's guid and luid. The copy constructor and copyFrom
 * duplicate all seven fields, so a holder can keep one instance and refresh it in place. stateName
 * turns a code into its wire name.
 */
package sender;

/**
 * Playback status of the current video, positions in milliseconds. state is one of the STATE_
 * codes (their names on the wire come from stateName).
 */
public class VideoStatus {
    public static final int STATE_LOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED_BY_AD = 3;
    public static final int STATE_AD_PLAYING = 4;
    public static final int STATE_PAUSED_BY_USER = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_FAILED = 7;
    public static final int STATE_INTERRUPTED = 8;
    public static final int STATE_FINISHED = 9;
    public static final int STATE_INITIAL = 10;
    /** Set by a sanitizer for a status that is not to be sent. */
    public static final int STATE_IGNORE = 11;

    public int state;
    public int position;
    public int duration;
    public long streamPosition;
    public long streamDuration;
    public String guid;
    public String luid;

    /**
     * The state defaults to 0, which matches no STATE_ code, so stateName renders it as the string
     * "null".
     */
    public VideoStatus() {
    }

    public VideoStatus(int state) {
        this.state = state;
    }

    public VideoStatus(VideoStatus other) {
        copyFrom(other);
    }

    /**
     * Overwrites every field, guid and luid included. A null argument throws NullPointerException
     * at the first read.
     */
    public void copyFrom(VideoStatus other) {
        state = other.state;
        position = other.position;
        duration = other.duration;
        streamPosition = other.streamPosition;
        streamDuration = other.streamDuration;
        guid = other.guid;
        luid = other.luid;
    }

    /** Name of a video/ad state code (STATE_*, value = ordinal + 1). */
    public static String stateName(int state) {
        // Codes 1 to 11 map to their names. Any other code, including 0, yields the four-letter
        // string "null", not a null reference.
        switch (state) {
            case STATE_LOADING:
                return "LOADING";
            case STATE_PLAYING:
                return "PLAYING";
            case STATE_PAUSED_BY_AD:
                return "PAUSED_BY_AD";
            case STATE_AD_PLAYING:
                return "AD_PLAYING";
            case STATE_PAUSED_BY_USER:
                return "PAUSED_BY_USER";
            case STATE_BUFFERING:
                return "BUFFERING";
            case STATE_FAILED:
                return "FAILED";
            case STATE_INTERRUPTED:
                return "INTERRUPTED";
            case STATE_FINISHED:
                return "FINISHED";
            case STATE_INITIAL:
                return "INITIAL";
            case STATE_IGNORE:
                return "IGNORE";
            default:
                return "null";
        }
    }

    @Override
    public String toString() {
        // Leaves out the stream position and stream duration.
        return "VideoStatus{state=" + state + ", position=" + position + ", duration=" + duration
                + ", guid=" + guid + ", luid=" + luid + "}";
    }
}
