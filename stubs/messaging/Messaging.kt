// Stand-in for androidx.webkit's WebMessageCompat (string or array-buffer data and ports) and
// WebViewCompat.WebMessageListener.
package messaging

import android.net.Uri
import android.webkit.WebView
import app.adapter.ReplyProxy
import ports.PortHandle

/**
 * The wrong-type accessor gives null here; androidx.webkit's getData and getArrayBuffer throw
 * IllegalStateException instead.
 */
class PostedMessage private constructor(
    val data: String?,
    val arrayBuffer: ByteArray?,
    val type: Int,
    val ports: Array<PortHandle?>?
) {
    constructor(data: String?) : this(data, null, TYPE_STRING, null)
    constructor(data: String?, ports: Array<PortHandle?>?) : this(data, null, TYPE_STRING, ports)
    constructor(arrayBuffer: ByteArray) : this(null, arrayBuffer, TYPE_ARRAY_BUFFER, null)
    constructor(arrayBuffer: ByteArray, ports: Array<PortHandle?>?) : this(null, arrayBuffer, TYPE_ARRAY_BUFFER, ports)

    companion object {
        const val TYPE_STRING = 0
        const val TYPE_ARRAY_BUFFER = 1
    }
}

interface MessageCallback {
    fun onPostMessage(view: WebView, message: PostedMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
