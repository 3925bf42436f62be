// Stand-in for androidx.core's InputContentInfoCompat implementation interface.
package app.adapter

import android.content.ClipDescription
import android.net.Uri

interface InputContentSource {
    val description: ClipDescription
    fun getContentUri(): Uri
    fun getLinkUri(): Uri?
    fun requestPermission()
    fun releasePermission()
    fun unwrap(): Any?
}
