/*
 * Implements the app's API client over HttpURLConnection with org.json bodies. getChannels and
 * getContents build a GET path from only their non-null query arguments, send it through request
 * and turn the body into ChannelDto and ContentDto records with the private JSONObject extensions;
 * send turns an update batch into one JSON object and POSTs it. request runs on the IO dispatcher,
 * joins the path to baseUrl and throws IOException for any status outside 200..299, so parsing
 * only sees successful bodies. Missing or null fields become null values or empty lists, while a
 * missing id throws.
 */
package network

import api.UpdateBatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** [ApiService] over HTTP with JSON bodies: GET channels, GET contents, POST updates under [baseUrl]. */
class HttpApiService(private val baseUrl: String = ApiSettings.baseUrl) : ApiService {

    override suspend fun getChannels(channelId: String?, platformSlug: String?): ChannelsResponse {
        // Null arguments are dropped by get, so calling with both null requests the bare channels
        // path with no query string.
        val json = JSONObject(get("channels", "channel_id" to channelId, "platform_slug" to platformSlug))
        return ChannelsResponse(json.objects("channels").map { it.toChannel() })
    }

    override suspend fun getContents(limit: Int?, type: String?): ContentsResponse {
        val json = JSONObject(get("contents", "limit" to limit?.toString(), "type" to type))
        // A response without an items array yields an empty list rather than an error, through
        // objects.
        return ContentsResponse(json.objects("items").map { it.toContent() })
    }

    override suspend fun send(batch: UpdateBatch) {
        val updates = JSONArray()
        // Null programId or offsetSeconds are written as JSONObject.NULL, so each update object
        // carries all three keys with explicit nulls.
        batch.updates().forEach { update ->
            updates.put(
                JSONObject()
                    .put("type", update.type())
                    .put("programId", update.programId() ?: JSONObject.NULL)
                    .put("offsetSeconds", update.offsetSeconds() ?: JSONObject.NULL)
            )
        }
        // The response body is read and discarded; a non-2xx status still throws from request.
        request("updates", "POST", JSONObject().put("updates", updates).toString())
    }

    private suspend fun get(path: String, vararg query: Pair<String, String?>): String {
        // Values are URL-encoded as UTF-8 but keys are not; for example limit 10 with a null type
        // gives contents?limit=10.
        val params = query.filter { it.second != null }
            .joinToString("&") { (key, value) -> "$key=" + URLEncoder.encode(value, "UTF-8") }
        return request(if (params.isEmpty()) path else "$path?$params", "GET", null)
    }

    private suspend fun request(pathAndQuery: String, method: String, body: String?): String =
        withContext(Dispatchers.IO) {
            // Trailing slashes on baseUrl are trimmed first, so a base ending in a slash still
            // gets exactly one slash before the path.
            val connection = URL(baseUrl.trimEnd('/') + "/" + pathAndQuery).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.setRequestProperty("Accept", "application/json")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                // Statuses outside 200..299 throw before the body is read, so callers never parse
                // an error body.
                if (code !in 200..299) throw IOException("HTTP $code for $method $pathAndQuery")
                connection.inputStream.use { it.readBytes().decodeToString() }
            } finally {
                // disconnect runs on success and on every exception, after the body stream has
                // been closed by use.
                connection.disconnect()
            }
        }

    /**
     * A missing key and a value that is not an array both give an empty list; an element that is
     * not an object throws from getJSONObject.
     */
    private fun JSONObject.objects(key: String): List<JSONObject> {
        val array = optJSONArray(key) ?: return emptyList()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /**
     * isNull is true both for a missing key and for an explicit JSON null, so either maps to null.
     */
    private fun JSONObject.string(key: String): String? = if (isNull(key)) null else getString(key)

    private fun JSONObject.long(key: String): Long? = if (isNull(key)) null else getLong(key)

    private fun JSONObject.child(key: String): JSONObject? = if (isNull(key)) null else getJSONObject(key)

    private fun JSONObject.toChannel() = ChannelDto(
        getString("id"),
        string("name"),
        string("genre"),
        child("metadata")?.let { ChannelMetadataDto(it.string("title")) },
        child("playback")?.let { playback ->
            PlaybackDto(
                playback.child("streams")?.let { streams ->
                    // Kept in the order the backend sends them.
                    val map = LinkedHashMap<String, StreamDto?>()
                    // A stream key whose value is JSON null maps to null, so the map can hold keys
                    // without a stream.
                    streams.keys().forEach { key ->
                        map[key] = streams.child(key)?.let { StreamDto(it.string("url"), it.string("platformSlug")) }
                    }
                    map
                },
                playback.child("scheme")?.let { SchemeDto(it.string("value")) },
            )
        },
    )

    private fun JSONObject.toContent() = ContentDto(
        getString("id"),
        string("title"),
        string("subtitle"),
        string("type"),
        string("channel"),
        string("image"),
        string("croppedImage"),
        string("videoUrl"),
        string("liveStream"),
        long("startTime"),
        long("endTime"),
    )
}
