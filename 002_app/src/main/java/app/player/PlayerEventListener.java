/*
 * Second TheoPlayer EventListener keyed by kind: 0 logs a source change, 1 logs loaded metadata, 2
 * marks playback as started, and any other kind handles errors. It writes playing, buffering and
 * hasStartedPlaying on the controller, publishes the state, and keeps the controller's errorState
 * flow holding the latest error text or null.
 */
package app.player;

import android.util.Log;

import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.player.ErrorEvent;
import com.theoplayer.android.api.event.player.LoadedMetadataEvent;
import com.theoplayer.android.api.event.player.PlayingEvent;
import com.theoplayer.android.api.event.player.SourceChangeEvent;
import com.theoplayer.android.api.player.Player;
import kotlin.Result;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerEventListener implements EventListener {
    public final int kind;
    public final PlayerController controller;
    public final Player player;

    public PlayerEventListener(PlayerController controller, Player player, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.player = player;
    }

    public final void handleEvent(Event event) {
        switch (this.kind) {
            case 0:
                SourceChangeEvent sourceChangeEvent = (SourceChangeEvent) event;
                this.controller.logPlayerSource(this.player, "SOURCECHANGE");
                return;
            case 1:
                LoadedMetadataEvent loadedMetadataEvent = (LoadedMetadataEvent) event;
                this.controller.logPlayerSource(this.player, "LOADEDMETADATA");
                return;
            case 2:
                PlayingEvent playingEvent = (PlayingEvent) event;
                controller.playing = true;
                controller.buffering = false;
                // hasStartedPlaying, set here, is one of the conditions the seeked case in
                // PlaybackStateListener checks before restoring playing.
                controller.hasStartedPlaying = true;
                controller.publishState();
                // A playing event clears any earlier error, so errorState holds null while
                // playback runs.
                controller.errorState.setValue(null);
                controller.logPlayerSource(this.player, "PLAYING");
                Log.d("BgTheoPlayer", "event: PLAYING");
                // startFromBeginning is one-shot: it is cleared before seekTo(0.0), so a later
                // PLAYING event after that seek does not seek again.
                if (controller.startFromBeginning) {
                    controller.startFromBeginning = false;
                    Log.d("BgTheoPlayer", "event: PLAYING -> pendingSeekToStart=true, seeking to 0");
                    controller.seekTo(0.0d);
                }
                return;
            default:
                ErrorEvent errorEvent = (ErrorEvent) event;
                controller.playing = false;
                controller.buffering = false;
                controller.publishState();
                Object error;
                // Any Throwable from getError is wrapped as a Result failure instead of escaping
                // the listener.
                try {
                    player.getError();
                    error = player.getError();
                } catch (Throwable th) {
                    error = ResultKt.createFailure(th);
                }
                boolean failed = error instanceof Result.Failure;
                DaiSource dai = null;
                String message = (String) (failed ? null : error);
                // A failure or a null result both fall back to the text Unknown playback error, so
                // errorState is never null after an error event.
                String errorMessage = message == null ? "Unknown playback error" : message;
                MutableStateFlow errorState = controller.errorState;
                errorState.setValue(errorMessage);
                AdConfig adsConfig = controller.adConfig;
                // The asset key is logged only when the ad config is a DaiSource with a non-null
                // assetKey; any other config skips that step.
                if (adsConfig instanceof DaiSource) {
                    dai = (DaiSource) adsConfig;
                }
                if (dai != null) {
                    String assetKey = dai.assetKey;
                    if (assetKey != null) {
                        AdConfig.logStep("event(ERROR)", assetKey);
                    }
                }
                // The log reads errorState back, so it prints the message that was just set.
                Log.e("BgTheoPlayer", "event: ERROR -> " + String.valueOf(errorState.getValue()));
                return;
        }
    }
}
