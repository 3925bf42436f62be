// Stand-in for Google datatransport's CCT backend response (BackendResponse of CctTransportBackend):
// the HTTP status, the redirect target on 301/302/307 and the wait before the next upload.
package transport

import java.net.URL

data class BackendResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
