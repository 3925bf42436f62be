/*
 * A link in the init chain whose behaviour depends on type. Type 0 rejects a call that has a null
 * adapter. It logs and counts repeat calls in the held InitState and passes the first valid call
 * down the chain. Any other type sets the logger level from the options and always passes the call
 * on.
 */
package app.cast;

import adapter.SmartPlayAdapter;

import android.text.TextUtils;
import android.util.Log;

import chain.ChainLink;

import com.ballyscorp.ballylive.TvApp;

import common.Wrapper;

import config.InitOptions;

import enums.EnumOrdinals;

import util.Logger;

public final class InitDelegate extends BaseInitDelegate {
    // 0 validates the init call, any other value applies the log level
    public final int type;

    public InitDelegate(ChainLink next, InitState initState, int type) {
        super(next, initState);
        this.type = type;
    }

    @Override
    public void startVizbee(TvApp app, SmartPlayAdapter adapter, InitOptions options) {
        String errorMessage;
        switch (this.type) {
            case 0:
                if (TextUtils.isEmpty("YOUR_VIZBEE_APP_ID")) {
                    errorMessage = "API USAGE ERROR - Init API cannot be called with an empty app Id.";
                } else {
                    if (adapter != null) {
                        InitState initState = (InitState) this.state;
                        Wrapper stateHolder = initState.stateHolder;
                        // A repeat call ends here: it is logged and counted in the held state, and
                        // the rest of the chain is not reached.
                        if (initState.initialized) {
                            Log.w("VZBSDK_VizbeeInitDelegate", "Ignoring duplicate Vizbee SDK initialization API call");
                            InitState heldState = (InitState) stateHolder.target;
                            ++heldState.duplicateInitCount;
                        } else {
                            ((InitState) stateHolder.target).initialized = true;
                            super.startVizbee(app, adapter, options);
                        }

                        // Both the first call and a duplicate return here, so the error log below
                        // is reached only on the error paths.
                        return;
                    }

                    errorMessage = "API USAGE ERROR - Init API cannot be called with a null ISmartPlayAdapter reference.";
                }

                Log.e("VZBSDK_VizbeeInitDelegate", errorMessage);
                break;
            default:
                // The log level's ordinal is mapped through the switch map: 1 selects ERROR, 2
                // selects DEBUG, and any other value sets level 1.
                switch (LogLevelSwitchMap.map[EnumOrdinals.ordinal(options.logLevel)]) {
                    case 1:
                        Logger.setLevel(Log.ERROR);
                        break;
                    case 2:
                        Logger.setLevel(Log.DEBUG);
                        break;
                    default:
                        Logger.setLevel(1);
                }

                super.startVizbee(app, adapter, options);
        }

    }
}
