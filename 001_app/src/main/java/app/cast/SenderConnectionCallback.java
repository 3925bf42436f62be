package app.cast;

import org.json.JSONObject;

import results.SyncError;

/** The app's listener of sender connections. */
public interface SenderConnectionCallback {
    void onSenderConnected(JSONObject sender);

    void onSenderDisconnected(JSONObject sender);

    void onFailure(SyncError error);
}
