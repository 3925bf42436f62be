// Stand-in for androidx.core's InputContentInfoCompat API 25 implementation: the platform InputContentInfo.
package input

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo
import app.adapter.InputContentSource

class PlatformInputContent(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : InputContentSource {
    private val info = InputContentInfo(contentUri, description, linkUri)

    override val description: ClipDescription get() = info.description
    override fun getContentUri(): Uri = info.contentUri
    override fun getLinkUri(): Uri? = info.linkUri
    override fun requestPermission() = info.requestPermission()
    override fun releasePermission() = info.releasePermission()
    override fun unwrap(): Any? = info
}
