// Stand-in for Google datatransport CCT's BatchedLogRequest (the upload body) and LogResponse (the
// server's answer).
package payload

import android.util.JsonReader
import android.util.JsonToken
import json.DataEncoder
import json.JsonDataEncoder
import json.ObjectEncoder
import java.io.IOException
import java.io.Reader

/** A batch of log requests, encoded as {"logRequest": [...]}. */
class LogBatch(val logRequests: List<Any?>) {
    companion object {
        fun createDataEncoder(): DataEncoder = DataEncoder(
            JsonDataEncoder(
                mapOf(LogBatch::class.java to ObjectEncoder<LogBatch> { batch, context ->
                    context.add("logRequest", batch.logRequests)
                }),
                emptyMap(),
                JsonDataEncoder.NO_ENCODER,
                true
            )
        )
    }
}

class LogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        /** Reads the JSON object's nextRequestWaitMillis (a number or a numeric string); other keys are skipped. */
        @Throws(IOException::class)
        fun parse(reader: Reader): LogResponse {
            val json = JsonReader(reader)
            try {
                json.beginObject()
                while (json.hasNext()) {
                    if (json.nextName() == "nextRequestWaitMillis") {
                        return if (json.peek() == JsonToken.STRING) {
                            LogResponse(json.nextString().toLong())
                        } else {
                            LogResponse(json.nextLong())
                        }
                    }
                    json.skipValue()
                }
                throw IOException("Response is missing nextRequestWaitMillis field.")
            } finally {
                json.close()
            }
        }
    }
}
