// Stand-in for media3's Format under its R8 name o_2: n = sampleMimeType, with the codec string and
// video size a decoder check reads (-1 = unknown size).
package androidx.media3.common

class o_2(
    @JvmField val n: String?,
    @JvmField val codecs: String? = null,
    @JvmField val width: Int = -1,
    @JvmField val height: Int = -1,
)
