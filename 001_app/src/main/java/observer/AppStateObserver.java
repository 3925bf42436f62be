/*
 * Maps lifecycle events to a numbered state and tells listeners only when the app crosses between
 * foreground (started or resumed) and background (stopped or destroyed). onStateChanged translates
 * each event, and setState compares the old and new state to choose a callback. Listeners are held
 * in a copy-on-write set, so they can be added or removed while a notification loop runs, and a
 * listener added twice is held once.
 */
package observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArraySet;

import appstate.AppStateListener;
import callbacks.ActivityStateCallbacks;

/**
 * Follows the process lifecycle and the app's activities. state: 0 unknown, 1 created,
 * 2 started, 3 resumed, 4 stopped, 5 destroyed; 4 and 5 are background. Entering foreground
 * or background is told to the listeners.
 */
public class AppStateObserver implements LifecycleEventObserver {
    /**
     * Starts at 0 and is written only by setState; volatile, so other threads read the latest
     * value.
     */
    public volatile int state;
    public final ActivityStateCallbacks activityCallbacks = new ActivityStateCallbacks(this);
    public final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                setState(1);
                break;
            case ON_START:
            // After a pause the app is still visible, so the state falls back to started, which is
            // still foreground. A resume followed by a pause fires nothing.
            case ON_PAUSE:
                setState(2);
                break;
            case ON_RESUME:
                setState(3);
                break;
            case ON_STOP:
                setState(4);
                break;
            case ON_DESTROY:
                setState(5);
                break;
            // ON_ANY and any other event leave the state unchanged.
            default:
                break;
        }
    }

    public void setState(int newState) {
        // The old state is read before the write so the transition can be judged. For example, 4
        // to 2 fires onForeground, while 3 to 2 fires nothing.
        boolean wasForeground = isForeground(state);
        state = newState;
        boolean foreground = isForeground(newState);
        // Only a crossing notifies. Moving from 0, 1, 4 or 5 into 2 or 3 fires onForeground, and
        // moving from 2 or 3 into 4 or 5 fires onBackground. A drop from 2 or 3 into 0 or 1 fires
        // neither.
        if (foreground && !wasForeground) {
            for (AppStateListener listener : listeners) {
                listener.onForeground();
            }
        } else if (!foreground && wasForeground && (newState == 4 || newState == 5)) {
            for (AppStateListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    private static boolean isForeground(int state) {
        return state == 2 || state == 3;
    }
}
