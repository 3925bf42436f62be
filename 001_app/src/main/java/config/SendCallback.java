/*
 * Logs the outcome of a video status send, whatever kind it holds. Success is logged verbose with
 * the result, and failure as a warning with the error.
 */
package config;

import results.ResultCallback;
import results.SyncError;
import util.Logger;

/** Result of a send. Kind 1: a status message. */
public class SendCallback implements ResultCallback {
    public final int kind;

    public SendCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.verbose("VZBSDK_VideoStatusMonitorExtension", "Sent video status: " + result);
    }

    @Override
    public void onError(SyncError error) {
        Logger.warn("VZBSDK_VideoStatusMonitorExtension", "Failed to send video status: " + error);
    }
}
