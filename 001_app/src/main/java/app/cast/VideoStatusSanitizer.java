/*
 * Corrects each status in place against the previous accepted one and reports whether to keep it.
 * A stop before anything has played is dropped, and anything after a terminal state is marked
 * STATE_IGNORE. A terminal status near the end becomes finished. A non-terminal status gets a
 * missing position and duration filled in, and its state is inferred from ad mode, unknown values,
 * nearness to the end and a stalled position. Except for ignored ones, each kept result is copied
 * into lastVideoStatus as the next baseline.
 */
package app.cast;

import util.Logger;
import sender.VideoStatus;

import java.util.Calendar;

public final class VideoStatusSanitizer implements StatusSanitizer {
    public VideoStatus lastVideoStatus;
    public int lastPosition;
    public int lastDuration;
    /**
     * Time of the last change to a positive position, which drives the 3 s stall check.
     */
    public long lastUpdateVideoStatusTimeInMillis;

    @Override // app.cast.StatusSanitizer
    public final boolean sanitize(VideoStatus videoStatus, boolean isExt, boolean useEstimated) {
        int lastState;
        Logger.debug("v", "BEFORE sanitizing video = " + videoStatus.toString());
        int state = videoStatus.state;
        VideoStatus lastStatus = this.lastVideoStatus;
        // An interrupted or finished report while the last status is still INITIAL means nothing
        // has played yet, so the status is dropped.
        if ((state == VideoStatus.STATE_INTERRUPTED || state == VideoStatus.STATE_FINISHED) && lastStatus.state == VideoStatus.STATE_INITIAL) {
            Logger.debug("v", "AFTER sanitizing video = DROPPED");
            return false;
        }
        // Once the last status is interrupted, finished or failed, any later status is kept but
        // turned into STATE_IGNORE, and the baseline is not updated.
        if (lastStatus == null || !((lastState = lastStatus.state) == VideoStatus.STATE_INTERRUPTED || lastState == VideoStatus.STATE_FINISHED || lastState == VideoStatus.STATE_FAILED)) {
            if (state != VideoStatus.STATE_INTERRUPTED && state != VideoStatus.STATE_FINISHED && state != VideoStatus.STATE_FAILED) {
                int position = videoStatus.position;
                // A non-positive position is replaced by the last positive one, e.g. 0 after 42000
                // becomes 42000. The stale-position timer restarts only on a positive value that
                // moved.
                if (position > 0) {
                    this.lastPosition = position;
                    if (lastStatus == null || lastStatus.position != position) {
                        this.lastUpdateVideoStatusTimeInMillis = Calendar.getInstance().getTimeInMillis();
                    }
                } else {
                    videoStatus.streamPosition = videoStatus.position = this.lastPosition;
                }
                int duration = videoStatus.duration;
                if (duration > 0) {
                    this.lastDuration = duration;
                } else {
                    videoStatus.streamDuration = videoStatus.duration = this.lastDuration;
                }
                // A position past the duration is treated as unknown, and both fall back to -1.
                if (videoStatus.position > videoStatus.duration) {
                    videoStatus.duration = -1;
                    videoStatus.streamDuration = -1;
                    videoStatus.position = -1;
                    videoStatus.streamPosition = -1;
                }
                if (videoStatus.state == VideoStatus.STATE_INITIAL) {
                    videoStatus.state = VideoStatus.STATE_PLAYING;
                }
                // While isExt is set the state is forced to AD_PLAYING. Otherwise a paused-by-ad
                // state becomes paused-by-user.
                if (isExt && VideoStatus.STATE_AD_PLAYING != videoStatus.state) {
                    videoStatus.state = VideoStatus.STATE_AD_PLAYING;
                }
                if (!isExt && VideoStatus.STATE_PAUSED_BY_AD == videoStatus.state) {
                    videoStatus.state = VideoStatus.STATE_PAUSED_BY_USER;
                }
                int totalDuration = videoStatus.duration;
                // When the duration or position is unknown, the state becomes AD_PLAYING in ad
                // mode or LOADING otherwise.
                if (totalDuration == -1 || videoStatus.position == -1) {
                    if (isExt) {
                        if (VideoStatus.STATE_AD_PLAYING != videoStatus.state) {
                            videoStatus.state = VideoStatus.STATE_AD_PLAYING;
                        }
                    } else if (VideoStatus.STATE_LOADING != videoStatus.state) {
                        videoStatus.state = VideoStatus.STATE_LOADING;
                    }
                }
                if (lastStatus != null) {
                    int endPosition = videoStatus.position;
                    if (endPosition != -1) {
                        // Being within 2 s of the end counts as finished. For example, position
                        // 598500 with duration 600000 gives 600500 >= 600000.
                        if (endPosition + 2000 >= totalDuration) {
                            videoStatus.state = VideoStatus.STATE_FINISHED;
                        } else if (lastStatus.position == endPosition && Calendar.getInstance().getTimeInMillis() - this.lastUpdateVideoStatusTimeInMillis > 3000L && !isExt) {
                            int currentState = videoStatus.state;
                            if (currentState != VideoStatus.STATE_PAUSED_BY_USER && currentState != VideoStatus.STATE_BUFFERING && currentState != VideoStatus.STATE_FINISHED && currentState != VideoStatus.STATE_INTERRUPTED) {
                                videoStatus.state = VideoStatus.STATE_BUFFERING;
                            }
                        }
                    }
                }
                if (lastStatus != null) {
                    lastStatus.copyFrom(videoStatus);
                }
                Logger.debug("v", "AFTER sanitizing video = " + videoStatus);
                return true;
            }
            int currentPosition = videoStatus.position;
            // Terminal statuses use a wider 15 s window. For example, a failed status at 590000 of
            // 600000 gives 605000 >= 600000 and becomes FINISHED.
            if (currentPosition != -1 && videoStatus.duration != -1 && currentPosition + 15000 >= videoStatus.duration) {
                videoStatus.state = VideoStatus.STATE_FINISHED;
            }
            if (lastStatus != null) {
                lastStatus.copyFrom(videoStatus);
            }
            Logger.debug("v", "AFTER sanitizing video = " + videoStatus);
            return true;
        }
        videoStatus.state = VideoStatus.STATE_IGNORE;
        Logger.debug("v", "AFTER sanitizing video = " + videoStatus);
        return true;
    }
}
