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

/**
 * One listener class serves four player events. The int given at construction picks the branch: 0
 * is source change, 1 is loaded metadata, 2 is playing, and anything else is error. The event is
 * cast to the type its branch expects, so a mismatched event throws ClassCastException.
 */
public final class PlayerEventListener implements EventListener {
    public final int $r8$classId;
    public final PlayerController this$0;
    public final Player $player;

    public PlayerEventListener(PlayerController playerController, Player player, int i) {
        this.$r8$classId = i;
        this.this$0 = playerController;
        this.$player = player;
    }

    public final void handleEvent(Event event) {
        switch (this.$r8$classId) {
            case 0:
                SourceChangeEvent sourceChangeEvent = (SourceChangeEvent) event;
                this.this$0.logPlayerSource(this.$player, "SOURCECHANGE");
                return;
            case 1:
                LoadedMetadataEvent loadedMetadataEvent = (LoadedMetadataEvent) event;
                this.this$0.logPlayerSource(this.$player, "LOADEDMETADATA");
                return;
            case 2:
                PlayingEvent playingEvent = (PlayingEvent) event;
                PlayerController playerController3 = this.this$0;
                playerController3.playing = true;
                playerController3.buffering = false;
                playerController3.hasStartedPlaying = true;
                // The flags are set before publishState so that the published state already shows
                // playing and not buffering.
                playerController3.publishState();
                playerController3.errorState.setValue(null);
                playerController3.logPlayerSource(this.$player, "PLAYING");
                Log.d("BgTheoPlayer", "event: PLAYING");
                // A pending seek to the start is consumed on the first playing event. The flag is
                // cleared before seekTo, so the seek runs once.
                if (playerController3.startFromBeginning) {
                    playerController3.startFromBeginning = false;
                    Log.d("BgTheoPlayer", "event: PLAYING -> pendingSeekToStart=true, seeking to 0");
                    playerController3.seekTo(0.0d);
                }
                return;
            default:
                ErrorEvent errorEvent = (ErrorEvent) event;
                PlayerController playerController4 = this.this$0;
                playerController4.playing = false;
                playerController4.buffering = false;
                playerController4.publishState();
                Player player = this.$player;
                Object error;
                // A throw from getError is caught, so this listener does not throw from that
                // lookup.
                try {
                    player.getError();
                    error = player.getError();
                } catch (Throwable th) {
                    error = ResultKt.createFailure(th);
                }
                boolean failed = error instanceof Result.Failure;
                DaiSource dai = null;
                String message = (String) (failed ? null : error);
                // A null error, or one on the failed path, is recorded as the fixed unknown-error
                // text.
                String errorMessage = message == null ? "Unknown playback error" : message;
                MutableStateFlow errorState = playerController4.errorState;
                errorState.setValue(errorMessage);
                AdConfig adsConfig = playerController4.adConfig;
                // The asset key is logged only when the ad config is a DaiSource with a non-null
                // key.
                if (adsConfig instanceof DaiSource) {
                    dai = (DaiSource) adsConfig;
                }
                if (dai != null) {
                    String assetKey = dai.assetKey;
                    if (assetKey != null) {
                        AdConfig.logStep("event(ERROR)", assetKey);
                    }
                }
                Log.e("BgTheoPlayer", "event: ERROR -> " + String.valueOf(errorState.getValue()));
                return;
        }
    }
}
