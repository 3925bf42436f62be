// Stand-in for THEOplayer's ErrorEvent: a playback failure with its message.
package com.theoplayer.android.api.event.player;

public final class ErrorEvent extends PlayerEvent<ErrorEvent> {
    private final String error;

    public ErrorEvent(double currentTime, String error) {
        super(PlayerEventTypes.ERROR, currentTime);
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
