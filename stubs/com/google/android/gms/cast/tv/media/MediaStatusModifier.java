// Stand-in for the Google Cast TV receiver SDK's MediaStatusModifier (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv.media;

public class MediaStatusModifier {
    private final MediaTracksModifier mediaTracksModifier = new MediaTracksModifier();

    public MediaTracksModifier getMediaTracksModifier() {
        return mediaTracksModifier;
    }
}
