/*
 * Connects the Cast receiver side of the sync client. On connect it registers event, media-load
 * and media-command callbacks with the receiver context and builds the sync channel on first use.
 * It then binds the channel's transport as the receiver's message listener for the channel id and
 * subscribes itself to the channel.
 */
package app.cast;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.tv.CastReceiverContext;
import com.google.android.gms.cast.tv.media.MediaManager;

import java.util.HashMap;

import bridge.CallbackBridge;
import casttv.CastTvChannel;
import util.Logger;
import results.SyncError;
import support.ValuePair;
import sync.SyncChannel;

public final class CastHost extends BaseSyncClient {
    public SenderEventCallback eventCallback;
    public MediaLoadCallback loadCallback;

    @Override // app.cast.BaseSyncClient
    public final void connect(ValuePair senderInfo, SenderConnectionCallback callback) {
        Log.v("VZBSDK_ATVSyncClient", "connect");
        this.eventCallback = new SenderEventCallback(callback);
        CastReceiverContext.getInstance().registerEventCallback(this.eventCallback);
        this.loadCallback = new MediaLoadCallback(this);
        MediaManager mediaManager = CastReceiverContext.getInstance().getMediaManager();
        mediaManager.setMediaLoadCommandCallback(this.loadCallback);
        mediaManager.setMediaCommandCallback(new MediaCommands(this));
        // Lazily create the sync channel for the sender's connection type
        if (super.syncChannel == null) {
            SyncChannel channel;
            // Only the "google_cast_tv" sender type yields a channel. Any other type leaves
            // syncChannel null, and connect returns after a warning without calling the callback.
            if (((String) senderInfo.first).equals("google_cast_tv")) {
                CastTvChannel castTvChannel = new CastTvChannel((String) senderInfo.second);
                channel = new SyncChannel(castTvChannel.channelId);
                // The channel and its transport are wired both ways: the channel sends through the
                // transport and listens to it for incoming messages. Its sequence starts at -1
                // with an empty handler map.
                channel.transport = castTvChannel;
                castTvChannel.listeners.add(channel);
                channel.handlers = new HashMap<>();
                channel.sequence = -1;
            } else {
                channel = null;
            }
            super.syncChannel = channel;
            if (channel == null) {
                Logger.warn("VZBSDK_ATVSyncClient", "failed to create sync channel");
                return;
            }
            Log.v("VZBSDK_ATVSyncClient", "created sync channel with id " + super.syncChannel.transport.channelId);
        }
        SyncChannel syncChannel = super.syncChannel;
        // The bridge holds the caller's callback as its target, and here it is used only to report
        // the failure.
        CallbackBridge callbackBridge = new CallbackBridge(callback, 5);
        CastTvChannel transport = syncChannel.transport;
        transport.setState("CNCT");
        String channelId = transport.channelId;
        if (CastReceiverContext.getInstance() == null) {
            Logger.warn("VZBSDK::GCTVCustomChannel", "Failed to connect as CastReceiverContext is null");
            ((SenderConnectionCallback) callbackBridge.target).onFailure(new SyncError("GENERIC_ERROR", "CastReceiverContext is null"));
        } else {
            // Removes whatever listener is set for this channel id before installing the transport
            // as the receiver of its messages.
            CastReceiverContext.getInstance().removeMessageReceivedListener(channelId);
            Logger.debug("VZBSDK::GCTVCustomChannel", "setMessageReceivedListener " + channelId);
            CastReceiverContext.getInstance().setMessageReceivedListener(channelId, transport);
        }
        super.syncChannel.listeners.add(this);
    }

    public CastHost(Context context) {
        super(context);
    }
}
