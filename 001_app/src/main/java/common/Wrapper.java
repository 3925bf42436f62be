package common;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;

import org.json.JSONObject;

import message.VideoInfoMessage;
import sender.Track;
import sender.VideoInfo;

/**
 * Holds a target of a given kind. Kind 7 holds a VideoInfoMessage and converts it to and from a
 * VideoInfo; other kinds are plain holders.
 */
public class Wrapper {
    public Object target;
    public final int kind;

    public Wrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 7: the video of the held message. */
    public VideoInfo toVideoInfo() {
        VideoInfoMessage message = (VideoInfoMessage) target;
        VideoInfo info = new VideoInfo();
        info.guid = message.guid;
        info.id = message.videoId;
        info.title = message.title;
        info.subtitle = message.subtitle;
        info.imageUrl = message.imageUrl;
        info.videoUrl = message.videoUrl;
        info.isLive = message.isLive;
        info.contentType = message.contentType;
        info.customMetadata = message.customData;
        if (message.tracks != null) {
            info.tracks = new ArrayList<Track>(message.tracks);
        }
        return info;
    }

    /** Kind 7: keeps the sender's custom data with the held message. */
    public void applyCustomData(JSONObject customData) {
        ((VideoInfoMessage) target).customData = customData;
    }

    public static Track convertTrack(MediaTrack track) {
        return new Track(String.valueOf(track.getId()), track.getName());
    }

    @Override
    public String toString() {
        return String.valueOf(target);
    }
}
