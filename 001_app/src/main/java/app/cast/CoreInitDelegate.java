package app.cast;

import adapter.SmartPlayAdapter;

import chain.ChainLink;

import com.ballyscorp.ballylive.TvApp;
import com.google.android.gms.cast.tv.CastReceiverContext;

import config.InitOptions;

import de.a_2;

import remote.CastDependencies;

import support.ValuePair;

import util.Logger;

/**
 * Last link of the init chain: creates the Cast receiver context, builds the receiver chain around
 * CastHost and connects it to the sender channel.
 */
public final class CoreInitDelegate extends BaseInitDelegate {
    public static final String SENDER_TYPE = "google_cast_tv";
    public static final String NAMESPACE = "urn:x-cast:tv.vizbee.sync";

    /** Innermost link: the Cast commands' entry. */
    public CastHost host;

    /** Outermost link: gets the app and player adapters. */
    public AdapterExtension head;

    public CoreInitDelegate(ChainLink next, InitState initState) {
        super(next, initState);
    }

    @Override
    public void initApp(TvApp app) {
        if (CastReceiverContext.getInstance() == null) {
            CastReceiverContext.initInstance(app);
        }
        super.initApp(app);
    }

    @Override
    public void startVizbee(TvApp app, SmartPlayAdapter adapter, InitOptions options) {
        // From the inside out: each link wraps the one before it.
        CastHost castHost = new CastHost(app);
        AppLaunchDetector launchDetector = new AppLaunchDetector(app, castHost);
        LaunchMetricsExtension launchMetrics = new LaunchMetricsExtension(app, launchDetector);
        VideoStatusMonitor statusMonitor = new VideoStatusMonitor(app, launchMetrics);
        SyncReceiverClient videoSwitcher = new SyncReceiverClient(app, statusMonitor);
        AdapterExtension playerCommands = new AdapterExtension(app, videoSwitcher, 1);
        AdapterExtension appCommands = new AdapterExtension(app, playerCommands, 0);
        AdapterExtension connectionHead = new AdapterExtension(app, appCommands, 2);
        this.host = castHost;
        this.head = connectionHead;
        connectionHead.setAppAdapter(adapter);
        Object eventHandler = CastDependencies.INSTANCE.getCastEventHandler();
        SenderConnectionCallback callback = eventHandler instanceof SenderConnectionCallback
                ? (SenderConnectionCallback) eventHandler : null;
        connectionHead.connect(new ValuePair(SENDER_TYPE, NAMESPACE), callback);
        a_2.M0().register(connectionHead);
        CastDependencies.INSTANCE.getPlayerAdapterHandler().setEnabled(true);
        Logger.info("VZBSDK_VizbeeInitDelegate", "Receiver chain started on " + NAMESPACE);
        super.startVizbee(app, adapter, options);
    }
}
