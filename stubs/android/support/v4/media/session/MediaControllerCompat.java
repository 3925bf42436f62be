// Stand-in for androidx.media's MediaControllerCompat (R8-obfuscated method names): a() metadata,
// b() playback state, c() transport controls of its session.
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class MediaControllerCompat {
    private final B_2 session;
    private final m transportControls;

    MediaControllerCompat(B_2 session) {
        this.session = session;
        this.transportControls = new m(session);
    }

    public MediaMetadataCompat a() {
        return session.metadata;
    }

    public PlaybackStateCompat b() {
        return session.playbackState;
    }

    public TransportControls c() {
        return transportControls;
    }

    public abstract static class TransportControls {
    }
}
