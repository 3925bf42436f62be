/*
 * Defers starting the sync service until the app is in the foreground. startVizbee first runs
 * initApp, which registers the monitor's activity callbacks only on its first call, then writes
 * the monitor's state and the current time into the held InitState while appState still reads 0.
 * When the observer reports state 4 or 5, the three arguments are saved in savedInitParams and
 * this delegate registers as a listener. onForeground later replays them through startVizbee,
 * which clears savedInitParams once the app is in the foreground and passes the call to the base
 * class.
 */
package app.cast;

import adapter.SmartPlayAdapter;

import androidx.lifecycle.M_2;
import androidx.media3.exoplayer.source.c;

import appstate.AppStateListener;
import appstate.AppStateMonitor;

import callbacks.ActivityStateCallbacks;

import com.ballyscorp.ballylive.TvApp;

import common.Wrapper;

import config.InitOptions;

import observer.AppStateObserver;

import util.Logger;

/**
 * An init delegate which waits for app to be in foreground before starting the Vizbee sync service
 */
public final class ForegroundInitDelegate extends BaseInitDelegate implements AppStateListener {
    public final AppStateMonitor appStateMonitor;

    /**
     * Guards the one-time registration in initApp and is never reset, so every later call goes
     * straight to the base class.
     */
    public boolean initStarted;

    /**
     * Set only while a start is waiting for the foreground; replayed by onForeground and cleared
     * when a start goes ahead.
     */
    public c savedInitParams;

    public ForegroundInitDelegate(CoreInitDelegate initContext, InitState initState, AppStateMonitor appStateMonitor) {
        super(initContext, initState);
        this.appStateMonitor = appStateMonitor;
    }

    @Override
    public void onForeground() {
        Logger.debug("VZBSDK_VizbeeInitDelegate", "onForeground: savedInitParams = " + savedInitParams);
        // After a start has gone ahead, the foreground branch of startVizbee has set this to null,
        // so further foreground events do nothing.
        if (this.savedInitParams != null) {
            startVizbee((TvApp) savedInitParams.b, (SmartPlayAdapter) savedInitParams.c,
                    (InitOptions) savedInitParams.d);
        }
    }

    @Override
    public void onBackground() {
        Logger.debug("VZBSDK_VizbeeInitDelegate", "onBackground: do nothing");
    }

    @Override
    public void initApp(TvApp tvApp) {
        if (!this.initStarted) {
            this.initStarted = true;
            Logger.info("VZBSDK_VizbeeInitDelegate", "Initializing AppStateMonitor");
            AppStateObserver appState = this.appStateMonitor.observer;
            M_2.i.f.a(appState);
            ActivityStateCallbacks callback = appState.activityCallbacks;
            tvApp.registerActivityLifecycleCallbacks(callback);
        }

        super.initApp(tvApp);
    }

    @Override
    public void startVizbee(TvApp tvApp, SmartPlayAdapter adapter, InitOptions appInfo) {
        initApp(tvApp);

        InitState initState = (InitState) this.state;
        // Records the monitor's state and the time of the start attempt only while appState is
        // still 0.
        if (initState.appState == 0) {
            Wrapper stateHolder = initState.stateHolder;
            int currentAppState = this.appStateMonitor.getState();
            InitState heldState = (InitState) stateHolder.target;
            heldState.appState = currentAppState;
            heldState.initTime = System.currentTimeMillis();
        }

        // States 4 and 5 mean the app is not in foreground
        AppStateObserver appStateObserver = this.appStateMonitor.observer;
        int state = appStateObserver.state;
        Logger.verbose("b", "isAppInForeground " + (state != 4 && state != 5));
        state = appStateObserver.state;
        // Example: state 5 saves the arguments and waits for onForeground; state 3, or any value
        // other than 4 and 5, drops any saved arguments and starts at once.
        if (state == 4 || state == 5) {
            Logger.warn("VZBSDK_VizbeeInitDelegate", "App is NOT in foreground, saving init params.");
            c initParams = new c(12, false);
            initParams.b = tvApp;
            initParams.c = adapter;
            initParams.d = appInfo;
            this.savedInitParams = initParams;
            this.appStateMonitor.addListener(this);
        } else {
            this.savedInitParams = null;
            super.startVizbee(tvApp, adapter, appInfo);
        }
    }
}
