/*
 * Reads the current item, resolves its URL and ad configuration, and starts prefetchItem
 * concurrently in the caller's scope. It then takes one auth snapshot, fills the Mux video, player
 * and custom data, and calls play on the controller. Only after play has been requested does it
 * await the prefetched offset. Unless ads and prefetch are both enabled, it seeks either directly
 * for VOD or relative to the live edge once the status flow reports steady playback.
 */
package app.player

import android.util.Log
import app.auth.AuthRepository
import app.model.AuthorizedState
import app.model.ContentItemModel
import androidx.compose.runtime.State
import com.amplitude.android.Timeline
import com.mux.stats.sdk.core.model.CustomerVideoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import source.ContentKindResolver
import source.ContentTitleResolver

// Starts playback of the current item, reports it to Mux and applies the resume offset.
internal class PlaybackSyncJob(
    private val playerContext: PlayerContext,
    private val playerController: PlayerController,
    private val authCallback: () -> Unit,
    private val itemFlow: State<ContentItemModel?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val item = itemFlow.value ?: return
        val targetUrl = ContentTitleResolver.resolve(item)
        val adConfig = ContentKindResolver.resolve(item)

        // Resolves the resume offset in seconds while playback is being set up.
        val prefetch = scope.async { prefetchItem(item, playerContext) }

        val itemId = item.id
        Log.d("PLAYER_ROUTE", "play item=${itemId}, title=${item.title}, url=$targetUrl")

        // A DaiSource may continue without a URL, but any other config with a null or blank URL
        // ends the job here.
        if (targetUrl.isNullOrBlank() && adConfig !is DaiSource) {
            Log.e("PLAYER_ROUTE", "No playable url for item=$itemId")
            return
        }

        // first() suspends until the repository's auth flow emits, and only that single value is
        // used.
        val authStateNow = (playerContext.authRepository as AuthRepository).authState.first()

        val isMilb = item.milbZone != null
        val authorized = authStateNow is AuthorizedState
        // For example, id milb_123 gives Milb123, and channel linear_5 gives Linear5, while a null
        // channel gives Linearnull.
        val videoId = if (isMilb) "Milb" + item.id.removePrefix("milb_")
                      else "Linear" + item.channel?.removePrefix("linear_")
        // A missing game day or time becomes TBD, as in MiLB TBD @ TBD, and linear items use the
        // subtitle, else the title.
        val videoTitle = if (isMilb) "MiLB ${item.gameDay ?: "TBD"} @ ${item.gameTime ?: "TBD"}"
                         else (item.subtitle ?: item.title)
        val playerNameLabel = if (isMilb) "milb zone" else "linear"
        val subPropertyId = if (isMilb) "milb" else item.network ?: item.kind ?: "unknown"

        val muxUserId = (authStateNow as? AuthorizedState)?.userId
        val streamIdValue = if (isMilb) item.streamId?.toString() else null
        val mux = playerController.muxDataManager
        val muxPlayer = mux.player
        // Without a Mux player the metadata step is skipped, but playback still starts below.
        if (muxPlayer == null) {
            Log.w("MuxDataManager", "updateVideoData: Mux not initialized")
        } else {
            val videoData = CustomerVideoData().apply {
                setVideoId(videoId)
                setVideoTitle(videoTitle)
                setVideoStreamType(if (!item.isLive) "on_demand" else "live")
            }
            mux.playerData?.apply {
                setPlayerName(playerNameLabel)
                setSubPropertyId(subPropertyId)
                setViewerUserId(muxUserId)
            }
            mux.customData?.apply {
                // Slot 1 is always the string false, slot 3 holds the auth flag, and slots 4, 5
                // and 8 are cleared on each call.
                setCustomData1(false.toString())
                setCustomData2("bsl_firetv")
                setCustomData3(authorized.toString())
                setCustomData4(null)
                setCustomData5(null)
                setCustomData7(streamIdValue)
                setCustomData8(null)
                val amplitude = mux.analytics.amplitude
                // Slot 10 becomes a JSON string with the Amplitude device id and session value, or
                // null when there is no device id.
                val deviceId = amplitude?.b?.c as String?
                val custom10 = if (deviceId != null) {
                    val index = if (amplitude != null) (amplitude.timeline as Timeline).e.get() else -1L
                    JSONObject().run {
                        put("amplitude_device_id", deviceId)
                        put("amplitude_session_id", index)
                        toString()
                    }
                } else null
                setCustomData10(custom10)
            }
            muxPlayer.videoChange(videoData)
        }

        Log.d("PLAYER_ROUTE", "adConfig=$adConfig")
        val integrationUrl = targetUrl.orEmpty()
        // With both ad and prefetch flags set, playback starts from the beginning and the later
        // resume seek is skipped.
        val adsEnabled = item.adEnabled && item.prefetchEnabled
        playerController.play(
            url = integrationUrl,
            adConfig = adConfig,
            targetContentItem = item,
            adapterCallback = authCallback,
            startFromBeginning = adsEnabled,
        )

        // A slow prefetch delays only the seek, not play, and a null or non-positive offset means
        // no resume.
        val resumeBehindLive = prefetch.await() ?: return
        if (resumeBehindLive <= 0) return
        if (item.adEnabled && item.prefetchEnabled) return
        val liveAnchor = AdConfig.liveAnchor(item)
        val hasDvr = AdConfig.hasDvr(item)
        // With no live anchor and no DVR the offset is a plain position, so 90 seeks to 90.0.
        if (liveAnchor == null && !hasDvr) {
            // VOD: seek to explicit offset
            playerController.seekTo(resumeBehindLive.toDouble())
            Log.d("PLAYER_ROUTE", "resume VOD: seekTo=$resumeBehindLive")
            return
        }
        if (liveAnchor == null && !hasDvr) return
        // wait for the first status report before reading the duration
        playerController.statusFlow.first { it.isPlaying && !it.isBuffering }
        val durationSec = playerController.getDuration()
        // A zero or negative duration takes the live-without-DVR branch and no seek happens.
        if (durationSec > 0.0) {
            // resume_position = resumeBehindLive seconds behind live edge.
            val dvrStartMs = item.dvrStart
                ?: liveAnchor?.first
                ?: 0L
            // The item's dvrStart takes precedence over the live anchor's first value, with 0 as
            // the last fallback, and all values are in milliseconds.
            val nowMs = System.currentTimeMillis()
            // If dvrStart was 600 s ago and the offset is 120, behindLiveSec is 480, and a
            // negative result is clamped to 0.
            val behindLiveSec = ((nowMs - dvrStartMs) / 1000.0).let { total ->
                val behind = total - resumeBehindLive
                if (behind < 0.0) 0.0 else behind
            }
            var targetPts = durationSec - behindLiveSec
            if (targetPts < 0.0) targetPts = 0.0
            // With a duration of 600 and behindLiveSec of 480 the seek goes to 120, but a
            // behindLiveSec of 700 exceeds the duration, so no seek happens.
            if (behindLiveSec <= durationSec) {
                playerController.seekTo(targetPts)
                Log.d("PLAYER_ROUTE", "resume DVR: offset=$resumeBehindLive seekDvr=$targetPts")
            } else {
                Log.d("PLAYER_ROUTE", "resume offset outside DVR window, staying at live edge")
            }
        } else {
            Log.d("PLAYER_ROUTE", "live without DVR, cannot seek back")
        }
    }
}
