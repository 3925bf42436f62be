/*
 * Holds the latest accepted video status for one video and filters incoming statuses through a
 * sanitizer chosen by whether the video is live. The timer calls run, which hands the actual poll
 * to the main thread. Callers such as the monitor pass statuses to updateStatus. It checks that
 * each status belongs to this video, lets the sanitizer adjust or drop it, and stores a copy of
 * each accepted one.
 */
package app.cast;

import java.util.Calendar;
import java.util.TimerTask;

import handlers.MultiHandler;
import util.Logger;
import playback.TaskRunnable;
import player.PlayerAdapter;
import sender.VideoInfo;
import sender.VideoStatus;
import threading.MainThread;

public final class VideoStatusMonitorTask extends TimerTask {
    public final boolean enabled = true;
    public final PlayerAdapter playerAdapter;
    public final VideoStatusMonitor monitor;
    public boolean sanitizing;
    public final StatusSanitizer sanitizer;
    /**
     * Set by the monitor when it stops this task.
     */
    public boolean taskStopped;
    public final VideoInfo videoInfo;
    public VideoStatus videoStatus;

    public VideoStatusMonitorTask(PlayerAdapter adapter, VideoInfo videoInfo, VideoStatusMonitor videoStatusMonitor) {
        StatusSanitizer videoStatusSanitizer;
        this.playerAdapter = adapter;
        this.videoInfo = videoInfo;
        this.monitor = videoStatusMonitor;
        // Live videos use a different sanitizer than on-demand ones
        if (videoInfo.isLive) {
            videoStatusSanitizer = new MultiHandler(9, false);
            MultiHandler multiHandler = (MultiHandler) videoStatusSanitizer;
            multiHandler.lastStatus = new VideoStatus();
        } else {
            videoStatusSanitizer = new VideoStatusSanitizer();
            VideoStatusSanitizer statusSanitizer = (VideoStatusSanitizer) videoStatusSanitizer;
            statusSanitizer.lastVideoStatus = new VideoStatus();
            // Last position and duration start at -1, so a status without them stays unknown until
            // a positive value arrives. The stale-position clock starts now.
            statusSanitizer.lastPosition = -1;
            statusSanitizer.lastDuration = -1;
            statusSanitizer.lastUpdateVideoStatusTimeInMillis = Calendar.getInstance().getTimeInMillis();
        }
        this.sanitizer = videoStatusSanitizer;
        String guid = videoInfo.guid;
        // The starting status has state INITIAL with every position and duration at -1, and it
        // uses the video's guid as both its guid and luid.
        VideoStatus videoStatus = new VideoStatus(0);
        videoStatus.state = VideoStatus.STATE_INITIAL;
        videoStatus.streamDuration = -1L;
        videoStatus.streamPosition = -1L;
        videoStatus.duration = -1;
        videoStatus.position = -1;
        videoStatus.guid = guid;
        videoStatus.luid = guid;
        this.videoStatus = videoStatus;
        this.sanitizing = false;
        this.taskStopped = false;
    }

    public final VideoStatus updateStatus(VideoStatus videoStatus) {
        VideoInfo videoInfo = this.videoInfo;
        if (videoInfo == null) {
            Logger.warn("VZBSDK_VideoStatusMonitorTask", "Setting video status when video info is null!");
            return videoStatus;
        }
        String id = videoStatus.guid;
        // Identity is checked only when the status carries a non-empty guid or luid. A status with
        // neither goes straight to the sanitizer.
        if ((id != null && !id.equalsIgnoreCase("")) || ((id = videoStatus.luid) != null && !id.equalsIgnoreCase(""))) {
            String infoGuid = videoInfo.guid;
            String statusGuid = videoStatus.guid;
            // A null or empty value on either side counts as a mismatch, and non-empty values are
            // compared case-sensitively. For example, info guid "a" and status guid "A" mismatch,
            // so the luids decide, and the status is rejected unless they match.
            boolean guidMismatch = (infoGuid != null && statusGuid != null && !infoGuid.equalsIgnoreCase("") && !statusGuid.equalsIgnoreCase("")) ? !infoGuid.equals(statusGuid) : true;
            if (guidMismatch) {
                String infoLuid = videoInfo.luid;
                String statusLuid = videoStatus.luid;
                boolean luidMismatch = (infoLuid != null && statusLuid != null && !infoLuid.equalsIgnoreCase("") && !statusLuid.equalsIgnoreCase("")) ? !infoLuid.equals(statusLuid) : true;
                if (luidMismatch) {
                    Logger.warn("VZBSDK_VideoStatusMonitorTask", "Neither GUIDs nor LUIDs match");
                    Logger.warn("VZBSDK_VideoStatusMonitorTask", "VideoInfo = " + videoInfo);
                    Logger.warn("VZBSDK_VideoStatusMonitorTask", "VideoStatus = " + videoStatus);
                    // Rejected statuses are returned unchanged and are not stored, so the held
                    // status stays as before.
                    return videoStatus;
                }
            }
        }
        if (!this.sanitizer.sanitize(videoStatus, this.sanitizing, videoInfo.useEstimated)) {
            Logger.warn("VZBSDK_VideoStatusMonitorTask", "Dropped per sanitizer");
            return videoStatus;
        }
        // Only a status the sanitizer accepts is stored, as a copy, with the video's guid written
        // over whatever guid it came with.
        VideoStatus sanitizedStatus = new VideoStatus(videoStatus);
        this.videoStatus = sanitizedStatus;
        sanitizedStatus.guid = videoInfo.guid;
        return sanitizedStatus;
    }

    public final boolean isVideoPlaying() {
        Logger.debug("VZBSDK_VideoStatusMonitorTask", "isVideoPlaying =  mVideoInfo " + this.videoInfo.describe() + " mVideoStatus " + this.videoStatus);
        return this.videoStatus != null;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        PlayerAdapter adapter = this.playerAdapter;
        if (adapter == null) {
            Logger.debug("VZBSDK_VideoStatusMonitorTask", "Monitor task kicked when PlayerAdapter is null");
            return;
        }
        // A tick does no player work on the timer thread: it posts the poll to the main thread,
        // and it does nothing while no adapter is set.
        MainThread.handler.post(new TaskRunnable(this, 16));
    }
}
