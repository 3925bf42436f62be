package app.player

import android.util.Log
import kotlinx.coroutines.delay

/**
 * Reports progress every 60 seconds while signed in.
 */
internal class HeartbeatLoop(
    private val tracker: ProgressTracker,
    private val programId: String,
) {
    suspend fun run() {
        // A signed-out start ends the loop at once, and a later sign-in does not restart it.
        if (!tracker.isSignedIn()) return

        // Send the first heartbeat immediately, before the first 60s delay.
        runCatching { tracker.progressApi.sendProgramWatchUpdate(programId, null) }
        Log.d("WatchProgressTracker", "startTracking: initial heartbeat for $programId")

        while (true) {
            delay(60_000L)
            // Signed-out ticks skip the send but keep looping, so reporting resumes after sign-in.
            if (!tracker.isSignedIn()) continue
            val seconds = tracker.currentOffsetSeconds()
            runCatching { tracker.progressApi.sendProgramWatchUpdate(programId, seconds) }
            Log.d("WatchProgressTracker", "heartbeat: programId=$programId offsetSeconds=$seconds")
        }
    }
}
