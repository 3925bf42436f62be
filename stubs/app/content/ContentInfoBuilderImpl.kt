// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (the builder below API 31): keeps
// the clip, source, flags, link URI and extras; build() wraps them in a ContentInfoHolder.
package app.content

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import content.ContentInfoBuilder
import content.ContentInfoHolder
import content.ContentInfoWrapper

class ContentInfoBuilderImpl(val kind: Int) : ContentInfoBuilder {
    lateinit var clip: ClipData
    var source: Int = 0
    private var flags: Int = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) { linkUri = uri }
    override fun setExtras(extras: Bundle?) { this.extras = extras }
    override fun setFlags(flags: Int) { this.flags = flags }

    /**
     * Unlike androidx, build() skips the source-range and flags checks, and the holder keeps the
     * link URI and extras only in its toString text.
     */
    override fun build(): ContentInfoHolder {
        val clip = clip
        val source = source
        val flags = flags
        val description = "ContentInfoCompat{clip=${clip.description}, source=$source, flags=$flags, linkUri=$linkUri, hasExtras=${extras != null}}"
        return ContentInfoHolder(object : ContentInfoWrapper {
            override fun clip(): ClipData = clip
            override fun getSource(): Int = source
            override fun flags(): Int = flags
            override fun unwrap(): ContentInfo? = null
            override fun toString(): String = description
        })
    }
}
