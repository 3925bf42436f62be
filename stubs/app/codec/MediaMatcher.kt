// Stand-in for media3's MediaCodecInfo: one decoder with its MIME type and the codec profiles and
// largest video size it handles.
package app.codec

import androidx.media3.common.Format

class MediaMatcher(
    @JvmField val name: String,
    @JvmField val mimeType: String,
    private val codecs: Set<String>,
    private val maxWidth: Int,
    private val maxHeight: Int,
) {
    /** True when the format names no codec string, or its codec family (before the first '.') is one this decoder handles. */
    fun isCodecSupported(format: Format, checkPerformance: Boolean): Boolean {
        val codec = format.codecs ?: return true
        return codec.substringBefore('.').lowercase() in codecs
    }

    /** The codec check plus the video size, when the format has one. */
    fun isFormatSupported(format: Format): Boolean =
        isCodecSupported(format, false) && format.width <= maxWidth && format.height <= maxHeight
}
