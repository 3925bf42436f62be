// Stand-in for THEOplayer's WaitingEvent.
package com.theoplayer.android.api.event.player;

public final class WaitingEvent extends PlayerEvent<WaitingEvent> {
    public WaitingEvent(double currentTime) {
        super(PlayerEventTypes.WAITING, currentTime);
    }
}
