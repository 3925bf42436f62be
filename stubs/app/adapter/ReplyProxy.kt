// Stand-in for androidx.webkit's JavaScriptReplyProxy: replies to the page's JavaScript.
package app.adapter

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

class ReplyProxy(val boundary: JsReplyProxyBoundaryInterface) {
    fun postMessage(message: String) = boundary.postMessage(message)
}
