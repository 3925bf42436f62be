/*
 * Tracks which senders are connected on the sync channel and reports launch and remote-connected
 * metrics. connect schedules a timeout task for 3000 ms and then connects. The first hello request
 * from an unseen sender cancels that timeout and tracks a launch, but only if launch tracking is
 * enabled and the timeout is still pending. Each new sender id also fires SCREEN_REMOTE_CONNECTED
 * with the sender's remote info. disconnect cancels the timeout and clears the ids, so the same
 * senders count as new after a reconnect.
 */
package app.cast;

import android.util.Log;

import support.ValuePair;

import com.ballyscorp.ballylive.TvApp;

import executor.SdkExecutors;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import message.HelloMessage;
import message.Sender;
import message.SyncMessage;

import metrics.MetricsEvent;

import org.json.JSONException;
import org.json.JSONObject;

import runner.RunnableWrapper;

import task.TimeoutTask;

import util.Logger;

public final class LaunchMetricsExtension extends BaseSyncExtension {
  /**
   * Sender ids seen in hello requests since the last disconnect; a hello without a sender adds
   * null, so only one such sender is counted.
   */
  public final ArrayList connectedSenderIds;

  public ScheduledFuture pendingTimeout;

  public LaunchMetricsExtension(TvApp tvApp, AppLaunchDetector appLaunchDetector) {
    super(tvApp, appLaunchDetector);
    this.connectedSenderIds = new ArrayList();
  }

  @Override
  public void connect(ValuePair channel, SenderConnectionCallback callback) {
    TimeoutTask timeoutTask = new TimeoutTask(1);
    TimeUnit unit = TimeUnit.MILLISECONDS;
    this.pendingTimeout = SdkExecutors.scheduler.schedule(new RunnableWrapper(timeoutTask, 2), 3000L, unit);
    super.connect(channel, callback);
  }

  @Override
  public void disconnect() {
    Future timeout = this.pendingTimeout;
    if (timeout != null) {
      // cancel(false) does not interrupt a timeout task that is already running.
      timeout.cancel(false);
    }

    Logger.verbose("VZBSDK_LaunchAndConnectMetricsExtension", "Clearing the sender ids before disconnection to the channel");
    this.connectedSenderIds.clear();
    super.disconnect();
  }

  @Override
  public void onMessage(SyncMessage message) {
    if (message.getClass().equals(HelloMessage.class) && message.action.equalsIgnoreCase("req")) {
      Logger.verbose("VZBSDK_LaunchAndConnectMetricsExtension", "Received a hello request, a sender is connected");
      HelloMessage helloMessage = (HelloMessage) message;
      String senderId = helloMessage.sender != null ? helloMessage.sender.id : null;
      ArrayList senderIds = this.connectedSenderIds;
      if (!senderIds.contains(senderId)) {
        senderIds.add(senderId);
        // Only a new sender that arrives before the 3000 ms timeout fires or is cancelled tracks a
        // launch; later senders skip this and only fire the connected event.
        if (MetricsAdapter.getInstance().launchTrackingEnabled && !this.pendingTimeout.isCancelled() && !this.pendingTimeout.isDone()) {
          this.pendingTimeout.cancel(false);
          MetricsAdapter.getInstance().trackLaunch();
        }

        Logger.verbose("VZBSDK_LaunchAndConnectMetricsExtension", "Received a hello request, fire SCREEN_REMOTE_CONNECTED event");
        Sender sender = helloMessage.sender;
        JSONObject remoteInfo;
        if (sender != null) {
          remoteInfo = sender.remoteInfo;
        } else {
          // A hello without a sender still reports the connected event, with an empty remote-info
          // object.
          remoteInfo = new JSONObject();
        }

        MetricsAdapter metricsAdapter = MetricsAdapter.getInstance();
        if (remoteInfo == null) {
          Logger.warn("VZBSDK_MetricsAdapter", "trackScreenRemoteConnected event ignored. RemoteInfo is null");
        } else {
          JSONObject properties = new JSONObject();
          try {
            properties.put("CONNECTED_REMOTE", remoteInfo);
          } catch (JSONException e) {
            Logger.log("MetricsProperties", "Error appending metrics property", Log.WARN, e);
          }

          metricsAdapter.track(MetricsEvent.SCREEN_REMOTE_CONNECTED, properties);
        }
      }
    }

    // Every message, hello or not, still reaches the base class after the metrics handling.
    super.onMessage(message);
  }
}
