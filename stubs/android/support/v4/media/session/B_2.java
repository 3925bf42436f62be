// Stand-in for androidx.media's MediaSessionCompat (R8 name B_2): holds the callback, playback
// state and metadata of a media session; its controller is field b, f() sets the playback state.
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class B_2 {
    public final MediaControllerCompat b = new MediaControllerCompat(this);
    volatile t callback;
    volatile PlaybackStateCompat playbackState;
    volatile MediaMetadataCompat metadata;

    public void setCallback(t callback) {
        this.callback = callback;
    }

    public t getCallback() {
        return callback;
    }

    /** setPlaybackState */
    public void f(PlaybackStateCompat state) {
        this.playbackState = state;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }
}
