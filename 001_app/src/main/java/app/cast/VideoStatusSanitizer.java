package app.cast;

import util.Logger;
import sender.VideoStatus;

import java.util.Calendar;

/**
 * On-demand status sanitizer. It fills missing position and duration with the last positive values
 * it has seen, and rewrites state. lastVideoStatus is overwritten in place after each accepted
 * status.
 */
public final class VideoStatusSanitizer implements StatusSanitizer {
    public VideoStatus lastVideoStatus;
    public int lastDuration;
    public int lastTotal;
    public long lastUpdateVideoStatusTimeInMillis;

    @Override // app.cast.StatusSanitizer
    public final boolean sanitize(VideoStatus videoStatus, boolean isExt, boolean useEstimated) {
        int lastState;
        Logger.debug("v", "BEFORE sanitizing video = " + videoStatus.toString());
        int state = videoStatus.state;
        VideoStatus lastStatus = this.lastVideoStatus;
        // A state 8 or 9 that arrives while the previous state is still 10 is discarded.
        if ((state == 8 || state == 9) && lastStatus.state == 10) {
            Logger.debug("v", "AFTER sanitizing video = DROPPED");
            return false;
        }
        if (lastStatus == null || !((lastState = lastStatus.state) == 8 || lastState == 9 || lastState == 7)) {
            if (state != 8 && state != 9 && state != 7) {
                int position = videoStatus.position;
                // A non-positive position is replaced by the last positive one, e.g. 0 after 42000
                // becomes 42000. The stale-position timer restarts only on a positive value that
                // moved.
                if (position > 0) {
                    this.lastDuration = position;
                    if (lastStatus == null || lastStatus.position != position) {
                        this.lastUpdateVideoStatusTimeInMillis = Calendar.getInstance().getTimeInMillis();
                    }
                } else {
                    videoStatus.streamPosition = videoStatus.position = this.lastDuration;
                }
                int duration = videoStatus.duration;
                if (duration > 0) {
                    this.lastTotal = duration;
                } else {
                    videoStatus.streamDuration = videoStatus.duration = this.lastTotal;
                }
                // Position past duration is treated as unknown, so all four fields become -1.
                if (videoStatus.position > videoStatus.duration) {
                    videoStatus.duration = -1;
                    videoStatus.streamDuration = -1;
                    videoStatus.position = -1;
                    videoStatus.streamPosition = -1;
                }
                if (videoStatus.state == 10) {
                    videoStatus.state = 2;
                }
                if (isExt && 4 != videoStatus.state) {
                    videoStatus.state = 4;
                }
                if (!isExt && 3 == videoStatus.state) {
                    videoStatus.state = 5;
                }
                int totalDuration = videoStatus.duration;
                if (totalDuration == -1 || videoStatus.position == -1) {
                    if (isExt) {
                        if (4 != videoStatus.state) {
                            videoStatus.state = 4;
                        }
                    } else if (1 != videoStatus.state) {
                        videoStatus.state = 1;
                    }
                }
                if (lastStatus != null) {
                    int endPosition = videoStatus.position;
                    if (endPosition != -1) {
                        // Near the end counts as finished, e.g. position 58500 with duration
                        // 60000: 60500 >= 60000 gives state 9.
                        if (endPosition + 2000 >= totalDuration) {
                            videoStatus.state = 9;
                        } else if (lastStatus.position == endPosition && Calendar.getInstance().getTimeInMillis() - this.lastUpdateVideoStatusTimeInMillis > 3000L && !isExt) {
                            int currentState = videoStatus.state;
                            if (currentState != 5 && currentState != 6 && currentState != 9 && currentState != 8) {
                                videoStatus.state = 6;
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
            // Wider margin on this path, e.g. position 50000 with duration 60000 gives 65000 >=
            // 60000, so state 9.
            if (currentPosition != -1 && videoStatus.duration != -1 && currentPosition + 15000 >= videoStatus.duration) {
                videoStatus.state = 9;
            }
            if (lastStatus != null) {
                lastStatus.copyFrom(videoStatus);
            }
            Logger.debug("v", "AFTER sanitizing video = " + videoStatus);
            return true;
        }
        videoStatus.state = 11;
        Logger.debug("v", "AFTER sanitizing video = " + videoStatus);
        return true;
    }
}
