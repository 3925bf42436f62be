package app.player;

import android.util.Log;

import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.EndedEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.SeekedEvent;
import com.theoplayer.android.api.event.player.WaitingEvent;

/**
 * Handles four player events, chosen by the int given at construction: 0 is pause, 1 is waiting, 2
 * is seeked, and anything else is ended.
 */
public final class PlaybackStateListener implements EventListener {
    public final int $r8$classId;
    public final PlayerController this$0;

    public PlaybackStateListener(PlayerController playerController, int i) {
        this.$r8$classId = i;
        this.this$0 = playerController;
    }

    public final void handleEvent(Event event) {
        switch (this.$r8$classId) {
            case 0:
                PauseEvent pauseEvent = (PauseEvent) event;
                PlayerController playerController = this.this$0;
                playerController.playing = false;
                playerController.buffering = false;
                playerController.publishState();
                Log.d("BgTheoPlayer", "event: PAUSE");
                return;
            case 1:
                WaitingEvent waitingEvent = (WaitingEvent) event;
                PlayerController playerController2 = this.this$0;
                // Waiting sets buffering but leaves playing as it was, so a stall during playback
                // publishes both as true.
                playerController2.buffering = true;
                playerController2.publishState();
                Log.d("BgTheoPlayer", "event: WAITING(buffer)");
                return;
            case 2:
                SeekedEvent seekedEvent = (SeekedEvent) event;
                PlayerController playerController3 = this.this$0;
                // After a seek, playing is restored only if playback has started before, the user
                // has not paused, and playing is currently false. Otherwise the values are only
                // logged.
                if (playerController3.hasStartedPlaying && !playerController3.userPaused && !playerController3.playing) {
                    playerController3.playing = true;
                    playerController3.buffering = false;
                    playerController3.publishState();
                    Log.d("BgTheoPlayer", "event: SEEKED -> restored isPlaying=true");
                } else {
                    Log.d("BgTheoPlayer", "event: SEEKED (userPaused=" + playerController3.userPaused + ", isPlaying=" + playerController3.playing + ")");
                }
                return;
            default:
                EndedEvent endedEvent = (EndedEvent) event;
                PlayerController playerController4 = this.this$0;
                playerController4.playing = false;
                playerController4.buffering = false;
                // Ended clears playing and buffering and sets ended. Nothing in this listener
                // resets ended.
                playerController4.ended = true;
                playerController4.publishState();
                Log.d("BgTheoPlayer", "event: ENDED");
                return;
        }
    }
}
