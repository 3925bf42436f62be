/*
 * Turns a Google Cast load request into a start video message for the host sync client;
 * MediaLoadCallback runs it through Tasks.call. The MediaInfo supplies the guid, title, subtitle,
 * first image, URL, live flag, content type, custom data and tracks. If the copy fails partway,
 * the error is logged and the partly filled message is still sent. After the host handles the
 * message, the request goes to the Cast MediaManager and the media status is broadcast. The load
 * request is returned on every path, including when it is ignored.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.tv.CastReceiverContext;
import com.google.android.gms.cast.tv.media.MediaManager;

import common.Wrapper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import message.StartVideoMessage;
import message.VideoInfoMessage;

import util.Logger;

/**
 * Converts a Google Cast load request into a start video message for the sync client.
 */
public final class LoadMediaTask implements Callable {
    public final MediaLoadRequestData loadRequest;

    public final MediaLoadCallback owner;

    public LoadMediaTask(MediaLoadCallback owner, MediaLoadRequestData loadRequest) {
        this.owner = owner;
        this.loadRequest = loadRequest;
    }

    @Override
    public Object call() {
        BaseSyncClient baseSyncClient = this.owner.host;
        MediaLoadRequestData mediaLoadRequestData = this.loadRequest;
        // With no host the request is returned as is, and the MediaManager is not updated.
        if (baseSyncClient == null) {
            Logger.warn("VZBSDK_ATVMediaLoadCommandCallback", "Ignoring start, sync client is not set!");
            return mediaLoadRequestData;
        }

        // A null request, or one without MediaInfo, falls through to the warning at the end.
        if (mediaLoadRequestData != null && mediaLoadRequestData.getMediaInfo() != null) {
            MediaInfo mediaInfo = mediaLoadRequestData.getMediaInfo();
            long currentTime = mediaLoadRequestData.getCurrentTime();
            Log.v("VZBSDK_StartMessageFactory", "Create start message from media info");
            VideoInfoMessage startMessage = new StartVideoMessage(currentTime);
            Wrapper baseWrapper = new Wrapper(startMessage, 7);
            Log.v("VZBSDK_VideoInfoMessageWrapper", "copy media info to video info message");
            MediaMetadata metadata = mediaInfo.getMetadata();
            try {
                if (mediaInfo.getCustomData() != null) {
                    startMessage.guid = mediaInfo.getCustomData().optString("guid");
                    // guid and videoId both take the custom data's guid value.
                    startMessage.videoId = mediaInfo.getCustomData().optString("guid");
                }
                if (metadata != null) {
                    startMessage.title = metadata.getString("com.google.android.gms.cast.metadata.TITLE");
                    startMessage.subtitle = metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE");
                    if (metadata.getImages().size() > 0) {
                        // Only the first image is used; the size check keeps get(0) from failing
                        // on an empty list.
                        startMessage.imageUrl = metadata.getImages().get(0).getUrl().toString();
                    }
                }
                String contentId = mediaInfo.getContentId();
                // The content URL is preferred; the content id is used when no URL is set.
                startMessage.videoUrl = mediaInfo.getContentUrl() != null ? mediaInfo.getContentUrl() : contentId;
                // Only STREAM_TYPE_LIVE counts as live; every other stream type gives false.
                startMessage.isLive = mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
                startMessage.contentType = mediaInfo.getContentType();
                if (mediaInfo.getCustomData() != null) {
                    baseWrapper.applyCustomData(mediaInfo.getCustomData());
                }
                ArrayList tracks = new ArrayList<>();
                if (mediaInfo.getMediaTracks() != null) {
                    for (MediaTrack track : mediaInfo.getMediaTracks()) {
                        tracks.add(Wrapper.convertTrack(track));
                    }
                }
                startMessage.tracks = tracks;
            } catch (Exception e) {
                Logger.log("VZBSDK_VideoInfoMessageWrapper",
                        "Exception occurred while converting MediaLoadRequest to VideoInfo", Log.WARN, e);
            }
            baseSyncClient.onMessage(startMessage);
            Log.v("VZBSDK_ATVMediaLoadCommandCallback", "Start Video with " + new MessageWrapper(startMessage, 7));
            MediaManager mediaManager = CastReceiverContext.getInstance().getMediaManager();
            // Loading the request into the MediaManager before broadcasting means the Cast sender
            // sees the new media in the status it receives.
            mediaManager.setDataFromLoad(mediaLoadRequestData);
            mediaManager.broadcastMediaStatus();
            return mediaLoadRequestData;
        }

        Logger.warn("VZBSDK_ATVMediaLoadCommandCallback", "Ignoring start, invalid load request from Google Cast");
        return mediaLoadRequestData;
    }
}
