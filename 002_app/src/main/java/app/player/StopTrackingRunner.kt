/*
 * Runs the final progress update under NonCancellable, so cancelling the launching coroutine
 * cannot interrupt the update once it has started.
 */
package app.player

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class StopTrackingRunner(
    private val tracker: ProgressTracker,
    private val programId: String,
    private val offsetSeconds: Int,
) {
    suspend fun run() =
        withContext(NonCancellable) {
            StopTrackingTask(tracker, programId, offsetSeconds).run()
        }
}
