package app.callback

import app.cast.BaseSyncClient
import app.cast.SenderConnectionCallback
import org.json.JSONObject
import results.SyncError

/**
 * A sender connection callback registered by a receiver extension ([client]) in place of the
 * app's [callback]; every event goes on to the app's callback.
 */
class ConnectionCallbackWrapper(
    val kind: Int,
    val client: BaseSyncClient,
    val callback: SenderConnectionCallback?,
    val flag: Boolean,
) : SenderConnectionCallback {
    override fun onSenderConnected(sender: JSONObject) {
        callback?.onSenderConnected(sender)
    }

    override fun onSenderDisconnected(sender: JSONObject) {
        callback?.onSenderDisconnected(sender)
    }

    override fun onFailure(error: SyncError) {
        callback?.onFailure(error)
    }
}
