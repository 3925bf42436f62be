// Stand-in for THEOplayer's SourceChangeEvent.
package com.theoplayer.android.api.event.player;

public final class SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {
    public SourceChangeEvent(double currentTime) {
        super(PlayerEventTypes.SOURCECHANGE, currentTime);
    }
}
