package app.credentials

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import navigation.PlayerStatus

/**
 * Hides the continue prompt once at least three seconds have passed since
 * [AppShellViewModel.startedAt], unless detail or the player is on screen.
 */
class ShellDelayedUpdate(
    private val viewModel: AppShellViewModel,
    private val shellState: MutableState<ShellUiState>,
    private val playerStatus: MutableState<PlayerStatus>,
    private val canShowContinue: MutableState<Boolean>,
) {
    suspend fun update() {
        // Checked once before waiting; changes during the delay do not stop the hide.
        if (!shellState.value.detailVisible && !playerStatus.value.isOnScreen && canShowContinue.value) {
            val elapsed = SystemClock.elapsedRealtime() - viewModel.startedAt
            // 1_200 ms since startedAt leaves 1_800 ms; past 3 s it clamps to 0.
            val remaining = (3_000L - elapsed).coerceAtLeast(0L)
            // Cancellation here leaves canShowContinue true.
            delay(remaining)
            canShowContinue.value = false
            viewModel.state.update { state ->
                if (!state.detailVisible) state.copy(detailVisible = false) else state
            }
        }
    }
}
