// Stand-in for THEOplayer's SeekedEvent.
package com.theoplayer.android.api.event.player;

public final class SeekedEvent extends PlayerEvent<SeekedEvent> {
    public SeekedEvent(double currentTime) {
        super(PlayerEventTypes.SEEKED, currentTime);
    }
}
