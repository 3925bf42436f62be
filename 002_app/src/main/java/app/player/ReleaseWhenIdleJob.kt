package app.player

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Releases both handles after a 16 ms delay unless the release is currently blocked.
internal class ReleaseWhenIdleJob(
    private val shouldRelease: Boolean,
    private val releaseBlocked: State<Boolean>,
    private val firstLock: WakeLockHandle,
    private val secondLock: WakeLockHandle,
) {
    suspend operator fun invoke() {
        // The block is checked only before the delay. Becoming blocked during the 16 ms does not
        // stop the release.
        if (!shouldRelease || releaseBlocked.value) return
        delay(16)
        WakeLockHandle.release(firstLock)
        WakeLockHandle.release(secondLock)
    }
}
