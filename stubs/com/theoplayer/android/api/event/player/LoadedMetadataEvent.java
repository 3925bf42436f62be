// Stand-in for THEOplayer's LoadedMetadataEvent.
package com.theoplayer.android.api.event.player;

public final class LoadedMetadataEvent extends PlayerEvent<LoadedMetadataEvent> {
    public LoadedMetadataEvent(double currentTime) {
        super(PlayerEventTypes.LOADEDMETADATA, currentTime);
    }
}
