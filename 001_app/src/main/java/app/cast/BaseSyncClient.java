package app.cast;

import adapter.SmartPlayAdapter;

import android.content.Context;

import com.google.android.gms.cast.tv.CastReceiverContext;

import message.HelloMessage;
import message.HelloReplyMessage;
import message.SyncMessage;
import player.PlayerAdapter;
import results.ResultCallback;
import results.SyncError;
import sender.AdStatus;
import sender.TrackInfo;
import sender.VideoInfo;
import sender.VideoStatus;
import support.ValuePair;
import sync.SyncChannel;
import util.Logger;

/**
 * A link of the receiver chain. The innermost client (CastHost) owns the sync channel and the
 * current video; extensions wrap it. Control calls (connect, adapters, send) travel inward,
 * messages travel outward: onMessage handles a message and forwards it to the link around this one.
 */
public abstract class BaseSyncClient {
    public final Context context;
    public SyncChannel syncChannel;
    public VideoInfo currentVideo;
    public SmartPlayAdapter appAdapter;
    /** The link wrapping this one, which gets the messages this one forwards. */
    public BaseSyncClient outer;

    public BaseSyncClient(Context context) {
        this.context = context;
    }

    public void connect(ValuePair senderInfo, SenderConnectionCallback callback) {
        Logger.verbose("VZBSDK_BaseSyncReceiverClient", "connect " + senderInfo.first);
    }

    /** Stops listening to the sync channel and its transport. */
    public void disconnect() {
        SyncChannel channel = this.syncChannel;
        if (channel == null) {
            return;
        }
        channel.listeners.remove(this);
        if (channel.transport != null) {
            channel.transport.setState("DSCN");
            CastReceiverContext context = CastReceiverContext.getInstance();
            if (context != null) {
                context.removeMessageReceivedListener(channel.transport.channelId);
            }
        }
    }

    /** A hello request is answered with a hello reply (OLLEH); every message goes on outward. */
    public void onMessage(SyncMessage message) {
        recordMessage(message);
        if (message.getClass().equals(HelloMessage.class) && "req".equalsIgnoreCase(message.action)) {
            HelloReplyMessage reply = new HelloReplyMessage();
            reply.action = "rsp";
            reply.name = "hello";
            sendMessage(reply, new SyncResultHandler(reply, 0));
        }
        forward(message);
    }

    public void recordMessage(SyncMessage message) {
        Logger.verbose("VZBSDK_BaseSyncReceiverClient", "Received " + message);
    }

    /** Hands a message to the link around this one. */
    public void forward(SyncMessage message) {
        BaseSyncClient outerClient = this.outer;
        if (outerClient != null) {
            outerClient.onMessage(message);
        }
    }

    public void sendMessage(SyncMessage message, ResultCallback callback) {
        SyncChannel channel = this.syncChannel;
        if (channel == null) {
            if (callback != null) {
                callback.onError(new SyncError("NOT_CONNECTED", "No sync channel"));
            }
            return;
        }
        channel.send(message, callback);
    }

    public void setAppAdapter(SmartPlayAdapter adapter) {
        this.appAdapter = adapter;
    }

    public void setPlayerAdapter(VideoInfo videoInfo, PlayerAdapter adapter) {
        this.currentVideo = videoInfo;
    }

    public void resetPlayerAdapter(boolean shouldClearVideo) {
        if (shouldClearVideo) {
            this.currentVideo = null;
        }
    }

    public boolean isVideoPlaying() {
        return false;
    }

    public VideoInfo getVideoInfo() {
        return this.currentVideo;
    }

    public void onStatusUpdate(VideoStatus videoStatus, AdStatus adStatus, TrackInfo trackInfo) {
        Logger.verbose("VZBSDK_BaseSyncReceiverClient", "Status update " + videoStatus);
    }
}
