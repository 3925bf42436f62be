// Stand-in for androidx.media's PlaybackStateCompat (the real 11-argument constructor is
// package-private and the fields are R8-renamed): a is the state (STATE_*), b the position in ms.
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

    public final int a;
    public final long b;
    public final long c;
    public final float d;
    public final long e;
    public final int f;
    public final CharSequence g;
    public final long h;
    public final List<CustomAction> i;
    public final long j;
    public final Bundle k;

    public PlaybackStateCompat(int state, long position, long bufferedPosition, float speed, long actions,
            int errorCode, CharSequence errorMessage, long updateTime, List<CustomAction> customActions,
            long activeItemId, Bundle extras) {
        this.a = state;
        this.b = position;
        this.c = bufferedPosition;
        this.d = speed;
        this.e = actions;
        this.f = errorCode;
        this.g = errorMessage;
        this.h = updateTime;
        this.i = new ArrayList<>(customActions);
        this.j = activeItemId;
        this.k = extras;
    }

    public static final class CustomAction {
    }
}
