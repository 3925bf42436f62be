// Stand-in for THEOplayer's PlayingEvent.
package com.theoplayer.android.api.event.player;

public final class PlayingEvent extends PlayerEvent<PlayingEvent> {
    public PlayingEvent(double currentTime) {
        super(PlayerEventTypes.PLAYING, currentTime);
    }
}
