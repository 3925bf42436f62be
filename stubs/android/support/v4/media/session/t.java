// Stand-in for androidx.media's MediaSessionCompat.Callback (R8 name t): transport commands of a
// media session; each does nothing unless overridden.
package android.support.v4.media.session;

public abstract class t {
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
