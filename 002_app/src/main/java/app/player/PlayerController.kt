/*
 * Owns one THEOplayer instance and the state around it: play() decides whether a request is a new
 * source, a restart, a resume or a no-op, and loads either a plain URL or a Google DAI live
 * source. DAI sources are built by buildDaiSource, which adds the DAI integration to the view once
 * and packs ad key-values into a single cust_params string. Position, duration and seeking
 * translate live streams into offsets inside the player's first seekable range, while VOD uses raw
 * times. Playback flags are plain fields that play() and resumeIfPossible read; statusFlow changes
 * only when publishState copies them.
 */
package app.player

import android.provider.Settings
import android.util.Log
import android.view.ViewGroup
import com.theoplayer.android.api.THEOplayerView
import com.theoplayer.android.api.ads.dai.GoogleDaiIntegration
import com.theoplayer.android.api.ads.dai.GoogleDaiIntegrationFactory
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.source.GoogleDaiTypedSource
import com.theoplayer.android.api.source.SourceDescription
import com.theoplayer.android.api.source.SourceType
import com.theoplayer.android.api.source.ssai.dai.GoogleDaiLiveConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mux.MuxSession
import ads.AdRuntimeDataProvider
import app.model.ContentItemModel
import app.adapter.ReceiverPlayerAdapter
import remote.CastDependencies

