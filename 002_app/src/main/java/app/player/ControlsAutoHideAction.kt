/*
 * Bundles the overlay's auto-hide flag, coroutine scope and three control states into a
 * no-argument function object, so the same arguments reach showControlsTemporarily on every
 * invocation.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Bound reference to [showControlsTemporarily] with the overlay's scope and control states. */
class ControlsAutoHideAction(
    val autoHide: Boolean,
    val scope: CoroutineScope,
    val visibleState: MutableState<Boolean>,
    val timerState: MutableState<Boolean>,
    val hoverState: MutableState<Boolean>
) : () -> Unit {
    /**
     * Each call forwards the stored fields unchanged, so later writes to the states are visible.
     */
    override fun invoke() {
        showControlsTemporarily(
            autoHide = autoHide,
            scope = scope,
            visibleState = visibleState,
            timerState = timerState,
            hoverState = hoverState
        )
    }
}
