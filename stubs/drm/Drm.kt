// Stand-in for media3's DrmSessionEventListener and OfflineLicenseHelper (its wait), and for
// androidx.core's ContentInfoCompat API 31 helpers over the platform ContentInfo.Builder.
package drm

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.source.MediaSource

interface DrmEventListener {
    fun onKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?)
    fun onKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?)
    fun onKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?)
    fun onSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception)
}

/** A license request waits on [conditionVariable] until a DRM event opens it. */
class LicenseHelper {
    val conditionVariable = ConditionVariable()
}

object ContentInfoApi {
    /** A builder of content [clip] that came from [source]. */
    fun newBuilder(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }

    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }
}
