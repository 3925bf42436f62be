// Stand-in for the captured three-argument callback that TaskDispatcher kind 14 forwards to.
package app.callback

import app.request.NetworkRequest

fun interface ResultCallbackHolder {
    fun invoke(request: NetworkRequest, name: String, value: String)
}
