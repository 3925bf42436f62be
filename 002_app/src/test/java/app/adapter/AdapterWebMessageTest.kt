/*
 * Drives MultiKindAdapter as a web message listener on a Robolectric WebView, feeding it messages
 * made from reflective InvocationHandlers instead of real WebView objects. Each handler answers a
 * method by name from a map, so any call to a method it does not list fails in getValue.
 * WebFeatures.providerFeatures decides whether the typed payload or the plain getData text is
 * read, and reset() empties it after every test so no test sees another's setting.
 */
package app.adapter

import android.net.Uri
import android.webkit.WebView
import messaging.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class AdapterWebMessageTest {
    private val received = ArrayList<PostedMessage>()
    private val listener = MultiKindAdapter(object : MessageCallback {
        override fun onPostMessage(view: WebView, message: PostedMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
            received.add(message)
            replyProxy.postMessage("ack")
        }
    }, 0)
    private val view = WebView(RuntimeEnvironment.getApplication())
    private val replies = ArrayList<Any?>()
    /**
     * The reply proxy records the first argument of every postMessage; getOrCreatePeer answers by
     * running the Callable it is given.
     */
    private val reply = handler("postMessage" to { a -> replies.add(a[0]) }, "getOrCreatePeer" to { a -> (a[0] as Callable<*>).call() })

    private fun handler(vararg answers: Pair<String, (Array<Any?>) -> Any?>) =
        InvocationHandler { _, method, args -> answers.toMap().getValue(method.name)(args ?: emptyArray()) }

    /**
     * getPorts returns that many handlers with no answers, so the listener may only pass ports
     * along; calling any method on one would throw.
     */
    private fun message(type: Int, ports: Int = 0) = handler("getData" to { "plain" }, "getPorts" to { Array(ports) { handler() } },
        "getMessagePayload" to { handler("getType" to { type }, "getAsString" to { "text" }, "getAsArrayBuffer" to { byteArrayOf(7) }) })

    private fun post(message: InvocationHandler) = listener.onPostMessage(view, message, Uri.parse("https://app.example"), true, reply)

    @After
    fun reset() { WebFeatures.providerFeatures = emptySet() }

    @Test
    fun onPostMessageDeliversStringAndArrayBufferPayloads() {
        // Only the listener feature is reported here, even though providerFeatures is still empty.
        assertEquals(listOf("WEB_MESSAGE_LISTENER"), listener.getSupportedFeatures().toList())
        // With the feature on, payload types 0 and 1 give a string message and an array-buffer
        // message, while type 2 is not delivered at all, which is why four posts yield three
        // messages and three acks.
        WebFeatures.providerFeatures = setOf("WEB_MESSAGE_ARRAY_BUFFER")
        (0..2).forEach { post(message(it)) }
        WebFeatures.providerFeatures = emptySet()
        // Without the feature the payload type is ignored and the getData text is delivered.
        post(message(1))
        assertEquals(listOf("text", null, "plain"), received.map { it.data })
        assertArrayEquals(byteArrayOf(7), received[1].arrayBuffer)
        assertEquals(List(3) { "ack" }, replies)
    }

    @Test
    fun onPostMessageHandsOnTheMessagePorts() {
        post(message(0, ports = 2))
        WebFeatures.providerFeatures = setOf("WEB_MESSAGE_ARRAY_BUFFER")
        post(message(0, ports = 1))
        // Ports are passed on whether or not the array-buffer feature is set.
        assertEquals(listOf(2, 1), received.map { it.ports?.size })
    }
}
