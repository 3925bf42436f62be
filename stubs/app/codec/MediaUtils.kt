// Stand-in for media3's MediaCodecUtil.getAlternativeCodecMimeType under the name the app calls: hands
// the format on to the served media3 MediaCodecUtil.
package app.codec

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

object MediaUtils {
    @JvmStatic
    fun alternativeMimeType(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
