package appstate;

import observer.AppStateObserver;

/** Tells the app state (see AppStateObserver) and who wants to hear of its changes. */
public class AppStateMonitor {
    public final AppStateObserver observer;

    public AppStateMonitor(AppStateObserver observer) {
        this.observer = observer;
    }

    public int getState() {
        return observer.state;
    }

    public void addListener(AppStateListener listener) {
        observer.listeners.add(listener);
    }
}
