// Stand-in for media3's Metadata (R8-renamed): timed metadata entries of a stream.
package androidx.media3.common

data class I_2(val presentationTimeUs: Long, val entries: List<Any?>)
