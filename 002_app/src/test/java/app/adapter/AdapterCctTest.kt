package app.adapter

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.a_2
import cct.CctBackend
import cct.HttpRequest
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payload.LogBatch
import transport.PlayerController
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class AdapterCctTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val received = ArrayList<String>()

    private fun url(path: String) = URL("http://127.0.0.1:${server.address.port}$path")

    @After
    fun stop() = server.stop(0)

    @Test
    fun sendRequestPostsGzipJsonAndMapsTheStatus() {
        server.createContext("/ok") { ex ->
            val body = GZIPInputStream(ex.requestBody).readBytes().decodeToString()
            val h = ex.requestHeaders
            received.add("${ex.requestMethod} ${h.getFirst("Content-Encoding")} ${h.getFirst("X-Goog-Api-Key")} $body")
            ex.responseHeaders.add("Content-Encoding", "gzip")
            ex.sendResponseHeaders(200, 0)
            GZIPOutputStream(ex.responseBody).use { it.write("""{"a":[1],"nextRequestWaitMillis":"1234"}""".toByteArray()) }
        }
        server.createContext("/plain") { ex ->
            ex.requestBody.readBytes()
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write("""{"nextRequestWaitMillis":55}""".toByteArray()) }
        }
        server.createContext("/moved") { ex ->
            ex.responseHeaders.add("Location", "http://127.0.0.1:1/new")
            ex.sendResponseHeaders(307, -1)
            ex.close()
        }
        server.createContext("/busy") { ex -> ex.sendResponseHeaders(503, -1); ex.close() }
        server.start()
        val backend = a_2(CctBackend(5000), 0)
        val batch = LogBatch(listOf(mapOf("logSource" to 1, "logEvent" to listOf("e1", null))))

        assertEquals(PlayerController(200, null, 1234), backend.sendRequest(HttpRequest(url("/ok"), batch, "key")))
        assertEquals(PlayerController(200, null, 55), backend.sendRequest(HttpRequest(url("/plain"), batch, null)))
        assertEquals(PlayerController(307, URL("http://127.0.0.1:1/new"), 0),
            backend.sendRequest(HttpRequest(url("/moved"), batch, null)))
        assertEquals(PlayerController(503, null, 0), backend.sendRequest(HttpRequest(url("/busy"), batch, null)))
        val (method, encoding, key, json) = received.single().split(" ", limit = 4)
        assertEquals(listOf("POST", "gzip", "key"), listOf(method, encoding, key))
        assertEquals("""{"logRequest":[{"logSource":1,"logEvent":["e1",null]}]}""", json)

        // A body the encoder cannot write, and a port nobody listens on.
        assertEquals(400, backend.sendRequest(HttpRequest(url("/ok"), LogBatch(listOf(Any())), null)).code)
        val closedPort = ServerSocket(0).use { it.localPort }
        val refused = HttpRequest(URL("http://127.0.0.1:$closedPort/x"), batch, null)
        assertEquals(PlayerController(500, null, 0), backend.sendRequest(refused))
        assertEquals(1, received.size)
    }
}
