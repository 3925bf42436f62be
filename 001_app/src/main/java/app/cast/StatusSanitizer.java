package app.cast;

import sender.VideoStatus;

/** Checks and corrects a polled status; false drops it. */
public interface StatusSanitizer {
    boolean sanitize(VideoStatus videoStatus, boolean isExt, boolean useEstimated);
}
