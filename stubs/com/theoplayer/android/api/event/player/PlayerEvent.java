// Stand-in for THEOplayer's PlayerEvent: base of the player events, carries the time they fired at.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventType;

public abstract class PlayerEvent<E extends PlayerEvent<E>> implements Event<E> {
    private final EventType<E> type;
    private final double currentTime;

    protected PlayerEvent(EventType<E> type, double currentTime) {
        this.type = type;
        this.currentTime = currentTime;
    }

    @Override
    public EventType<E> getType() {
        return type;
    }

    public double getCurrentTime() {
        return currentTime;
    }
}
