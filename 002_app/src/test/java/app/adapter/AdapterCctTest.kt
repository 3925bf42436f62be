/*
 * Checks CallbackAdapter wrapping a CctBackend as a log sender against a local HttpServer. The
 * handler records the method, encoding header, API key header and gunzipped body, then answers by
 * path, so each BackendResponse's status, redirect URL and wait time can be compared with what the
 * server sent, and the recorded lines with what the sender put in its requests.
 */
package app.adapter

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.CallbackAdapter
import cct.*
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payload.LogBatch
import transport.BackendResponse
import java.net.*
import java.util.zip.*

@RunWith(RobolectricTestRunner::class)
class AdapterCctTest {
    @Test
    fun sendRequestPostsGzipJsonAndMapsTheStatus() {
        // Port 0 lets the system pick a free port, read back later through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val received = ArrayList<String>()
        server.createContext("/") { ex ->
            val h = ex.requestHeaders
            received.add("${ex.requestMethod} ${h["Content-Encoding"]} ${h["X-Goog-Api-Key"]} " + GZIPInputStream(ex.requestBody).readBytes().decodeToString())
            when (ex.requestURI.path) {
                "/gzip" -> { ex.responseHeaders.add("Content-Encoding", "gzip"); ex.sendResponseHeaders(200, 0)
                    // nextRequestWaitMillis is a string here and a number on /plain; both are read
                    // as the wait, 1234 and 55.
                    GZIPOutputStream(ex.responseBody).use { it.write("""{"a":[1],"nextRequestWaitMillis":"1234"}""".toByteArray()) } }
                "/plain" -> { ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write("""{"nextRequestWaitMillis":55}""".toByteArray()) } }
                "/moved" -> { ex.responseHeaders.add("Location", "http://127.0.0.1:1/new"); ex.sendResponseHeaders(307, -1) }
                else -> ex.sendResponseHeaders(503, -1)
            }
            ex.close()
        }
        server.start()
        val backend = CallbackAdapter(CctBackend(5000), 0)
        val batch = LogBatch(listOf(mapOf("logSource" to 1, "logEvent" to listOf("e1", null))))
        fun send(path: String, body: LogBatch = batch, key: String? = null) =
            backend.sendRequest(HttpRequest(URL("http://127.0.0.1:${server.address.port}$path"), body, key))
        try {
            assertEquals(BackendResponse(200, null, 1234), send("/gzip", key = "k1"))
            assertEquals(BackendResponse(200, null, 55), send("/plain"))
            // A 307 keeps the Location header as the redirect URL, and answers without a wait
            // field give a wait of 0.
            assertEquals(BackendResponse(307, URL("http://127.0.0.1:1/new"), 0), send("/moved"))
            assertEquals(BackendResponse(503, null, 0), send("/busy"))
            // The call returns status 400 instead of throwing.
            assertEquals(400, send("/gzip", LogBatch(listOf(Any()))).code) // no encoder for the body
        } finally {
            server.stop(0)
        }
        // After stop, the connection failure comes back as status 500 rather than an exception.
        assertEquals(BackendResponse(500, null, 0), send("/gzip")) // nobody listens any more
        // Only the first request carried the API key; its body wraps the batch's entries under
        // logRequest and keeps the null inside logEvent.
        assertEquals("POST [gzip] [k1] {\"logRequest\":[{\"logSource\":1,\"logEvent\":[\"e1\",null]}]}", received[0])
        // Every later request was still gzip-encoded and had no API key header.
        assertEquals(listOf("[gzip] null"), received.drop(1).map { it.split(" ").subList(1, 3).joinToString(" ") }.distinct())
    }
}
