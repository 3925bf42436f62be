/*
 * Passes every control call, adapter setting, send and query straight to the wrapped inner link.
 * The constructor makes this link the inner link's outer, which is how messages the inner link
 * forwards reach it. Its onMessage only forwards, so an extension neither records a message nor
 * answers a hello request itself.
 */
package app.cast;

import adapter.SmartPlayAdapter;

import android.content.Context;

import message.SyncMessage;
import player.PlayerAdapter;
import results.ResultCallback;
import sender.AdStatus;
import sender.TrackInfo;
import sender.VideoInfo;
import sender.VideoStatus;
import support.ValuePair;

/**
 * An extension wraps an inner link (syncClient): control calls go on to it, and messages it
 * forwards arrive here and go on outward.
 */
public class BaseSyncExtension extends BaseSyncClient {
    public final BaseSyncClient syncClient;

    public BaseSyncExtension(Context context, BaseSyncClient syncClient) {
        super(context);
        this.syncClient = syncClient;
        // This overwrites any earlier outer, so if one inner link were wrapped twice, only the
        // latest wrapper would get its messages.
        syncClient.outer = this;
    }

    @Override
    public void connect(ValuePair senderInfo, SenderConnectionCallback callback) {
        syncClient.connect(senderInfo, callback);
    }

    @Override
    public void disconnect() {
        syncClient.disconnect();
    }

    @Override
    public void onMessage(SyncMessage message) {
        // Without a call to super, this link sends no hello reply. Subclasses that call super get
        // only this forward.
        forward(message);
    }

    @Override
    public void sendMessage(SyncMessage message, ResultCallback callback) {
        syncClient.sendMessage(message, callback);
    }

    @Override
    public void setAppAdapter(SmartPlayAdapter adapter) {
        syncClient.setAppAdapter(adapter);
    }

    @Override
    public void setPlayerAdapter(VideoInfo videoInfo, PlayerAdapter adapter) {
        syncClient.setPlayerAdapter(videoInfo, adapter);
    }

    @Override
    public void resetPlayerAdapter(boolean shouldClearVideo) {
        syncClient.resetPlayerAdapter(shouldClearVideo);
    }

    @Override
    public boolean isVideoPlaying() {
        // Queries return the inner link's answer, so this link's own inherited fields are never
        // consulted.
        return syncClient.isVideoPlaying();
    }

    @Override
    public VideoInfo getVideoInfo() {
        return syncClient.getVideoInfo();
    }

    @Override
    public void onStatusUpdate(VideoStatus videoStatus, AdStatus adStatus, TrackInfo trackInfo) {
        syncClient.onStatusUpdate(videoStatus, adStatus, trackInfo);
    }
}
