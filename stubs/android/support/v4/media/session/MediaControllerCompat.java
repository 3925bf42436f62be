// Stand-in for androidx.media's MediaControllerCompat: the metadata, playback state and transport
// controls of its session.
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class MediaControllerCompat {
    private final MediaSessionCompat session;
    private final TransportControls transportControls;

    MediaControllerCompat(MediaSessionCompat session) {
        this.session = session;
        this.transportControls = new TransportControlsImpl(session);
    }

    public MediaMetadataCompat getMetadata() {
        return session.metadata;
    }

    public PlaybackStateCompat getPlaybackState() {
        return session.playbackState;
    }

    public TransportControls getTransportControls() {
        return transportControls;
    }

    public abstract static class TransportControls {
        public abstract void seekTo(long pos);
    }

    /** Commands reach the session's callback. */
    static final class TransportControlsImpl extends TransportControls {
        private final MediaSessionCompat session;

        TransportControlsImpl(MediaSessionCompat session) {
            this.session = session;
        }

        @Override
        public void seekTo(long pos) {
            // This stub calls the callback at once on the caller's thread, while androidx routes
            // the command through the session to the callback's handler.
            MediaSessionCompat.Callback callback = session.callback;
            if (callback != null) {
                callback.onSeekTo(pos);
            }
        }
    }
}
