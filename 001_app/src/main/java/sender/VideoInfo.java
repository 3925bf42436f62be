/*
 * Holds what the receiver knows about one video: ids, display text, live flag, time range, custom
 * JSON and tracks. equals and hashCode look only at guid, so two infos that differ only in title
 * match as keys in a HashMap or set.
 */
package sender;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A video as the receiver knows it. Two infos are the same video when their guids are equal.
 */
public class VideoInfo {
    public String id;
    public String guid;
    public String luid;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String videoUrl;
    public boolean isLive;
    public boolean useEstimated;
    public long startTime;
    public long endTime;
    public long duration;
    public String contentType;
    public JSONObject customMetadata;
    public JSONObject customStreamInfo;
    public ArrayList<Track> tracks;
    public String deepLinkUrl;
    public JSONObject extras;
    public JSONObject metadata;

    public String describe() {
        return "[guid=" + guid + " title=" + title + " live=" + isLive + "]";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoInfo)) {
            return false;
        }
        // A null guid never equals another info, even one whose guid is also null; the same
        // instance still equals itself through the identity check above.
        return guid != null && guid.equals(((VideoInfo) other).guid);
    }

    @Override
    public int hashCode() {
        // A null guid hashes to 0. This is consistent with equals, because an info with a null
        // guid equals only itself.
        return guid == null ? 0 : guid.hashCode();
    }

    @Override
    public String toString() {
        // Leaves out luid, description, the times, the custom JSON, extras and the deep link.
        return "VideoInfo{id=" + id + ", guid=" + guid + ", title=" + title + ", subtitle=" + subtitle
                + ", imageUrl=" + imageUrl + ", videoUrl=" + videoUrl + ", isLive=" + isLive
                + ", contentType=" + contentType + ", tracks=" + tracks + "}";
    }
}
