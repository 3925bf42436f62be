package com.ballyscorp.ballylive

import ads.AdRuntimeDataProvider
import android.app.Application
import app.analytics.AmplitudeManager
import app.cast.CoreInitDelegate
import app.cast.ForegroundInitDelegate
import app.cast.InitDelegate
import app.cast.InitState
import app.player.PlayerController
import app.receiver.ReceiverAppAdapter
import appstate.AppStateMonitor
import common.Wrapper
import config.InitOptions
import mux.MuxSession
import network.ApiService
import network.HttpApiService
import observer.AppStateObserver

/**
 * The Application: creates the singletons the screens share (the API client on its base URL
 * setting, the player, the receiver's app adapter) and starts the receiver through the init chain,
 * whose last link builds the chain around CastHost and connects it.
 * [starter] holds the app's VideoStarter once the video screen can start videos; the receiver's
 * START_VIDEO waits in ReceiverAppAdapter.pendingStart until then.
 */
open class TvApp : Application() {
    @JvmField
    var starter: Wrapper? = null

    lateinit var api: ApiService
    lateinit var playerController: PlayerController
    lateinit var appAdapter: ReceiverAppAdapter
    lateinit var receiver: CoreInitDelegate

    override fun onCreate() {
        super.onCreate()
        api = HttpApiService()
        playerController = PlayerController(MuxSession(AmplitudeManager(this, "")), AdRuntimeDataProvider(this))
        appAdapter = ReceiverAppAdapter(this)
        val state = InitState()
        receiver = CoreInitDelegate(null, state)
        val foreground = ForegroundInitDelegate(receiver, state, AppStateMonitor(AppStateObserver()))
        InitDelegate(InitDelegate(foreground, state, 1), state, 0)
            .startVizbee(this, appAdapter, InitOptions(InitOptions.LogLevel.DEBUG))
    }
}