class PlayerController(
    val muxDataManager: MuxSession,
    val adRuntimeDataProvider: AdRuntimeDataProvider,
) {
    /**
     * Also supplies the player size and context for DAI ad parameters; while null, no DAI
     * integration is added.
     */
    var playerView: THEOplayerView? = null
    @JvmField var player: Player? = null
    var sourceUrl: String? = null
    /**
     * Written together with pendingAdConfig by play() when player is still null, instead of
     * loading anything.
     */
    var pendingUrl: String? = null
    var initialized: Boolean = false
    // Whether the Google DAI integration has already been added to the player view.
    var daiIntegrationAdded: Boolean = false

    /**
     * Read by play()'s same-source guard, resumeIfPossible and publishState; play() resets only
     * ended and userPaused itself.
     */
    @JvmField var playing: Boolean = false
    @JvmField var buffering: Boolean = false
    @JvmField var ended: Boolean = false
    // Set on the first PLAYING event; a SEEKED event restores playing only after it.
    @JvmField var hasStartedPlaying: Boolean = false

    /**
     * Blocks both the same-source resume in play() and resumeIfPossible; cleared only when play()
     * loads a new source or restarts from 0. pause() does not set it.
     */
    @JvmField var userPaused: Boolean = false
    // Set by play() for a new source: whether playback should start from position 0.
    @JvmField var startFromBeginning: Boolean = false

    var adPending: Boolean = false

    // The adConfig passed to the last play() call that set a new source.
    @JvmField var adConfig: AdConfig = AdConfigNone

    // adConfig stored when player was not ready.
    var pendingAdConfig: AdConfig = AdConfigNone

    /**
     * Cleared to null whenever play() switches to a new source.
     */
    @JvmField val errorState = MutableStateFlow<String?>(null)
    val sourceFlow: StateFlow<String?> get() = errorState

    val positionState = MutableStateFlow(0)

    /**
     * Holds a snapshot of playing, buffering and ended; it only changes when publishState runs.
     */
    val statusState = MutableStateFlow(PlaybackSessionState(false, false, false))
    val statusFlow: StateFlow<PlaybackSessionState> = statusState.asStateFlow()

    // Logs the player's current source, only while a DAI source is configured.
    fun logPlayerSource(player: Player, reason: String) {
        if (adConfig !is DaiSource) return
        // A throwing or null src getter is treated like an empty source.
        val currentSource = runCatching { player.src }.getOrNull()?.trim().orEmpty()
        if (currentSource.isEmpty()) {
            Log.d("DaiResolvedManifest", "[$reason] player.src=(empty yet)")
            return
        }

        Log.d("DaiResolvedManifest", "[$reason] $currentSource")
    }

    /** Builds the Google DAI source description for [adConfig]. */
    fun buildDaiSource(adConfig: DaiSource): SourceDescription {
        // Add GoogleDaiIntegration only once.
        if (!daiIntegrationAdded) {
            // With no view, or when adding throws, the flag stays false, so the next DAI build
            // tries again.
            playerView?.let { view ->
                try {
                    val integration: GoogleDaiIntegration =
                        GoogleDaiIntegrationFactory.createGoogleDaiIntegration(view)
                    view.player.addIntegration(integration)
                    daiIntegrationAdded = true
                    Log.d("BgTheoPlayer", "ensureDaiIntegration(): Google DAI integration added")
                } catch (e: Throwable) {
                    Log.e("BgTheoPlayer", "ensureDaiIntegration(): failed to add DAI integration", e)
                }
            }
        }

        val assetKey = adConfig.assetKey
        AdConfig.logStep("buildDaiSource", assetKey)

        // Player size: the view's laid-out size, else the screen metrics, else 1920x1080.
        val view = playerView
        val metrics = view?.context?.resources?.displayMetrics
        // Example: a view not yet laid out with width 0 falls back to the display's widthPixels;
        // with no view at all, 1920 is used.
        val playerWidth = view?.width?.takeIf { it > 0 } ?: metrics?.widthPixels ?: 1920
        val playerHeight = view?.height?.takeIf { it > 0 } ?: metrics?.heightPixels ?: 1080

        // A negative content length is sent as 0.
        val contentLengthSec = adConfig.contentLengthSec.coerceAtLeast(0L)

        // FreeWheel key-values passed to DAI inside cust_params.
        val deviceId: String = adRuntimeDataProvider.deviceId
        // Read separately from the inner timestamp; since both write pvrn and vprn, this later
        // value is the one that is sent.
        val requestTimestamp = System.currentTimeMillis().toString()
        // buildMap keeps insertion order, and a repeated key replaces the value but keeps its
        // first position, so the keys below that repeat inner ones override them in place.
        val custParams = buildMap<String, String> {
            val timestamp = System.currentTimeMillis().toString()
            // Device, player and privacy defaults
            putAll(buildMap<String, String> {
                put("pvrn", timestamp)
                put("vprn", timestamp)
                put("_fw_vcid2", adRuntimeDataProvider.visitorId)
                put("_fw_did", deviceId)
                put("_fw_h_user_agent", System.getProperty("http.agent") ?: "TvStreamFireTV")
                put("_fw_player_width", playerWidth.coerceAtLeast(1).toString())
                put("_fw_player_height", playerHeight.coerceAtLeast(1).toString())
                put("_fw_devicetype", "ctv")
                // Reads the secure limit_ad_tracking setting with default 0; only the value 1
                // gives "1", and any exception gives "0".
                val limitAdTracking = try {
                    if (Settings.Secure.getInt(
                            adRuntimeDataProvider.context.contentResolver,
                            "limit_ad_tracking",
                            0
                        ) == 1
                    ) "1" else "0"
                } catch (e: Exception) {
                    "0"
                }
                put("_fw_is_lat", limitAdTracking)
                put("_fw_coppa", "0")
                put("_fw_gdpr", "0")
                put("_fw_gdpr_consent", "")
                put("_fw_us_privacy", "")
                put("_fw_app_bundle", "APP_STORE_ID")
                val appStoreUrl = "https://www.amazon.com/gp/product/APP_STORE_ID".trim()
                if (appStoreUrl.isNotEmpty()) {
                    put("_fw_app_store_url", appStoreUrl)
                }
            })
            put("rdid", deviceId)
            put("_fw_content_length", contentLengthSec.toString())
            // Overrides the empty consent and privacy values set in the inner map.
            put("_fw_gdpr_consent", "0")
            put("_fw_us_privacy", "[US_PRIVACY]")
            put("_fw_continuous_play", "1")
            put("_fw_h_referer", "https://app.tvstream.example/live")
            put("base_url", "https://FW_NETWORK_HOST.v.fwmrm.net/ad/g/1")
            put("nw", "FW_NETWORK_ID")
            put("resp", "vast3")
            put("metr", "1903")
            put("flag", "+emcr+aeti+amcb+sltp+slcb+fbad+vicb+play+dtrd;")
            put("prof", "FW_NETWORK_ID:FW_PROFILE")
            put("platform_key", "google_tv")
            put("pvrn", requestTimestamp)
            put("vprn", requestTimestamp)
            put("maxd", "30")
            put("mind", "30")
            put("ptgt", "a")
            put("tpos", "0")
            // Without a freewheelConfig the four id keys are left out; csid gets a suffix, e.g.
            // csid "live1" becomes "live1_google_tv".
            adConfig.freewheelConfig?.let { ids ->
                put("afid", ids.afid)
                put("caid", ids.caid)
                put("sfid", ids.sfid)
                put("csid", ids.csid + "_google_tv")
            }
        }
        // Produces one "key=value&key=value" string in map order, e.g.
        // "pvrn=123&vprn=123&_fw_vcid2=...".
        val customParamsString = custParams.entries.joinToString("&") { "${it.key}=${it.value}" }
        // The whole key-value set travels as this single cust_params ad tag parameter.
        val adTagParameters = mapOf("cust_params" to customParamsString)

        Log.d("BgTheoPlayer", "=== DAI SOURCE BUILD ===")
        Log.d("BgTheoPlayer", "  assetKey      : $assetKey")
        Log.d("BgTheoPlayer", "  apiKey        : (empty)")
        Log.d("BgTheoPlayer", "  playerSize    : ${playerWidth}x${playerHeight}")
        Log.d("BgTheoPlayer", "  contentLength : ${adConfig.contentLengthSec}s")
        Log.d("BgTheoPlayer", "  adTagParams   :")
        adTagParameters.forEach { (k, v) -> Log.d("BgTheoPlayer", "    $k = $v") }
        adTagParameters["cust_params"]?.let { cp ->
            cp.split("&").forEach { Log.d("BgTheoPlayer", "    [cust] $it") }
        }
        Log.d("BgTheoPlayer", "=======================")

        val configuration = GoogleDaiLiveConfiguration.Builder("", assetKey)
            .adTagParameters(adTagParameters)
            .build()

        // The DAI stream is declared as HLS.
        val daiSource = GoogleDaiTypedSource.Builder(configuration)
            .type(SourceType.HLS)
            .build()

        Log.d("BgTheoPlayer", "buildDaiSource(): assetKey=$assetKey")
        return SourceDescription.Builder(daiSource).build()
    }

    /**
     * No-op when there is no view or its parent is not a ViewGroup; call before attaching the view
     * elsewhere.
     */
    fun detachFromParent() {
        val v = playerView ?: return
        val parent = v.parent as? ViewGroup ?: return
        parent.removeView(v)
        Log.d("BgTheoPlayer", "detachFromParentIfNeeded(): removed from old parent")
    }

    /**
     * For live, the time is relative to the seekable start, e.g. currentTime 1000 with a window
     * starting at 940 gives 60; a failing getter gives 0.0.
     */
    fun getPlaybackTime(): Double {
        val p = player ?: return 0.0
        return runCatching { p.currentTime }.getOrDefault(0.0).let { raw ->
            if (isLive) (raw - seekableStart).coerceAtLeast(0.0) else raw
        }
    }

    // For VOD: the full asset duration in seconds (0.0 if unavailable).
    // For live (or DVR window unsupported): the DVR seek window duration in seconds.
    fun getDuration(): Double {
        val p = player ?: return 0.0
        // A failing getter reads as 0.0 and falls through to the seekable window.
        val raw = runCatching { p.duration }.getOrDefault(0.0)
        // NaN, infinite, zero or negative durations fall back to the window, e.g. seekable
        // 940..1000 gives 60.
        if (raw.isFinite() && raw > 0) return raw
        // Fallback to seekable window (covers live streams that expose it)
        return (seekableEnd - seekableStart).coerceAtLeast(0.0)
    }

    // True when duration is not a valid finite number — i.e., live stream without a bounded duration.
    val isLive: Boolean get() {
        // With no player, or when the duration getter throws (read as 0.0), the stream counts as
        // not live.
        val p = player ?: return false
        val raw = runCatching { p.duration }.getOrDefault(0.0)
        return !raw.isFinite()
    }

    /**
     * Any exception from the ads API reads as no ad playing.
     */
    val isAdPlaying: Boolean
        get() = runCatching { player?.ads?.isPlaying ?: false }.getOrDefault(false)

    fun pause() {
        runCatching { player?.pause() }
            .onFailure { Log.e("BgTheoPlayer", "pause(): error", it) }
    }

    fun play(url: String, adConfig: AdConfig, targetContentItem: ContentItemModel? = null, adapterCallback: (() -> Unit)? = null, startFromBeginning: Boolean = false) {
        val u = url.trim()
        // A DAI source is built from its asset key, so only DAI may arrive with an empty URL.
        if (u.isEmpty() && adConfig !is DaiSource) {
            Log.w("BgTheoPlayer", "play(): empty url -> ignore")
            return
        }

        val p = player
        // The request is stored and nothing else runs, including cast hookup and source
        // comparison.
        if (p == null) {
            pendingUrl = u
            pendingAdConfig = adConfig
            Log.w("BgTheoPlayer", "play(): player not ready, store pendingUrl=$u adConfig=$adConfig")
            return
        }

        // Runs before the same-source check, so even a repeat call for the current stream redoes
        // this hookup.
        if (targetContentItem != null) {
            val handler = CastDependencies.playerAdapterHandler
            val callback = adapterCallback ?: {}
            Log.i("VizbeePlayerAdapterHandler", "setPlayerAdapter")
            if (handler.isEnabled) {
                handler.prepare()
                val videoInfo = sender.VideoInfo()
                // Id rules: a milbZone item with id "milb_12" yields "12" and section milb, while
                // "milb_2" yields "2" and section social; other items use socialId when it is
                // present.
                var id = targetContentItem.id ?: ""
                val isMilb = targetContentItem.milbZone != null
                videoInfo.isLive = true
                videoInfo.useEstimated = false
                if (isMilb) {
                    id = id.removePrefix("milb_")
                } else {
                    targetContentItem.socialId?.let { id = it }
                }
                val section = if (isMilb && id != "2") "milb" else "social"
                videoInfo.guid = "https://www.tvlive.example/$section/?id=$id"
                videoInfo.title = targetContentItem.title ?: ""
                videoInfo.subtitle = targetContentItem.subtitle ?: ""
                videoInfo.imageUrl = targetContentItem.imageUrl ?: ""
                videoInfo.videoUrl = targetContentItem.videoUrl ?: ""
                // The adapter receives this controller and the stop callback, which is a no-op
                // when adapterCallback is null.
                val adapter = ReceiverPlayerAdapter()
                adapter.player = this
                adapter.stopCallback = callback
                val vizbee = de.a_2.M0()
                util.Logger.debug("VZBSDK_Vizbee", "setPlayerAdapter with video = " + videoInfo.guid)
                vizbee.H0(false)
                val screen = (vizbee.b as he.w_2).b.x0()
                if (screen != null && screen.d) {
                    util.Logger.verbose("VZBSDK_Vizbee", "Invoking setVideoInfo and setPlayerAdapter on ScreenController")
                    screen.b?.N0(videoInfo, adapter)
                } else {
                    util.Logger.verbose("VZBSDK_Vizbee", "Screen disabled, ignoring setPlayerAdapter")
                }
            }
            // Touch the lazily created handler so it gets initialized.
            CastDependencies.castEventHandler
        }

        // Compare sources: for DAI compare assetKey, otherwise compare URL and adConfig
        val currentDai = this.adConfig as? DaiSource
        // DAI to DAI compares only asset keys; otherwise URL and adConfig must both match, so the
        // same URL with a different adConfig loads anew.
        val newDai = adConfig as? DaiSource
        val sameSourceAsCurrent = when {
            currentDai != null && newDai != null -> currentDai.assetKey == newDai.assetKey
            else -> sourceUrl == u && this.adConfig == adConfig
        }
        if (sameSourceAsCurrent) {
            // A restart clears userPaused and bypasses the playing and buffering guards.
            if (startFromBeginning) {
                // Caller explicitly wants to replay from the start — seek to 0 then play.
                userPaused = false
                Log.d("BgTheoPlayer", "play(): same stream, startFromBeginning=true -> seek to 0 and play")
                // For live this seeks to the start of the seekable window, not to absolute time 0.
                seekTo(0.0)
                runCatching { p.play() }
                    .onFailure { Log.e("BgTheoPlayer", "play(): play error", it) }
                return
            }
            // Guard: skip play() if already playing or buffering.
            if (playing || buffering) {
                Log.d("BgTheoPlayer", "play(): same stream already active (playing=$playing buffering=$buffering) -> ignore")
                return
            }
            // Guard: if user intentionally paused, don't auto-resume.
            if (userPaused) {
                Log.d("BgTheoPlayer", "play(): same stream, user-paused -> skip resume")
                return
            }
            currentDai?.let { AdConfig.logStep("play(sameStream,resume)", it.assetKey) }
            Log.d("BgTheoPlayer", "play(): same stream, resuming url=$sourceUrl")
            // Reached only when the stream is idle and the user did not pause it.
            runCatching { p.play() }
                .onFailure { Log.e("BgTheoPlayer", "play(): resume error", it) }
            return
        }

        // State is switched before setSource. If setSource or play throws, the source is cleared
        // again, so an identical repeat call loads it anew.
        sourceUrl = u
        // The previous flags are reset for the new source; errorState is cleared so an earlier
        // error does not carry over.
        this.adConfig = adConfig
        ended = false
        userPaused = false
        adPending = false
        this.startFromBeginning = startFromBeginning
        errorState.value = null
        Log.d("BgTheoPlayer", "play(): new source=$u, adConfig=$adConfig, startFromBeginning=$startFromBeginning")
        newDai?.let { AdConfig.logStep("play(newSource)", it.assetKey) }

        runCatching {
            // Build the source: DAI or plain URL.
            val source = when (adConfig) {
                is DaiSource -> buildDaiSource(adConfig)
                AdConfigNone -> SourceDescription.Builder(u).build()
            }
            // If setSource or play throws, only sourceUrl and adConfig roll back; the flags reset
            // above keep their new values.
            p.setSource(source)
            p.play()
        }.onFailure {
            Log.e("BgTheoPlayer", "play(): error set source/play url=$u adConfig=$adConfig", it)
            sourceUrl = null
            this.adConfig = AdConfigNone
        }
    }

    /**
     * Callers must invoke this after changing playing, buffering or ended, or collectors of
     * statusFlow keep the old snapshot.
     */
    fun publishState() {
        statusState.value = PlaybackSessionState(
            playing,
            buffering,
            ended
        )
    }

    fun resumeIfPossible() {
        val p = player ?: return
        // Nothing to resume without a URL, except for a DAI source, which needs none.
        if (sourceUrl.isNullOrBlank() && adConfig !is DaiSource) return
        if (userPaused) {
            Log.d("BgTheoPlayer", "resumeIfPossible(): user-paused -> skip")
            return
        }
        // Calls play only when not already playing; failures are logged and swallowed.
        if (!playing) runCatching { p.play() }.onFailure { Log.e("BgTheoPlayer", "resumeIfPossible(): play error", it) }
    }

    fun seekTo(seconds: Double) {
        val p = player ?: return
        // Live seconds are offsets into the window, e.g. window 940..1000: seekTo(30) targets 970,
        // seekTo(100) clamps to 1000 and seekTo(-5) to 940.
        val target = if (isLive) {
            val start = seekableStart
            val end = seekableEnd
            if (end <= start) {
                Log.d("BgTheoPlayer", "seekTo($seconds): live stream has no DVR window, skipping")
                return
            }
            (start + seconds).coerceIn(start, end)
        } else {
            // VOD targets are absolute and not clamped.
            seconds
        }
        runCatching { p.currentTime = target }
            .onFailure { Log.e("BgTheoPlayer", "seekTo($seconds): error", it) }
    }

    // Seekable window: for live DVR streams, start is how far back, end is live edge.
    // Both are 0.0 when no DVR window is available.
    val seekableEnd: Double get() = runCatching {
        // Only the first seekable range is used; no player, no ranges or an exception all give
        // 0.0.
        val tr = player?.seekable ?: return@runCatching 0.0
        if (tr.length() > 0) tr.getEnd(0) else 0.0
    }.getOrDefault(0.0)

    val seekableStart: Double get() = runCatching {
        val tr = player?.seekable ?: return@runCatching 0.0
        if (tr.length() > 0) tr.getStart(0) else 0.0
    }.getOrDefault(0.0)
}
