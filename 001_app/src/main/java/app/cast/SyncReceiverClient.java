/*
 * Handles START_VIDEO messages so that a new video can replace the one already playing. When
 * nothing is playing, the start is forwarded at once. When a different video is playing, the new
 * video and its position are stored and an implicit stop for the current video is forwarded. When
 * resetPlayerAdapter runs next, it builds a fresh start message from the stored video, forwards it
 * and clears the stored values. A start for the video already playing is dropped, and every other
 * message type goes to the base class.
 */
package app.cast;

import android.content.Context;
import android.util.Log;

import message.StartVideoMessage;
import message.StopMessage;
import message.SyncMessage;

import sender.VideoInfo;

import util.Logger;
import util.VideoInfoMapper;

/**
 * Sync receiver client which handles START_VIDEO messages and switches between videos.
 */
public final class SyncReceiverClient extends BaseSyncExtension {
    /**
     * Video waiting to start once the current one has stopped; null when no switch is pending.
     */
    public VideoInfo pendingVideo;

    /**
     * Start position for pendingVideo, reset to 0 together with it.
     */
    public long pendingPosition;

    public SyncReceiverClient(Context context, BaseSyncClient syncClient) {
        super(context, syncClient);
    }

    @Override
    public void resetPlayerAdapter(boolean resetPlaylist) {
        Logger.verbose("VZBSDK_BaseSyncReceiverClient",
                "Resetting current video player adapter");
        if (pendingVideo != null) {
            Logger.info("VZBSDK_BaseSyncReceiverClient",
                    "Switching to next video");
            // Copies field by field into a new VideoInfo; object fields such as tracks,
            // customMetadata and extras are shared references, not cloned.
            VideoInfo videoStarted = new VideoInfo();
            videoStarted.id = pendingVideo.id;
            videoStarted.guid = pendingVideo.guid;
            videoStarted.title = pendingVideo.title;
            videoStarted.subtitle = pendingVideo.subtitle;
            videoStarted.description = pendingVideo.description;
            videoStarted.imageUrl = pendingVideo.imageUrl;
            videoStarted.videoUrl = pendingVideo.videoUrl;
            videoStarted.isLive = pendingVideo.isLive;
            videoStarted.startTime = pendingVideo.startTime;
            videoStarted.endTime = pendingVideo.endTime;
            videoStarted.duration = pendingVideo.duration;
            videoStarted.contentType = pendingVideo.contentType;
            videoStarted.customMetadata = pendingVideo.customMetadata;
            videoStarted.customStreamInfo = pendingVideo.customStreamInfo;
            videoStarted.tracks = pendingVideo.tracks;
            videoStarted.deepLinkUrl = pendingVideo.deepLinkUrl;
            videoStarted.extras = pendingVideo.extras;
            long position = pendingPosition;
            Log.v("VZBSDK_StartMessageFactory", "Create start message from video info");
            StartVideoMessage startMessage = new StartVideoMessage(position);
            VideoInfoMapper.fill(startMessage, videoStarted);
            // The pending start is forwarded before the base reset runs, and the pending fields
            // are cleared only after the forward.
            forward(startMessage);
            Logger.verbose("VZBSDK_BaseSyncReceiverClient",
                    "Resetting switch video info");
            pendingVideo = null;
            pendingPosition = 0;
        }

        super.resetPlayerAdapter(resetPlaylist);
    }

    @Override
    public void onMessage(SyncMessage syncMessage) {
        if (syncMessage.getClass().equals(StartVideoMessage.class)) {
            // Recorded before any decision, so even a START_VIDEO that is dropped as a duplicate
            // is recorded.
            recordMessage(syncMessage);
            StartVideoMessage message = (StartVideoMessage) syncMessage;
            MessageWrapper videoInfoMessageWrapper = new MessageWrapper(message, 7);
            Logger.debug("VZBSDK_BaseSyncReceiverClient", "Received START_VIDEO with video info = " +
                    videoInfoMessageWrapper + " and position = " + message.position);

            BaseSyncClient syncClient = super.syncClient;
            boolean isCasting = syncClient.isVideoPlaying();
            if (isCasting) {
                VideoInfo newVideo = videoInfoMessageWrapper.toVideoInfo();
                // VideoInfo equality decides whether a start is a duplicate. Example: a second
                // START_VIDEO for the playing video returns here, forwards nothing and leaves
                // pendingVideo unchanged.
                if (syncClient.getVideoInfo() != null && syncClient.getVideoInfo().equals(newVideo)) {
                    Logger.warn("VZBSDK_BaseSyncReceiverClient", "Ignoring start, same video is already playing");
                    return;
                } else {
                    Logger.debug("VZBSDK_BaseSyncReceiverClient", "Stopping current video before switching to a new one");
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient", "Switching video info to "
                            + newVideo.title + " with  position " + message.position);
                    // A newer start that arrives while a switch is pending overwrites the earlier
                    // pending video, so only the latest one starts after the reset.
                    pendingVideo = newVideo;
                    pendingPosition = message.position;
                    StopMessage stopMessage = new StopMessage();
                    stopMessage.action = "stop";
                    // stop_implicit marks a stop caused by switching, as opposed to the
                    // stop_by_user sent for a sender's stop command.
                    stopMessage.detail = "stop_implicit";
                    VideoInfoMapper.fill(stopMessage, syncClient.getVideoInfo());
                    forward(stopMessage);
                    return;
                }
            } else {
                // With no video playing, a leftover pending switch is dropped, so a later reset
                // does not start it after this direct start.
                if (pendingVideo != null) {
                    Logger.verbose("VZBSDK_BaseSyncReceiverClient",
                            "Resetting switch video info");
                    pendingVideo = null;
                    pendingPosition = 0;
                }
                forward(message);
            }
        } else {
            super.onMessage(syncMessage);
        }
    }
}
