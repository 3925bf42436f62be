package app.player

import app.auth.AuthRepository
import app.model.AuthorizedState
import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tracks watch progress for the player: reports a heartbeat every 60 seconds in
 * [appScope] and, when the program is switched, sends a final update with the
 * current offset for the outgoing program.
 *
 * If the user is signed out when it would report, nothing is sent.
 */
internal class ProgressTracker(
    internal val progressApi: WatchProgressApi,
    private val authRepository: AuthRepository,
    private val bgController: PlayerController,
    private val appScope: CoroutineScope,
) {
    private var trackingJob: Job? = null
    private var programId: String? = null
    private var contentItem: ContentItemModel? = null

    /**
     * Suspends until authState emits, then checks only that first value.
     */
    internal suspend fun isSignedIn(): Boolean {
        return authRepository.authState.first() is AuthorizedState
    }

    /**
     * Seconds since event start, including DVR-paused time. When paused, wall
     * time keeps advancing but `playbackTime` freezes, so the difference is the
     * paused duration. Clamped to [0, 10 days].
     */
    fun currentOffsetSeconds(): Int {
        val startTime = contentItem
        val scheduledStartMs = FeatureFlags.startTimeOf(startTime)?.first
        val total = bgController.getDuration()
        val current = bgController.getPlaybackTime()
        val now = System.currentTimeMillis()

        val offset: Double =
            when {
                FeatureFlags.isLiveItem(startTime) -> {
                    val realStart = startTime?.startedAt
                    if (realStart != null) {
                        // Wall time since the real start minus how far playback trails the end,
                        // for example 600 s elapsed and 60 s behind gives 540.
                        nonNeg(elapsed(now, realStart) - nonNeg(total - current))
                    } else {
                        nonNeg(current)
                    }
                }
                // Scheduled start is corrected for the trailing gap only when duration is
                // positive, and otherwise raw elapsed time is used.
                scheduledStartMs != null && total > 0 -> nonNeg(elapsed(now, scheduledStartMs) - nonNeg(total - current))
                scheduledStartMs != null -> nonNeg(elapsed(now, scheduledStartMs))
                else -> nonNeg(current)
            }

        // 864_000 seconds is 10 days.
        return offset.toInt().coerceIn(0, 864_000)
    }

    /**
     * Cancels any running heartbeat, clears the tracked program and launches
     * [StartTrackingTask] for [programId] in [appScope].
     */
    fun startTracking(programId: String) {
        trackingJob?.cancel()
        trackingJob = null
        // With programId cleared, the next switchProgram is not a no-op and sends no final update
        // for the earlier program.
        this.programId = null
        this.contentItem = null

        trackingJob = appScope.launch { HeartbeatLoop(this@ProgressTracker, programId).run() }
    }

    /**
     * Swap the tracked program: send a final update for the outgoing program
     * (current offsetSeconds) and start a new heartbeat for the incoming one.
     * Both run in [appScope]. No-op if already tracking [programId].
     */
    fun switchProgram(
        programId: String,
        contentItem: ContentItemModel,
    ) {
        // A repeat call for the same program keeps the running heartbeat untouched.
        if (programId == this.programId) return

        val oldProgramId = this.programId
        if (oldProgramId != null) {
            // Stop the current heartbeat and send final progress for the outgoing program.
            trackingJob?.cancel()
            trackingJob = null
            // Captured before contentItem is cleared, so the offset belongs to the outgoing
            // program.
            val offsetSeconds = currentOffsetSeconds()

            this.programId = null
            this.contentItem = null

            // oldProgramId is a local copy, so the reassignment below cannot change which program
            // gets the final update.
            appScope.launch { StopTrackingRunner(this@ProgressTracker, oldProgramId, offsetSeconds).run() }
        }

        this.programId = programId
        this.contentItem = contentItem

        // Start the heartbeat for the new program.
        trackingJob?.cancel()
        trackingJob =
            appScope.launch {
                HeartbeatLoop(this@ProgressTracker, programId).run()
            }
    }

    // --- Private helpers ---

    private fun elapsed(
        now: Long,
        since: Long,
    ) = (now - since) / 1000.0

    /**
     * Clamps negatives to zero so a gap larger than the elapsed time never yields a negative
     * offset.
     */
    private fun nonNeg(x: Double) = if (x < 0) 0.0 else x
}
