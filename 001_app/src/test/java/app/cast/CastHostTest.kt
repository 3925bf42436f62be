/*
 * Robolectric tests of the cast receiver host and the init chain that starts it. CastHost.connect
 * registers the media callbacks and one message channel on the shared CastReceiverContext. Sender
 * connect and disconnect events are turned into JSON for a connection callback. The chain of init
 * delegates applies the log level, connects only once, and holds back the start while the app is
 * in the background. Each test instance resets and re-creates the receiver context in its field
 * initialiser, so every test works on its own context instance.
 */
package app.cast

import android.util.Log
import androidx.lifecycle.*
import com.ballyscorp.ballylive.TvApp
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.tv.*
import config.InitOptions
import config.InitOptions.LogLevel
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import remote.CastDependencies
import support.ValuePair
import util.Logger

@RunWith(RobolectricTestRunner::class)
class CastHostTest {
    val app = TvApp()
    val cb = RecordingCallback()
    /**
     * The reset comes before initInstance so that getInstance returns a newly created context.
     * CastHost and the assertions then both read that same singleton.
     */
    val ctx = CastReceiverContext.resetInstance().let { CastReceiverContext.initInstance(app); CastReceiverContext.getInstance() }

    @Test
    fun connectWiresCastCallbacksAndOneChannel() {
        val host = CastHost(app)
        // The pair's first value picks the sender type and the second the namespace.
        // "google_cast_tv" gets a channel; the "airplay" host below gets none.
        host.connect(ValuePair("google_cast_tv", "urn:x-cast:a"), cb)
        val channel = host.syncChannel
        assertTrue(ctx.mediaManager.mediaLoadCommandCallback is MediaLoadCallback)
        assertSame(host, (ctx.mediaManager.mediaCommandCallback as MediaCommands).host)
        assertSame(channel.transport, ctx.getMessageReceivedListener("urn:x-cast:a"))
        assertEquals("CNCT", channel.transport.state)

        // A second connect keeps the first channel. The new namespace gets no listener, and the
        // host appears once, not twice, among the channel's listeners.
        host.connect(ValuePair("google_cast_tv", "urn:x-cast:b"), cb)
        assertSame(channel, host.syncChannel)
        assertNull(ctx.getMessageReceivedListener("urn:x-cast:b"))
        assertEquals(setOf(host), channel.listeners)

        // A hello from the phone reaches the host and is answered once on the channel.
        ctx.receiveMessage("urn:x-cast:a", "p1", """{"type":"hello","action":"req","sender":{"id":"p1"}}""")
        val reply = JSONObject(ctx.sentMessages.single().message)
        assertEquals(listOf("hello", "rsp", "p1"), listOf(reply.getString("type"), reply.getString("action"), ctx.sentMessages[0].senderId))
        // Text that is not JSON produces no reply, so the sent count stays at 1.
        ctx.receiveMessage("urn:x-cast:a", "p1", "not json")
        assertEquals(1, ctx.sentMessages.size)

        // Any other sender type leaves the host without a sync channel and registers nothing on
        // the context.
        val other = CastHost(app)
        other.connect(ValuePair("airplay", "urn:x-cast:c"), cb)
        assertNull(other.syncChannel)
        assertNull(ctx.getMessageReceivedListener("urn:x-cast:c"))
    }

    @Test
    fun senderEventsReachTheListenerAsJson() {
        CastHost(app).connect(ValuePair("google_cast_tv", "urn:x-cast:a"), cb)
        // The credentials fields appear only when the launch request carries credentials. The
        // disconnection event adds the reason code, here 2.
        val withCredentials = SenderInfo("s1", "UA1", CastLaunchRequest(CredentialsData("tok", "android")))
        val plain = SenderInfo("s2", "UA2", CastLaunchRequest(null))
        ctx.connectSender(withCredentials)
        ctx.connectSender(plain)
        ctx.disconnectSender(plain, 2)
        // Stopping the application adds no event, so exactly the three recorded entries remain.
        ctx.stopApplication()
        assertEquals(listOf(
            """+{"senderId":"s1","userAgent":"UA1","credentialsType":"android","credentials":"tok"}""",
            """+{"senderId":"s2","userAgent":"UA2"}""",
            """-{"senderId":"s2","userAgent":"UA2","disconnectionReason":2}"""), cb.events)

        // Without a listener the events are only logged.
        SenderEventCallback(null).onSenderConnected(plain)
        SenderEventCallback(null).onSenderDisconnected(SenderDisconnectedEventInfo(plain, 1))
        assertEquals(3, cb.events.size)
    }

    @Test
    fun initChainStartsOnceWithLogLevelAndConnects() {
        val k = CastKit()
        // With a null app adapter nothing starts: no receiver context is created, the state stays
        // uninitialised, and an error is logged under the init delegate's tag.
        k.initHead.startVizbee(k.app, null, InitOptions(LogLevel.VERBOSE))
        assertNull(CastReceiverContext.getInstance())
        assertFalse(k.state.initialized)
        assertTrue(ShadowLog.getLogsForTag("VZBSDK_VizbeeInitDelegate").any { it.type == Log.ERROR })

        // CastKit.start passes the app adapter, so the chain runs through to the core. The DEBUG
        // option sets Logger level 3.
        k.start(InitOptions(LogLevel.DEBUG))
        val head = k.core.head
        assertEquals(3, Logger.level)
        assertSame(k.core.host.syncChannel.transport, k.ctx.getMessageReceivedListener(CoreInitDelegate.NAMESPACE))
        assertTrue(CastDependencies.playerAdapterHandler.isEnabled)
        assertTrue(k.state.initTime > 0)

        // A second start counts as a duplicate. The head object is unchanged, and the ERROR level
        // is not applied, so Logger stays at 3.
        k.initHead.startVizbee(k.app, k.appAdapter, InitOptions(LogLevel.ERROR))
        assertSame(head, k.core.head)
        assertEquals(1, k.state.duplicateInitCount)
        assertEquals(3, Logger.level)
    }

    @Test
    fun logLevelFollowsOptions() {
        // A delegate with no next link still sets the level on each call. ERROR gives 6, DEBUG 3
        // and VERBOSE 1.
        val level = InitDelegate(null, InitState(), 1)
        for ((option, expected) in listOf(LogLevel.ERROR to 6, LogLevel.DEBUG to 3, LogLevel.VERBOSE to 1)) {
            level.startVizbee(TvApp(), null, InitOptions(option))
            assertEquals(expected, Logger.level)
        }
    }

    @Test
    fun startInBackgroundWaitsForForeground() {
        val k = CastKit()
        // The foreground delegate is the third link of the chain CastKit builds: outer
        // InitDelegate, inner InitDelegate, ForegroundInitDelegate, then the core.
        val foreground = k.initHead.next.next as ForegroundInitDelegate
        foreground.initApp(k.app)
        // After ON_STOP the start is held back. The core gets no head, appState records 4, and the
        // init parameters are kept.
        M_2.i.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        k.start()
        assertNull(k.core.head)
        assertEquals(4, k.state.appState)
        assertNotNull(foreground.savedInitParams)

        // ON_START replays the saved parameters: the head is created and the saved copy is
        // cleared.
        M_2.i.f.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertNotNull(k.core.head)
        assertNull(foreground.savedInitParams)
        M_2.i.f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
}
