/*
 * Turns Cast receiver events for senders connecting and disconnecting into JSON objects and passes
 * them to the SenderConnectionCallback listener. Each object holds the sender id and user agent,
 * plus the credentials type and credentials when the launch request has credentials data. A
 * disconnect also adds the disconnection reason. A JSONException is logged, and the partly filled
 * object is still delivered. On connect the listener is checked before any data is built; on
 * disconnect the data is built first. Stopping the application is only logged.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.cast.tv.CastReceiverContext;
import com.google.android.gms.cast.tv.SenderDisconnectedEventInfo;
import com.google.android.gms.cast.tv.SenderInfo;

import org.json.JSONException;
import org.json.JSONObject;

import util.Logger;

/**
 * SenderEventCallbackImpl receives sender connection events from {@link CastReceiverContext.EventCallback} and
 * forwards them to the channel listener.
 */
public final class SenderEventCallback extends CastReceiverContext.EventCallback {
    /**
     * May be null; both sender events then log a warning and deliver nothing.
     */
    public final SenderConnectionCallback listener;

    public SenderEventCallback(SenderConnectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSenderConnected(SenderInfo sender) {
        Log.i("VZBSDK_ATVEventCallbackImpl", "onSenderConnected " + sender.getSenderId());
        SenderConnectionCallback listener = this.listener;
        if (listener != null) {
            JSONObject senderData = new JSONObject();
            try {
                senderData.put("senderId", sender.getSenderId());
                senderData.put("userAgent", sender.getUserAgent());
                CredentialsData credentialsData = sender.getCastLaunchRequest().getCredentialsData();
                // Credentials are optional; without them the object holds only senderId and
                // userAgent.
                if (credentialsData != null) {
                    senderData.put("credentialsType", credentialsData.getCredentialsType());
                    senderData.put("credentials", credentialsData.getCredentials());
                }
                Log.v("VZBSDK_ATVEventCallbackImpl",
                        "SenderInfo senderId " + sender.getSenderId() + " userAgent " + sender.getUserAgent());
            } catch (JSONException e) {
                Logger.log("VZBSDK_ATVEventCallbackImpl",
                        "JSONException occurred while creating Sender data after Sender connected", Log.WARN, e);
            }
            // The object is delivered even if a put failed, so the listener has to cope with
            // missing keys.
            listener.onSenderConnected(senderData);
        } else {
            Log.w("VZBSDK_ATVEventCallbackImpl", "SenderConnectionCallback is null");
        }
    }

    @Override
    public void onSenderDisconnected(SenderDisconnectedEventInfo sender) {
        Log.i("VZBSDK_ATVEventCallbackImpl",
                "onSenderDisconnected " + sender.getSenderInfo().getSenderId());
        JSONObject senderData = new JSONObject();
        try {
            SenderInfo senderInfo = sender.getSenderInfo();
            senderData.put("senderId", senderInfo.getSenderId());
            senderData.put("userAgent", senderInfo.getUserAgent());
            CredentialsData credentialsData = senderInfo.getCastLaunchRequest().getCredentialsData();
            if (credentialsData != null) {
                senderData.put("credentialsType", credentialsData.getCredentialsType());
                senderData.put("credentials", credentialsData.getCredentials());
            }
            // The reason is added last, so if an earlier put throws, the object has no
            // disconnectionReason key.
            senderData.put("disconnectionReason", sender.getDisconnectReason());
            Log.v("VZBSDK_ATVEventCallbackImpl", "SenderInfo senderId " + senderInfo.getSenderId()
                    + " userAgent " + senderInfo.getUserAgent()
                    + " disconnectionReason " + sender.getDisconnectReason());
        } catch (JSONException e) {
            Logger.log("VZBSDK_ATVEventCallbackImpl",
                    "JSONException occurred while creating Sender data after Sender disconnected", Log.WARN, e);
        }
        SenderConnectionCallback listener = this.listener;
        if (listener != null) {
            listener.onSenderDisconnected(senderData);
        } else {
            Logger.warn("VZBSDK_ATVEventCallbackImpl", "SenderConnectionCallback is null");
        }
    }

    @Override
    public void onStopApplication() {
        // No listener call is made when the application is stopped.
        Log.i("VZBSDK_ATVEventCallbackImpl", "onStopApplication");
    }

}
