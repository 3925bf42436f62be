// Stand-in for androidx.media's MediaSessionCompat: holds the callback, playback state and metadata
// of a media session; its controller reads them back.
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public final class MediaSessionCompat {
    private final MediaControllerCompat controller = new MediaControllerCompat(this);
    volatile Callback callback;
    volatile PlaybackStateCompat playbackState;
    volatile MediaMetadataCompat metadata;

    public MediaControllerCompat getController() {
        return controller;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        this.playbackState = state;
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
    }

    /** Transport commands of a media session; each does nothing unless overridden. */
    public abstract static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onSeekTo(long pos) {
        }

        public void onFastForward() {
        }

        public void onRewind() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        public void onStop() {
        }
    }
}
