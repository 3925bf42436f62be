package com.ballyscorp.ballylive

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.focus.FocusRequester
import app.cast.VizbeeMediaSessionCallback
import app.credentials.AppShellRoute
import app.credentials.AppShellViewModel
import app.credentials.ShellHub
import app.credentials.ShellUiState
import app.model.ContentItemModel
import app.player.AdConfigNone
import app.player.PlayerController
import app.player.attach
import app.start.VideoStarter
import com.theoplayer.android.api.THEOplayerView
import common.Wrapper
import continuewatching.ContinueRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import launcher.HubApplier
import launcher.HubList
import navigation.PlayerNavigator
import sender.VideoInfo

/**
 * The app's screen: the player view joined to PlayerController, the receiver's video starter, the
 * TV remote's media session and the shell hubs, composed over the contents the backend serves.
 */
class MainActivity : Activity() {
    lateinit var navigator: PlayerNavigator
    lateinit var continueRepository: ContinueRepository
    val viewModel = AppShellViewModel()
    val uiState = mutableStateOf(ShellUiState())
    /** The hub that takes input; the remote's up and down keys move it. */
    val activeHub = mutableStateOf(ShellHub.LAUNCHER)
    /** The composed hubs, one HubList each. */
    val hubs = HubList()
    val mediaSession = MediaSessionCompat()
    private val scope = MainScope()
    private val main = Handler(Looper.getMainLooper())
    private lateinit var composition: Composition
    private lateinit var writeObserver: ObserverHandle
    private var startSeek: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as TvApp
        navigator = PlayerNavigator(api = app.api, scope = scope)
        continueRepository = ContinueRepository(api = app.api, scope = scope)
        val view = THEOplayerView(this)
        setContentView(view)
        app.playerController.attach(view)
        // Started on the next main-loop turn, as a screen starts a video: the chain finishes the message first.
        app.starter = Wrapper(VideoStarter { info, position -> main.post { startVideo(app, info, position) } }, 0)
        app.appAdapter.pendingStart?.let {
            app.appAdapter.pendingStart = null
            startVideo(app, it.videoInfo, it.position)
        }
        mediaSession.setCallback(VizbeeMediaSessionCallback(app.receiver.host, mediaSession))
        scope.launch { while (true) { publishSession(app.playerController); delay(750) } }
        showShell(app)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -1
            KeyEvent.KEYCODE_DPAD_DOWN -> 1
            else -> return super.onKeyDown(keyCode, event)
        }
        activeHub.value = ShellHub.entries[(activeHub.value.ordinal + step).coerceIn(0, ShellHub.entries.size - 1)]
        return true
    }

    /** Gives the media session the player's state, position and duration (ms), as the remote's seeks read them. */
    private fun publishSession(player: PlayerController) {
        val state = when {
            player.buffering -> PlaybackStateCompat.STATE_BUFFERING
            player.playing -> PlaybackStateCompat.STATE_PLAYING
            player.sourceUrl != null -> PlaybackStateCompat.STATE_PAUSED
            else -> PlaybackStateCompat.STATE_NONE
        }
        mediaSession.setPlaybackState(PlaybackStateCompat(state, (player.getPlaybackTime() * 1000).toLong(), 0L, 1f, 0L, 0, null,
            SystemClock.elapsedRealtime(), emptyList(), -1, null))
        mediaSession.setMetadata(MediaMetadataCompat(Bundle().apply {
            putLong("android.media.metadata.DURATION", (player.getDuration() * 1000).toLong())
        }))
    }

    override fun onDestroy() {
        composition.dispose()
        writeObserver.dispose()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Plays a video the receiver started at [position] ms, applied once the player can seek; a sender's
     * stop pauses it and frees the chain for the next one. The item is the served one that the sender's
     * guid names (its id parameter), or one built with that id, so that the chain knows the video again.
     */
    private fun startVideo(app: TvApp, info: VideoInfo, position: Long) {
        val player = app.playerController
        val guidId = runCatching { Uri.parse(info.guid).getQueryParameter("id") }.getOrNull()
        val item = navigator.items.value.firstOrNull { guidId != null && (guidId == it.id || guidId == it.socialId || "milb_$guidId" == it.id) }
            ?: ContentItemModel(guidId ?: info.id ?: info.guid, info.title, info.subtitle, info.imageUrl, info.videoUrl, isLive = info.isLive)
        Log.i(TAG, "receiver starts ${item.id} at ${position}ms")
        player.play(info.videoUrl.orEmpty(), AdConfigNone, item, {
            player.pause()
            app.receiver.head.resetPlayerAdapter(true)
        })
        startSeek?.cancel()
        if (position > 0) startSeek = scope.launch {
            player.statusFlow.first { it.isPlaying && !it.isBuffering }
            player.seekTo(position / 1000.0)
        }
    }

    /** Composes both hubs on the main thread over the contents the API serves; [activeHub] takes input. */
    private fun showShell(app: TvApp) {
        lateinit var clock: BroadcastFrameClock
        clock = BroadcastFrameClock { main.post { clock.sendFrame(System.nanoTime()) } }
        writeObserver = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
        val recomposer = Recomposer(scope.coroutineContext)
        scope.launch(clock) { recomposer.runRecomposeAndApplyChanges() }
        val route = AppShellRoute(navigator, app.playerController, viewModel,
            { Log.i(TAG, "playing ${it.id}") }, continueRepository, uiState)
        val first = FocusRequester()
        val menu = FocusRequester()
        composition = Composition(HubApplier(hubs), recomposer)
        composition.setContent {
            ShellHub.entries.forEach { route(it, first, 0, 0, menu, {}, {}, FocusRequester(), it == activeHub.value) }
        }
        scope.launch { viewModel.state.collect { uiState.value = it } }
        navigator.update(true)
        continueRepository.update(true)
    }

    companion object {
        const val TAG = "MainActivity"
    }
}
