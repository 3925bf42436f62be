// Stand-in for THEOplayer's PauseEvent.
package com.theoplayer.android.api.event.player;

public final class PauseEvent extends PlayerEvent<PauseEvent> {
    public PauseEvent(double currentTime) {
        super(PlayerEventTypes.PAUSE, currentTime);
    }
}
