/*
 * One TheoPlayer EventListener class whose kind, fixed at construction, picks the event it
 * handles: 0 for pause, 1 for waiting, 2 for seeked, and any other value for ended. Each case
 * updates the controller's playing, buffering or ended fields, calls publishState after any
 * change, and logs under one tag.
 */
package app.player;

import android.util.Log;

import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.EndedEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.SeekedEvent;
import com.theoplayer.android.api.event.player.WaitingEvent;

public final class PlaybackStateListener implements EventListener {
    public final int kind;
    public final PlayerController controller;

    public PlaybackStateListener(PlayerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final void handleEvent(Event event) {
        switch (this.kind) {
            case 0:
                // Each case casts the event to its type, so registering a kind for the wrong event
                // throws ClassCastException.
                PauseEvent pauseEvent = (PauseEvent) event;
                controller.playing = false;
                controller.buffering = false;
                controller.publishState();
                Log.d("BgTheoPlayer", "event: PAUSE");
                return;
            case 1:
                WaitingEvent waitingEvent = (WaitingEvent) event;
                // Waiting only sets buffering; playing is left as it was.
                controller.buffering = true;
                controller.publishState();
                Log.d("BgTheoPlayer", "event: WAITING(buffer)");
                return;
            case 2:
                SeekedEvent seekedEvent = (SeekedEvent) event;
                // Seeked restores playing only if playback has started once, the user has not
                // paused and it is not already playing. A seek while user-paused leaves playing
                // false, publishes nothing and only logs.
                if (controller.hasStartedPlaying && !controller.userPaused && !controller.playing) {
                    controller.playing = true;
                    controller.buffering = false;
                    controller.publishState();
                    Log.d("BgTheoPlayer", "event: SEEKED -> restored isPlaying=true");
                } else {
                    Log.d("BgTheoPlayer", "event: SEEKED (userPaused=" + controller.userPaused + ", isPlaying=" + controller.playing + ")");
                }
                return;
            default:
                EndedEvent endedEvent = (EndedEvent) event;
                controller.playing = false;
                controller.buffering = false;
                // Only this case sets ended; the other three cases never touch it.
                controller.ended = true;
                controller.publishState();
                Log.d("BgTheoPlayer", "event: ENDED");
                return;
        }
    }
}
