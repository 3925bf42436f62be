// Stand-in for Vizbee's obfuscated session holder (he.w_2): b.x0() gives the screen controller,
// enabled (d) once a receiver chain is registered, whose b.N0 hands a video and player adapter
// to the chain; b.playerAdapter is the adapter it handed on, until the next reset.
package he;

import app.cast.BaseSyncClient;
import player.PlayerAdapter;
import sender.VideoInfo;

public final class w_2 {
    public final Session b = new Session();

    public static final class Session {
        volatile Screen screen;

        /** The screen controller, or null before a chain is registered. */
        public Screen x0() {
            return screen;
        }

        public void setScreen(Screen screen) {
            this.screen = screen;
        }
    }

    public static final class Screen {
        public boolean d;
        public Client b;

        public Screen(BaseSyncClient head) {
            this.b = new Client(head);
            this.d = true;
        }
    }

    /** The receiver chain's head as the screen controller sees it. */
    public static final class Client {
        public final BaseSyncClient head;
        public PlayerAdapter playerAdapter;

        public Client(BaseSyncClient head) {
            this.head = head;
        }

        /** setVideoInfo + setPlayerAdapter */
        public void N0(VideoInfo videoInfo, PlayerAdapter adapter) {
            playerAdapter = adapter;
            head.setPlayerAdapter(videoInfo, adapter);
        }
    }
}
