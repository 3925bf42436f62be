package app.player

import kotlinx.coroutines.delay

// Releases both handles after a 50 ms delay when requested.
internal class ReleaseAfterDelayJob(
    private val shouldRelease: Boolean,
    private val firstLock: WakeLockHandle,
    private val secondLock: WakeLockHandle,
) {
    /**
     * The first handle is released before the second. Cancelling the job during the delay releases
     * neither.
     */
    suspend operator fun invoke() {
        if (!shouldRelease) return
        delay(50)
        WakeLockHandle.release(firstLock)
        WakeLockHandle.release(secondLock)
    }
}
