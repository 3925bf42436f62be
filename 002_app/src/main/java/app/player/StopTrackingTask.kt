/*
 * Sends one final watch update with the given offset only when signed in; send failures are
 * swallowed, and the log line is still written.
 */
package app.player

import android.util.Log

internal class StopTrackingTask(
    private val tracker: ProgressTracker,
    private val programId: String,
    private val offsetSeconds: Int,
) {
    suspend fun run() {
        if (!tracker.isSignedIn()) return
        runCatching { tracker.progressApi.sendProgramWatchUpdate(programId, offsetSeconds) }
        Log.d("WatchProgressTracker", "stopTracking: final progress for $programId offsetSeconds=$offsetSeconds")
    }
}
