// Stand-in for THEOplayer's EventType: the key a listener is registered under.
package com.theoplayer.android.api.event;

public final class EventType<E extends Event<E>> {
    private final String name;

    public EventType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
