/*
 * Tracks which program airs on a channel and emits each new one from a cold Flow. If the initial
 * program has no end time, the current program is fetched and emitted first; otherwise the given
 * program is only watched. The loop then sleeps until shortly after each end time, refetches, and
 * emits when the id changes. It stops once a program lacks an end time or lookups keep failing or
 * returning the same program.
 */
package app.livetv

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.ContentItemModel
import repository.ProgramRepository

class ProgramObserver(
    private val programRepository: ProgramRepository,
) {
    fun observe(channelId: String, initialProgram: ContentItemModel): Flow<ContentItemModel> = flow {
        // A known end time means the caller's program is used as is; without one the repository is
        // asked, and a failed fetch is logged and ends the flow without emitting.
        val resolved = if (initialProgram.endTime == null) {
            try {
                programRepository.fetchProgram(channelId)
            } catch (e: Exception) {
                Log.e("ObserveProgramUseCase", "Failed to fetch initial program for channel=$channelId", e)
                null
            }
        } else {
            initialProgram
        }

        if (resolved == null) {
            Log.d("ObserveProgramUseCase", "No airing program found for channel=$channelId, stopping")
            return@flow
        }

        // Only a program looked up here is emitted; one that already has an end time is just watched.
        if (initialProgram.endTime == null) {
            Log.d("ObserveProgramUseCase", "Resolved channel $channelId to program '${resolved.title}' (id=${resolved.id})")
            emit(resolved)
        }

        var current: ContentItemModel = resolved
        var retryCount = 0

        while (true) {
            val endTime = current.endTime ?: break
            // Example: an end 10 s from now waits 13,000 ms, while an end 5 s in the past gives
            // -2,000, which is clamped to 0.
            val delayMs = (endTime - System.currentTimeMillis() + PROGRAM_END_BUFFER_MS)
                .coerceAtLeast(0)
            Log.d("ObserveProgramUseCase", "Waiting ${delayMs}ms for program '${current.title}' to end (id=${current.id})")
            kotlinx.coroutines.delay(delayMs)

            val next = try {
                programRepository.fetchProgram(channelId)
            } catch (e: Exception) {
                Log.e("ObserveProgramUseCase", "Failed to fetch current program for channel=$channelId", e)
                null
            }

            // A null result and an unchanged id are both counted as misses in the else branch.
            if (next != null && next.id != current.id) {
                Log.d("ObserveProgramUseCase", "Program changed: '${current.title}' -> '${next.title}' (id=${next.id})")
                emit(next)
                current = next
                retryCount = 0
            } else {
                // retryCount reaches 5 after five misses in a row, so the sixth consecutive miss
                // ends the flow; any change of program resets the count to 0.
                if (retryCount >= 5) {
                    Log.d("ObserveProgramUseCase", "Max retries (5) reached for channel=$channelId, stopping monitor")
                    break
                }
                retryCount++
                Log.d("ObserveProgramUseCase", "Same program or empty response, retry $retryCount/5 in ${PROGRAM_API_RETRY_DELAY_MS}ms")
                // On the next pass the end time has already passed, so the computed wait clamps to
                // 0 and the refetch follows at once, leaving misses about 15 s apart.
                kotlinx.coroutines.delay(PROGRAM_API_RETRY_DELAY_MS)
            }
        }
    }

    companion object {
        /**
         * Extra time waited past each end time before the program is fetched again.
         */
        const val PROGRAM_END_BUFFER_MS = 3_000L
        const val PROGRAM_API_RETRY_DELAY_MS = 15_000L
    }
}
