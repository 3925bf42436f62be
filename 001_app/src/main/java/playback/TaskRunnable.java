package playback;

import app.cast.VideoStatusMonitorTask;
import player.PlayerAdapter;
import sender.VideoStatus;

/**
 * Work posted to the main thread. Kind 16: one poll of a VideoStatusMonitorTask, which reads the
 * player adapter's status, sanitizes it and sends it unless it is to be ignored (state 11).
 */
public class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 16) {
            return;
        }
        VideoStatusMonitorTask task = (VideoStatusMonitorTask) target;
        if (task.taskStopped) {
            return;
        }
        PlayerAdapter adapter = task.playerAdapter;
        VideoStatus status = adapter.getVideoStatus();
        if (status == null) {
            return;
        }
        VideoStatus updated = task.updateStatus(status);
        if (updated.state != VideoStatus.STATE_IGNORE) {
            task.monitor.sendStatus(updated, adapter.getAdStatus(), adapter.getTrackInfo());
        }
    }
}
