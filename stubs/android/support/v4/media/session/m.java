// Stand-in for androidx.media's MediaControllerCompat transport controls implementation (R8 name m):
// field a is the platform controls, whose commands reach the session's callback.
package android.support.v4.media.session;

public final class m extends MediaControllerCompat.TransportControls {
    public final Controls a;

    m(B_2 session) {
        this.a = new Controls(session);
    }

    /** The platform transport controls of the session. */
    public static final class Controls {
        private final B_2 session;

        Controls(B_2 session) {
            this.session = session;
        }

        public void seekTo(long pos) {
            t callback = session.callback;
            if (callback != null) {
                callback.onSeekTo(pos);
            }
        }
    }
}
