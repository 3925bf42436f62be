package com.ballyscorp.ballylive

import android.util.Log
import app.cast.awaitMain
import backend.LoopbackBackend
import launcher.HubList
import network.ApiSettings
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Paths

/**
 * The app's start under Robolectric, its host: the loopback backend serves the data files of
 * -Dapp.data (default: data/ at the root), TvApp starts the receiver, MainActivity the player and
 * the shell, and the hubs' items are logged. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(manifest = "app/AndroidManifest.xml")
class AppStart {
    @Test
    fun start() {
        startApp().hubs.children.forEach { hub ->
            Log.i("AppStart", "hub: " + (hub as HubList).entries.joinToString { "${it.item.id} (${it.item.title})" })
        }
    }

    companion object {
        lateinit var backend: LoopbackBackend

        @JvmStatic
        @BeforeClass
        fun serveData() {
            backend = LoopbackBackend.start(Paths.get(System.getProperty("app.data", "../data")), 0)
            ApiSettings.baseUrl = backend.baseUrl()
        }
    }
}

/** Starts MainActivity and waits until its hubs list what the backend served. */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
    awaitMain { activity.hubs.children.isNotEmpty() && activity.hubs.children.all { (it as HubList).entries.isNotEmpty() } }
}
