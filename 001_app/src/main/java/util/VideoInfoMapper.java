/*
 * Copies a VideoInfo's identity and display fields into a video command message. The times, luid,
 * description, deep link and the other JSON fields are not carried.
 */
package util;

import java.util.ArrayList;

import message.VideoInfoMessage;
import sender.VideoInfo;

/**
 * Copies a video's fields into a message, the inverse of Wrapper.toVideoInfo.
 */
public final class VideoInfoMapper {
    private VideoInfoMapper() {
    }

    public static void fill(VideoInfoMessage message, VideoInfo info) {
        message.guid = info.guid;
        // The video's id goes into videoId, and guid stays a separate field.
        message.videoId = info.id;
        message.title = info.title;
        message.subtitle = info.subtitle;
        message.imageUrl = info.imageUrl;
        message.videoUrl = info.videoUrl;
        message.isLive = info.isLive;
        message.contentType = info.contentType;
        // The same JSONObject instance is shared, not copied.
        message.customData = info.customMetadata;
        // The list itself is copied, so adding or removing tracks on either side leaves the other
        // list alone, but the Track objects are shared.
        message.tracks = info.tracks != null ? new ArrayList<>(info.tracks) : null;
    }
}
