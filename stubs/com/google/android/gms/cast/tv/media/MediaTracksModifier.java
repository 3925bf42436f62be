// Stand-in for the Google Cast TV receiver SDK's MediaTracksModifier (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The active tracks of the media status, per track type. */
public class MediaTracksModifier {
    private final Map<Integer, List<MediaTrack>> activeTracks = new ConcurrentHashMap<>();

    public void setActiveTracksByType(int trackType, List<MediaTrack> tracks) {
        activeTracks.put(trackType, new ArrayList<>(tracks));
    }

    public List<MediaTrack> getActiveTracksByType(int trackType) {
        List<MediaTrack> tracks = activeTracks.get(trackType);
        return tracks == null ? new ArrayList<>() : new ArrayList<>(tracks);
    }
}
