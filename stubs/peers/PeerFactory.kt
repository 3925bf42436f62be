// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl peer creation: the reply proxy of a
// boundary object, created once per object.
package peers

import app.adapter.ReplyProxy
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

class PeerFactory(private val boundary: IsomorphicObjectBoundaryInterface, val kind: Int) : Callable<Any> {
    override fun call(): Any = ReplyProxy(boundary as JsReplyProxyBoundaryInterface)
}
