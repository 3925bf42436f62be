package app.player

import androidx.compose.runtime.MutableState
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long the controls stay up after the last interaction when they hide by themselves. */
const val CONTROLS_AUTO_HIDE_MS = 5_000L

private val hideJobs = WeakHashMap<MutableState<Boolean>, Job>()

/**
 * Shows the controls. With [autoHide] the hide timer (re)starts in [scope]: after
 * [CONTROLS_AUTO_HIDE_MS] the controls hide, unless the pointer hovers over them.
 */
fun showControlsTemporarily(
    autoHide: Boolean,
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    timerState: MutableState<Boolean>,
    hoverState: MutableState<Boolean>,
) {
    visibleState.value = true
    hideJobs.remove(visibleState)?.cancel()
    if (!autoHide) {
        timerState.value = false
        return
    }
    timerState.value = true
    hideJobs[visibleState] = scope.launch {
        delay(CONTROLS_AUTO_HIDE_MS)
        if (!hoverState.value) visibleState.value = false
        timerState.value = false
    }
}
