// Stand-in for media3's MediaCodecUtil.getAlternativeCodecMimeType: the base decoder MIME type of a
// layered format (Dolby Vision over HEVC or AVC, E-AC-3 JOC over E-AC-3), else null.
package app.codec

import androidx.media3.common.o_2

object MediaUtils {
    @JvmStatic
    fun alternativeMimeType(format: o_2): String? = when (format.n) {
        "audio/eac3-joc" -> "audio/eac3"
        "video/dolby-vision" -> when (format.codecs?.substringBefore('.')) {
            "dvhe", "dvh1" -> "video/hevc"
            "dvav", "dva1" -> "video/avc"
            else -> null
        }
        else -> null
    }
}
