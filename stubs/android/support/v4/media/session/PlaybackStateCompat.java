// Stand-in for androidx.media's PlaybackStateCompat (the real 11-argument constructor is
// package-private): the state (STATE_*), the position in ms and the rest of a playback state.
package android.support.v4.media.session;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateCompat {
    public static final int STATE_NONE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_BUFFERING = 6;

    public static final long ACTION_STOP = 1L;
    public static final long ACTION_PAUSE = 2L;
    public static final long ACTION_PLAY = 4L;
    public static final long ACTION_REWIND = 8L;
    public static final long ACTION_SKIP_TO_PREVIOUS = 16L;
    public static final long ACTION_SKIP_TO_NEXT = 32L;
    public static final long ACTION_FAST_FORWARD = 64L;
    public static final long ACTION_SEEK_TO = 256L;

    /**
     * Only state and position have getters here, while androidx also offers getters such as
     * getActions and getPlaybackSpeed for the other fields.
     */
    private final int state;
    private final long position;
    private final long bufferedPosition;
    private final float speed;
    private final long actions;
    private final int errorCode;
    private final CharSequence errorMessage;
    private final long updateTime;
    private final List<CustomAction> customActions;
    private final long activeItemId;
    private final Bundle extras;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List<CustomAction> customActions,
            long activeItemId, Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.speed = speed;
        this.actions = actions;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.updateTime = updateTime;
        this.customActions = new ArrayList<>(customActions);
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    public int getState() {
        return state;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Empty in this stub, while the androidx CustomAction carries an action string, name, icon and
     * extras.
     */
    public static final class CustomAction {
    }
}
