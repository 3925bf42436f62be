package app.player

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.model.ContentItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * How ads come with a source: a Google DAI stream ([DaiSource]) or none ([AdConfigNone]).
 * The companion also holds small static helpers the player screen's effects share.
 */
sealed class AdConfig {
    companion object {
        /** Logs one step of a DAI source's life together with its asset key. */
        @JvmStatic
        fun logStep(step: String, assetKey: String) {
            Log.d("DaiAssetKey", "[$step] assetKey=$assetKey")
        }

        /**
         * Start of a live item in epoch ms (first) and its scheduled end (second), or null when the
         * item is not live or has no known start.
         */
        @JvmStatic
        fun liveAnchor(item: ContentItemModel): Pair<Long, Long?>? {
            if (!item.isLive) return null
            val start = item.startedAt ?: item.startTime ?: return null
            return start to item.endTime
        }

        /** True when the item's stream has a DVR window. */
        @JvmStatic
        fun hasDvr(item: ContentItemModel): Boolean = item.dvrStart != null

        /** Reads a Boolean UI state. */
        @JvmStatic
        fun readFlag(state: MutableState<Any?>): Boolean = state.value as Boolean

        @JvmStatic
        fun setIntState(state: MutableIntState, value: Int) {
            state.intValue = value
        }

        /** Marks the playback state inactive and raises the reset trigger. */
        @JvmStatic
        fun resetPlayback(playbackState: MutableState<Any?>, resetTrigger: MutableState<Any?>) {
            playbackState.value = PlayerState(false)
            resetTrigger.value = true
        }

        /**
         * Starts a ticker in [scope]: the job goes into [jobState] (cancelling the one it held),
         * [pendingState] is true until the job ends, and every tick adds one to the Int in
         * [tickState]. It ticks once, or every second while [repeat] is set.
         */
        @JvmStatic
        fun scheduleUpdate(repeat: Boolean, scope: CoroutineScope, tickState: MutableState<Any?>, jobState: MutableState<Any?>, pendingState: MutableState<Any?>) {
            (jobState.value as? Job)?.cancel(null)
            pendingState.value = true
            val job = scope.launch {
                try {
                    do {
                        delay(1_000L)
                        tickState.value = ((tickState.value as? Int) ?: 0) + 1
                    } while (repeat)
                } finally {
                    pendingState.value = false
                }
            }
            jobState.value = job
        }
    }
}

/** A plain URL source without server-side ads. */
object AdConfigNone : AdConfig() {
    override fun toString(): String = "AdConfigNone"
}
