package handlers;

import app.cast.StatusSanitizer;
import sender.VideoStatus;
import util.Logger;

/**
 * Handler of several kinds. Kind 9 sanitizes live statuses: a live stream has no end to reach,
 * so each status is accepted as reported and kept as lastStatus. The config handler kind is
 * finished with the outcome of the config fetch.
 */
public class MultiHandler implements StatusSanitizer {
    public final int kind;
    public boolean fetched;
    public boolean finished;
    public boolean succeeded;
    public VideoStatus lastStatus;

    public MultiHandler(int kind, boolean fetched) {
        this.kind = kind;
        this.fetched = fetched;
    }

    public void finish(boolean success) {
        finished = true;
        succeeded = success;
        Logger.debug("VZBSDK_ConfigHandler", "Config handling finished, success = " + success + ", fetched = " + fetched);
    }

    @Override
    public boolean sanitize(VideoStatus videoStatus, boolean isExt, boolean useEstimated) {
        if (lastStatus != null) {
            lastStatus.copyFrom(videoStatus);
        }
        return true;
    }
}
