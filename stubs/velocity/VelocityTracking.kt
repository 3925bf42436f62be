// Stand-in for Compose UI's VelocityTracker: one 1-D tracker per axis (Compose's own VelocityTracker1D
// does the estimation).
package velocity

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

class VelocityTracking(val strategy: Int) {
    val xTracker = AxisVelocityTracker()
    val yTracker = AxisVelocityTracker()

    fun addPosition(timeMillis: Long, x: Float, y: Float) {
        xTracker.addDataPoint(timeMillis, x)
        yTracker.addDataPoint(timeMillis, y)
    }
}

class AxisVelocityTracker {
    private val tracker = VelocityTracker1D(false)

    fun addDataPoint(timeMillis: Long, position: Float) = tracker.addDataPoint(timeMillis, position)

    /** Velocity in units per second from the recorded points, within [-maximumVelocity, maximumVelocity]; 0 with none. */
    fun velocityFor(maximumVelocity: Float): Float = tracker.calculateVelocity(maximumVelocity)
}
