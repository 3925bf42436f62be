// Stand-in for Compose UI's Velocity(x, y) packing (R8-renamed, filed under leanback): x in the high
// 32 bits, y in the low 32 bits.
package androidx.leanback.transition

object d_2 {
    fun g(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
