// Stand-in for THEOplayer's EndedEvent.
package com.theoplayer.android.api.event.player;

public final class EndedEvent extends PlayerEvent<EndedEvent> {
    public EndedEvent(double currentTime) {
        super(PlayerEventTypes.ENDED, currentTime);
    }
}
