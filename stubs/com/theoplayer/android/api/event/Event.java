// Stand-in for THEOplayer's Event: an event a player fires to its listeners.
package com.theoplayer.android.api.event;

public interface Event<E extends Event<E>> {
    EventType<E> getType();
}
