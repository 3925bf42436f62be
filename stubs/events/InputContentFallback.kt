// Stand-in for androidx.core's InputContentInfoCompat base implementation (before API 25): holds the
// values; there is no permission to request.
package events

import android.content.ClipDescription
import android.net.Uri
import app.adapter.InputContentSource

class InputContentFallback(
    private val contentUri: Uri,
    override val description: ClipDescription,
    private val linkUri: Uri?,
    val kind: Int
) : InputContentSource {
    override fun getContentUri(): Uri = contentUri
    override fun getLinkUri(): Uri? = linkUri
    override fun requestPermission() {}
    override fun releasePermission() {}
    override fun unwrap(): Any? = null
}
