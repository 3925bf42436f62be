package app.adapter

import android.net.Uri
import android.webkit.WebView
import messaging.MessageCallback
import messaging.PostedMessage
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.InvocationHandler
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class AdapterWebMessageTest {
    private val received = ArrayList<PostedMessage>()
    private val replies = ArrayList<String>()
    private val callback = object : MessageCallback {
        override fun onPostMessage(view: WebView, message: PostedMessage, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
            received.add(message)
            replyProxy.postMessage("ack:$sourceOrigin")
        }
    }
    private val listener = MultiKindAdapter(callback, 0)
    private val view = WebView(RuntimeEnvironment.getApplication())
    private val origin = Uri.parse("https://app.example")
    private val reply = handler("postMessage" to { args: Array<Any?> -> replies.add(args[0] as String) },
        "getOrCreatePeer" to { args: Array<Any?> -> (args[0] as Callable<*>).call() })

    private fun handler(vararg answers: Pair<String, (Array<Any?>) -> Any?>) = InvocationHandler { _, method, args ->
        answers.toMap().getValue(method.name)(args ?: emptyArray())
    }

    private fun message(type: Int, ports: Int = 0) = handler(
        "getData" to { _ -> "plain" },
        "getPorts" to { _ -> Array(ports) { handler() } },
        "getMessagePayload" to { _ -> handler("getType" to { _ -> type }, "getAsString" to { _ -> "text" },
            "getAsArrayBuffer" to { _ -> byteArrayOf(7, 8) }) })

    @After
    fun reset() {
        WebFeatures.providerFeatures = emptySet()
    }

    @Test
    fun onPostMessageDeliversStringAndArrayBufferPayloads() {
        assertEquals(listOf("WEB_MESSAGE_LISTENER"), listener.getSupportedFeatures().toList())
        WebFeatures.providerFeatures = setOf("WEB_MESSAGE_ARRAY_BUFFER")
        for (type in 0..2) {
            listener.onPostMessage(view, message(type), origin, true, reply)
        }
        assertEquals(listOf("text", null), received.map { it.data })
        assertArrayEquals(byteArrayOf(7, 8), received[1].arrayBuffer)
        WebFeatures.providerFeatures = emptySet()
        listener.onPostMessage(view, message(1), origin, false, reply)
        assertEquals("plain", received[2].data)
        assertEquals(List(3) { "ack:$origin" }, replies)
    }

    @Test
    fun onPostMessageHandsOnTheMessagePorts() {
        listener.onPostMessage(view, message(0, ports = 2), origin, true, reply)
        WebFeatures.providerFeatures = setOf("WEB_MESSAGE_ARRAY_BUFFER")
        listener.onPostMessage(view, message(0, ports = 1), origin, true, reply)
        assertEquals(listOf(2, 1), received.map { it.ports?.size })
    }
}
