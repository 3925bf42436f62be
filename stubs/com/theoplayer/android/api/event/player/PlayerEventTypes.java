// Stand-in for THEOplayer's PlayerEventTypes: the player event keys.
package com.theoplayer.android.api.event.player;

import com.theoplayer.android.api.event.EventType;

public final class PlayerEventTypes {
    public static final EventType<SourceChangeEvent> SOURCECHANGE = new EventType<>("sourcechange");
    public static final EventType<LoadedMetadataEvent> LOADEDMETADATA = new EventType<>("loadedmetadata");
    public static final EventType<PlayingEvent> PLAYING = new EventType<>("playing");
    public static final EventType<ErrorEvent> ERROR = new EventType<>("error");
    public static final EventType<PauseEvent> PAUSE = new EventType<>("pause");
    public static final EventType<WaitingEvent> WAITING = new EventType<>("waiting");
    public static final EventType<SeekedEvent> SEEKED = new EventType<>("seeked");
    public static final EventType<EndedEvent> ENDED = new EventType<>("ended");

    private PlayerEventTypes() {
    }
}
