// Stand-in for media3's MediaMetadata (R8-renamed): title and artist of the current item.
package androidx.media3.common

data class G_2(val title: String?, val artist: String?)
