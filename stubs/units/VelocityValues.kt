// Stand-in for Compose UI's Velocity (a packed pair of floats): its x, y and text form.
package units

object VelocityValues {
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    fun describe(packed: Long): String = "(" + fixed(x(packed)) + ", " + fixed(y(packed)) + ") px/sec"

    private fun fixed(value: Float): String = if (value.isNaN() || value.isInfinite()) value.toString() else String.format(java.util.Locale.ROOT, "%.1f", value)
}
