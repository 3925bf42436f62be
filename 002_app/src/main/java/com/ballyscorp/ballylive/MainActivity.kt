package com.ballyscorp.ballylive

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.B_2
import android.util.Log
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
import app.player.attach
import app.start.VideoStarter
import com.theoplayer.android.api.THEOplayerView
import common.Wrapper
import continuewatching.ContinueRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import launcher.HubApplier
import launcher.HubList
import mapper.DtoMapper
import navigation.PlayerNavigator
import sender.VideoInfo

/**
 * The app's screen: the player view joined to PlayerController, the receiver's video starter, the
 * TV remote's media session and the shell hubs, composed over the contents the backend serves.
 */
class MainActivity : Activity() {
    val navigator = PlayerNavigator()
    val continueRepository = ContinueRepository()
    val viewModel = AppShellViewModel()
    val uiState = mutableStateOf(ShellUiState())
    /** The composed hubs, one HubList each. */
    val hubs = HubList()
    val mediaSession = B_2()
    private val scope = MainScope()
    private val main = Handler(Looper.getMainLooper())
    private lateinit var composition: Composition
    private lateinit var writeObserver: ObserverHandle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as TvApp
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
        showShell(app)
    }

    override fun onDestroy() {
        composition.dispose()
        writeObserver.dispose()
        scope.cancel()
        super.onDestroy()
    }

    /** Plays a video the receiver started at [position] ms; a sender's stop pauses it and frees the chain for the next one. */
    private fun startVideo(app: TvApp, info: VideoInfo, position: Long) {
        val player = app.playerController
        val item = ContentItemModel(info.id ?: info.guid, info.title, info.subtitle, info.imageUrl, info.videoUrl, isLive = info.isLive)
        Log.i(TAG, "receiver starts ${item.id} at ${position}ms")
        player.play(info.videoUrl.orEmpty(), AdConfigNone, item, {
            player.pause()
            app.receiver.head.resetPlayerAdapter(true)
        })
        if (position > 0) player.seekTo(position / 1000.0)
    }

    /** Composes both hubs on the main thread; the launcher hub takes input. */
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
            ShellHub.entries.forEach { route(it, first, 0, 0, menu, {}, {}, FocusRequester(), it == ShellHub.LAUNCHER) }
        }
        scope.launch { viewModel.state.collect { uiState.value = it } }
        scope.launch {
            val items = runCatching { app.api.getContents() }
                .onFailure { Log.e(TAG, "contents failed", it) }
                .getOrNull()?.items().orEmpty().map { DtoMapper.toContentItem(it, false) }
            navigator.items.value = items
            continueRepository.items.value = items.filter { it.videoUrl != null }
        }
    }

    companion object {
        const val TAG = "MainActivity"
    }
}
