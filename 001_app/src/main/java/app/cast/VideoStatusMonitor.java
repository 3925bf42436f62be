/*
 * Polls the player's video status on a timer and reports it to the sender over the sync channel.
 * setPlayerAdapter tears down any running poll, starts a VideoStatusMonitorTask every 750 ms for
 * the current video, and moves the player listener onto the new adapter. resetPlayerAdapter sends
 * a final interrupted status through the same task and then stops polling. Both methods replace
 * the shared timer, task and adapter fields, and at most one task is live after either call
 * returns.
 */
package app.cast;

import android.content.Context;

import java.util.ArrayList;
import java.util.Timer;

import config.SendCallback;
import util.Logger;
import message.StatusMessage;
import message.TrackEntry;
import sender.TrackInfo;
import player.PlayerAdapter;
import sender.AdStatus;
import sender.Track;
import sender.VideoInfo;
import sender.VideoStatus;
import support.TaggedValue;

public final class VideoStatusMonitor extends BaseSyncExtension {
    /**
     * Owns the polling thread. It is cancelled and nulled whenever monitoring stops or restarts.
     */
    public Timer timer;
    public VideoStatusMonitorTask monitorTask;
    public PlayerAdapter playerAdapter;

    public VideoStatusMonitor(Context context, BaseSyncClient syncClient) {
        super(context, syncClient);
    }

    @Override // app.cast.BaseSyncExtension
    public final void setPlayerAdapter(VideoInfo videoInfo, PlayerAdapter adapter) {
        super.setPlayerAdapter(videoInfo, adapter);
        Logger.info("VZBSDK_VideoStatusMonitorExtension", "SET_PLAYER_ADAPTER called with adapter = " + adapter);
        // Kept so the listener can be moved from the old adapter to the new one at the end.
        PlayerAdapter previousAdapter = this.playerAdapter;
        this.playerAdapter = adapter;
        Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Start monitoring video status - timer = " + this.timer + " task = " + this.monitorTask);
        VideoStatusMonitorTask videoStatusMonitorTask = this.monitorTask;
        if (videoStatusMonitorTask != null) {
            Logger.debug("VZBSDK_VideoStatusMonitorTask", videoStatusMonitorTask + ": clear task - isTaskStopped = true");
            // Stops the old task and its timer before a new one is built, so no earlier poll keeps
            // running beside the new one.
            videoStatusMonitorTask.taskStopped = true;
        }
        this.monitorTask = null;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        BaseSyncClient baseSyncClient = super.syncClient;
        // Without video info there is nothing to match statuses against. The new adapter is
        // stored, but no timer runs and the listeners are left untouched.
        if (baseSyncClient.getVideoInfo() == null) {
            Logger.warn("VZBSDK_VideoStatusMonitorExtension", "Skip status monitoring as video info is null");
            return;
        }
        this.timer = new Timer();
        this.monitorTask = new VideoStatusMonitorTask(this.playerAdapter, baseSyncClient.getVideoInfo(), this);
        // Runs the first poll at once and then every 750 ms. Each run posts its work to the main
        // thread.
        this.timer.scheduleAtFixedRate(this.monitorTask, 0L, 750L);
        Logger.info("VZBSDK_VideoStatusMonitorExtension", "Starting monitoring video status - timer = " + this.timer + " task = " + this.monitorTask);
        PlayerAdapter currentAdapter = this.playerAdapter;
        if (currentAdapter != null) {
            if (previousAdapter != null) {
                Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Remove listeners");
                // Detaching the old adapter's listener stops its events from reaching this monitor
                // once a new adapter takes over. A null new adapter leaves the old listener in
                // place.
                previousAdapter.listener = null;
            }
            Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Add listeners");
            this.playerAdapter.listener = this;
        }
    }

