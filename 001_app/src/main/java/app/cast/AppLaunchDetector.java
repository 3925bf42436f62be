/*
 * Decides whether a sender launched the app by timing the first hello request after a sender
 * connects, and stores the answer as a flag in the shared metrics adapter.
 */
package app.cast;

import android.content.Context;

import util.Logger;
import message.HelloMessage;
import message.SyncMessage;
import support.ValuePair;

public final class AppLaunchDetector extends BaseSyncExtension {
    /**
     * Set to the wall-clock time of the last connect. A value of 0 means no hello is awaited, so
     * only the first hello request after each connect is measured.
     */
    public long connectTime;

    public AppLaunchDetector(Context context, BaseSyncClient syncClient) {
        super(context, syncClient);
    }

    @Override // app.cast.BaseSyncExtension
    public final void connect(ValuePair senderInfo, SenderConnectionCallback callback) {
        this.connectTime = System.currentTimeMillis();
        super.connect(senderInfo, callback);
    }

    @Override // app.cast.BaseSyncExtension, app.cast.BaseSyncClient
    public final void disconnect() {
        this.connectTime = 0L;
        MetricsAdapter.getInstance().launchedBySender = false;
        super.disconnect();
    }

    @Override // app.cast.BaseSyncExtension, app.cast.BaseSyncClient
    public final void onMessage(SyncMessage message) {
        if (0L != this.connectTime && message.getClass().equals(HelloMessage.class) && message.action.equalsIgnoreCase("req")) {
            Logger.debug("VZBSDK_AppLaunchedByVizbeeDetectorExtension", "Received a hello request, a sender is connected");
            // A hello 1200 ms after connect sets the flag true. One at 4500 ms sets it false.
            MetricsAdapter.getInstance().launchedBySender = System.currentTimeMillis() - this.connectTime < 3000L;
            this.connectTime = 0L;
        }
        super.onMessage(message);
    }
}
