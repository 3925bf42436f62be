// Stand-in for Google datatransport's CctTransportBackend (the state its upload uses) and its
// HttpRequest.
package cct

import json.DataEncoder
import payload.LogBatch
import java.net.URL

class CctBackend(
    val readTimeout: Int = 40000,
    val dataEncoder: DataEncoder = LogBatch.createDataEncoder()
)

class HttpRequest(val url: URL, val body: LogBatch, val apiKey: String?)
