// Stand-in for media3's VideoSize (R8-renamed).
package androidx.media3.common

data class q0_2(val width: Int, val height: Int)
