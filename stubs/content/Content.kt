// Stand-in for androidx.core's ContentInfoCompat (its builder and compat interfaces, the compat object
// that wraps one) and SoftwareKeyboardControllerCompat's API 30 implementation.
package content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun setFlags(flags: Int)
    fun build(): ContentInfoHolder
}

interface ContentInfoWrapper {
    fun clip(): ClipData
    fun getSource(): Int
    fun flags(): Int
    fun unwrap(): ContentInfo?
}

/** The content a receiver gets: [compat] holds its clip, source and flags. */
class ContentInfoHolder(val compat: ContentInfoWrapper) {
    override fun toString(): String = compat.toString()
}

class KeyboardController(view: View, val kind: Int) {
    var view: View = view
}
