package app.cast;

import adapter.SmartPlayAdapter;

import chain.ChainLink;

import com.ballyscorp.ballylive.TvApp;

import config.InitOptions;

/** A link of the init chain: both calls pass on to the next link. */
public abstract class BaseInitDelegate extends ChainLink {

    public BaseInitDelegate(ChainLink next, InitState initState) {
        super(next, initState);
    }

    public void startVizbee(TvApp app, SmartPlayAdapter adapter, InitOptions options) {
        if (next instanceof BaseInitDelegate) {
            ((BaseInitDelegate) next).startVizbee(app, adapter, options);
        }
    }

    public void initApp(TvApp app) {
        if (next instanceof BaseInitDelegate) {
            ((BaseInitDelegate) next).initApp(app);
        }
    }
}
