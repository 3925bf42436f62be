/*
 * Base for commands about one video. VideoInfoMapper fills these fields from a VideoInfo, and
 * SyncChannel encodes and decodes them by reflection over the public fields.
 */
package message;

import java.util.List;

import org.json.JSONObject;

/**
 * A sync message that carries the fields of a video.
 */
public class VideoInfoMessage extends SyncMessage {
    public String guid;
    public String videoId;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String videoUrl;
    public boolean isLive;
    public String contentType;
    public JSONObject customData;
    /**
     * The list is untyped because decoding fills it with Track objects read from a JSON array of
     * id and label pairs.
     */
    public List tracks;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", guid=" + guid + ", videoId=" + videoId
                + ", title=" + title + ", subtitle=" + subtitle + ", imageUrl=" + imageUrl + ", videoUrl=" + videoUrl
                + ", isLive=" + isLive + ", contentType=" + contentType + ", tracks=" + tracks + "}";
    }
}
