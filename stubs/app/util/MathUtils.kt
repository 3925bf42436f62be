// Stand-in for media3's Util.percentFloat and Util.constrainValue.
package app.util

object MathUtils {
    /** a as a percentage of b. */
    @JvmStatic
    fun ratio(a: Long, b: Long): Float = a * 100f / b

    /** value kept within [low, high]; when high < low the result is low (no exception). */
    @JvmStatic
    fun clamp(value: Long, low: Long, high: Long): Long = maxOf(low, minOf(value, high))
}
