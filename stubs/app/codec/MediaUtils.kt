// Stand-in for media3's MediaCodecUtil.getAlternativeCodecMimeType under the name the app calls: builds
// media3's Format from the stand-in's fields and hands on to the served media3 MediaCodecUtil.
package app.codec

import androidx.media3.common.Format
import androidx.media3.common.o_2
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

object MediaUtils {
    @JvmStatic
    fun alternativeMimeType(format: o_2): String? = MediaCodecUtil.getAlternativeCodecMimeType(
        Format.Builder().setSampleMimeType(format.n).setCodecs(format.codecs).build())
}