    @Override // app.cast.BaseSyncExtension
    public final void resetPlayerAdapter(boolean shouldClearVideo) {
        Logger.info("VZBSDK_VideoStatusMonitorExtension", "RESET_PLAYER_ADAPTER called with shouldClearVideo " + shouldClearVideo);
        Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Sending interrupted status");
        VideoStatusMonitorTask videoStatusMonitorTask = this.monitorTask;
        // The interrupted status is a copy of the last accepted status. It goes through
        // updateStatus before the task is stopped, because it needs the task's sanitizer. Only a
        // result marked STATE_IGNORE is left unsent.
        if (videoStatusMonitorTask != null && videoStatusMonitorTask.videoStatus != null) {
            VideoStatus videoStatus = new VideoStatus(videoStatusMonitorTask.videoStatus);
            videoStatus.state = VideoStatus.STATE_INTERRUPTED;
            VideoStatus updateStatus = this.monitorTask.updateStatus(videoStatus);
            if (updateStatus.state != VideoStatus.STATE_IGNORE) {
                sendStatus(updateStatus, null, null);
                Logger.info("VZBSDK_VideoStatusMonitorExtension", "Sent interrupted status");
            }
        }
        Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Stop monitoring video status - task " + this.monitorTask + " timer = " + this.timer);
        PlayerAdapter currentAdapter = this.playerAdapter;
        if (currentAdapter != null) {
            Logger.debug("VZBSDK_VideoStatusMonitorExtension", "Remove listeners");
            this.playerAdapter.listener = null;
        }
        VideoStatusMonitorTask stoppedTask = this.monitorTask;
        if (stoppedTask != null) {
            Logger.debug("VZBSDK_VideoStatusMonitorTask", stoppedTask + ": clear task - isTaskStopped = true");
            stoppedTask.taskStopped = true;
        }
        this.monitorTask = null;
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        super.resetPlayerAdapter(shouldClearVideo);
    }

    @Override // app.cast.BaseSyncExtension
    public final boolean isVideoPlaying() {
        VideoStatusMonitorTask videoStatusMonitorTask = this.monitorTask;
        // Returns false when no task is running, such as before setPlayerAdapter or after a reset.
        return videoStatusMonitorTask != null && videoStatusMonitorTask.isVideoPlaying();
    }

    public final void sendStatus(VideoStatus videoStatus, AdStatus adStatus, TrackInfo trackInfo) {
        StatusMessage message = new StatusMessage();
        message.action = "upd";
        message.name = "status";
        BaseSyncClient baseSyncClient = super.syncClient;
        // Video-info fields are copied only when the client holds video info. Otherwise the
        // message carries just the playback fields.
        if (baseSyncClient.getVideoInfo() != null) {
            VideoInfo videoInfo = baseSyncClient.getVideoInfo();
            message.guid = videoInfo.guid;
            message.metadata = videoInfo.metadata;
            message.isLive = videoInfo.isLive;
            VideoInfo currentInfo = baseSyncClient.getVideoInfo();
            message.title = currentInfo.title;
            message.subtitle = currentInfo.subtitle;
            message.imageUrl = currentInfo.imageUrl;
            message.videoUrl = currentInfo.videoUrl;
            message.useEstimated = currentInfo.useEstimated;
        }
        message.state = VideoStatus.stateName(videoStatus.state);
        message.duration = videoStatus.duration;
        message.position = videoStatus.position;
        // Ad fields are filled only when an ad status is passed, and adIndex is sent as -1.
        if (adStatus != null) {
            message.adState = VideoStatus.stateName(adStatus.state);
            message.adDuration = adStatus.duration;
            message.adPosition = adStatus.position;
            message.adIndex = -1;
        }
        // The track list comes from the video info, not from trackInfo. trackInfo only decides
        // whether a list is sent at all, and an empty list is sent when the info has no tracks.
        if (trackInfo != null) {
            TaggedValue trackValue = new TaggedValue(22);
            ArrayList arrayList = new ArrayList<>();
            if (baseSyncClient.getVideoInfo() != null && baseSyncClient.getVideoInfo().tracks != null) {
                for (Track track : (ArrayList<Track>) baseSyncClient.getVideoInfo().tracks) {
                    arrayList.add(new TrackEntry(track.id, track.label));
                }
            }
            trackValue.value = arrayList;
            message.tracks = trackValue;
        }
        sendMessage(message, new SendCallback(1));
        // The client is notified right after the message is handed to sendMessage, independent of
        // the send result.
        baseSyncClient.onStatusUpdate(videoStatus, adStatus, trackInfo);
    }
}
