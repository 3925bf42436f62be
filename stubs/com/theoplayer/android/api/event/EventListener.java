// Stand-in for THEOplayer's EventListener.
package com.theoplayer.android.api.event;

public interface EventListener<E extends Event> {
    void handleEvent(E event);
}
