// Stand-in for Compose UI's pointer input data: a pointer of an input event, the state kept of a
// pressed pointer, and the change produced for a pointer. Positions are packed Offsets (Longs).
package pointer

class PointerEventData(
    val id: Long,
    val uptime: Long,
    val positionOnScreen: Long,
    val position: Long,
    val down: Boolean,
    val pressure: Float,
    val type: Int,
    val historical: List<Any?> = ArrayList(),
    val scrollDelta: Long = 0L,
    val originalEventPosition: Long = 0L
)

class PreviousPointerState(val uptime: Long, val positionOnScreen: Long, val down: Boolean)

data class PointerChange(
    val id: Long,
    val uptime: Long,
    val position: Long,
    val pressed: Boolean,
    val pressure: Float,
    val previousUptime: Long,
    val previousPosition: Long,
    val previousPressed: Boolean,
    val type: Int,
    val historical: List<*>,
    val scrollDelta: Long,
    val originalEventPosition: Long
)
