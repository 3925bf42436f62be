/*
 * Tests how start_video messages switch videos, how media-session remote keys become sync
 * messages, and how phone commands drive the player. The app's starter is replaced by a recorder
 * of "guid@position", so starts are observed without opening a player. CastKit.play attaches a
 * ReceiverPlayerAdapter as the playing video, and k.seen collects the messages the chain hands on.
 * Each test therefore checks both what reached the app and what the chain emitted.
 */
package app.cast

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.*
import app.receiver.PlaybackSessions
import app.start.VideoStarter
import com.google.android.gms.cast.tv.*
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.source.SourceDescription
import common.Wrapper
import message.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import support.ValuePair

@RunWith(RobolectricTestRunner::class)
class CastSwitchTest {
    val k = CastKit().start()
    val started = mutableListOf<String>()

    init {
        // Each start request is recorded as "guid@position" instead of being played.
        k.app.starter = Wrapper(VideoStarter { info, position -> started += "${info.guid}@$position" }, 0)
    }

    @After
    fun tearDown() { k.stop() }

    fun start(guid: String, position: Long) =
        k.fromPhone("""{"type":"start_video","guid":"$guid","videoId":"$guid","title":"T-$guid","position":$position}""")

    @Test
    fun startSwitchesVideoThroughImplicitStop() {
        start("g1", 0)
        assertEquals(listOf("g1@0"), started)
        var stops = 0
        // The stop callback resets the adapter, so the playing video ends as it would after a real
        // stop.
        k.play("g1") { stops++; k.core.head.resetPlayerAdapter(true) }
        // A start for the guid already playing is ignored: there is no new start and no stop
        // message.
        start("g1", 3000)
        assertEquals(listOf("g1@0"), started)
        assertTrue(k.seen.none { it is StopMessage })

        // A different guid first sends an implicit stop, which calls the stop callback once, ends
        // the playback session and reports INTERRUPTED. Only then is g2 started at 9000.
        start("g2", 9000)
        val stop = k.seen.filterIsInstance<StopMessage>().single()
        assertEquals("stop_implicit", stop.detail)
        assertEquals(1, stops)
        assertTrue(PlaybackSessions.current.value.ended)
        assertEquals(listOf("g1@0", "g2@9000"), started)
        assertEquals("INTERRUPTED", k.sent("status").last().getString("state"))

        // Nothing playing: a start goes straight on.
        start("g3", 0)
        assertEquals("g3@0", started.last())
        assertEquals("g3", MetricsAdapter.getInstance().currentGuid)
    }

    @Test
    fun remoteKeysBecomeMessagesAndSkipsSeek() {
        val session = MediaSessionCompat()
        val callback = VizbeeMediaSessionCallback(k.core.host, session)
        session.setCallback(callback)
        session.setMetadata(MediaMetadataCompat(Bundle().apply { putLong("android.media.metadata.DURATION", 60000L) }))
        // Sets the session's playback state and position, which the skip and rewind handlers read
        // back from the session.
        fun at(state: Int, position: Long) = session.setPlaybackState(PlaybackStateCompat(state, position, 0L, 1f, 0L, 0, null, 0L, listOf(), -1, null))
        at(3, 50000L)
        // With no video attached, a key press emits no message.
        callback.onPlay()
        assertTrue(k.seen.isEmpty())

        k.play("g5")
        callback.onPlay()
        callback.onPause()
        callback.onSeekTo(20000L)
        callback.onSkipToNext()
        callback.onSkipToPrevious()
        callback.onFastForward()
        // The fast forward writes its target back into the session. With a 60000 duration it lands
        // at 58000, short of the end, and the state stays 3.
        assertEquals("3 58000", session.controller.playbackState.let { "${it.state} ${it.position}" })
        at(2, 5000L)
        callback.onRewind()
        // A rewind from 5000 lands at 1000. Without a duration, a fast forward from 1000 moves the
        // full 10000, to 11000.
        assertEquals(1000L, session.controller.playbackState.position)
        session.setMetadata(MediaMetadataCompat(Bundle())) // no duration: the skip has no end to stop before
        callback.onFastForward()
        assertEquals(11000L, session.controller.playbackState.position)
        callback.onStop()
        // Each seek is described with its position and detail, both holding the target. The stop
        // key sends stop_by_user, and the session ends.
        assertEquals(listOf("play g5", "pause g5", "seek 20000 20000 g5", "skip_next g5", "skip_prev g5",
            "seek 58000 58000 g5", "seek 1000 1000 g5", "seek 11000 11000 g5", "stop stop_by_user g5"), k.seen.map(::describe))
        assertTrue(PlaybackSessions.current.value.ended)
    }

    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun phoneCommandsDriveThePlayerAndConnectionsReachTheApp() {
        // The head wraps the app's connection callback (mode 2) and hands sender events on.
        val cb = RecordingCallback()
        k.core.head.connect(ValuePair(CoreInitDelegate.SENDER_TYPE, CoreInitDelegate.NAMESPACE), cb)
        k.ctx.connectSender(SenderInfo("s1", "UA", CastLaunchRequest(null)))
        assertEquals(listOf("""+{"senderId":"s1","userAgent":"UA"}"""), cb.events)

        var stops = 0
        val adapter = k.play("g1") { stops++ }
        val url = "https://cdn.test/g1.m3u8"
        // The player holds a 120 s source. It is placed inside the adapter's controller so that
        // phone commands reach it.
        val theo = Player().apply { source = SourceDescription.Builder(url).build(); loadMetadata(120.0, 0.0, 120.0) }
        adapter.player!!.apply { player = theo; sourceUrl = url }
        k.fromPhone("""{"type":"play","action":"play"}""")
        assertFalse(theo.isPaused)
        k.fromPhone("""{"type":"pause","action":"pause"}""")
        assertTrue(theo.isPaused)
        k.fromPhone("""{"type":"seek","action":"seek","position":30000}""")
        // The seek position arrives in milliseconds, so 30000 becomes a currentTime of 30.0 s.
        assertEquals(30.0, theo.currentTime, 0.001)
        k.fromPhone("""{"type":"skip_next","action":"skip_next"}""")
        // Only the selection with trackType 1 reaches onSelectActiveTrackInfo. The trackType 2
        // selection logs nothing with that prefix.
        k.fromPhone("""{"type":"select_track","trackId":"1","trackType":1,"tracks":[{"id":"1","label":"English"}]}""")
        k.fromPhone("""{"type":"select_track","trackId":"2","trackType":2,"tracks":[{"id":"2","label":"Main"}]}""")
        assertEquals(listOf("onSelectActiveTrackInfo: TrackInfo{id=1, label=English}"), logs("BallyPlayerAdapter").filter { it.startsWith("onSelect") })
        // Every stop reason calls the stop callback. The adapter logs stop_by_user as 101,
        // stop_implicit as 102 and any other reason as -1.
        for (reason in listOf("stop_by_user", "stop_implicit", "other")) k.fromPhone("""{"type":"stop","action":"stop","detail":"$reason"}""")
        assertEquals(3, stops)
        assertEquals(listOf("101", "102", "-1"), logs("BallyPlayerAdapter").filter { it.startsWith("STOP") }.map { it.substringAfter("reason=") })

        // After the player adapter is reset, commands no longer reach the player.
        k.core.head.resetPlayerAdapter(false)
        k.fromPhone("""{"type":"play","action":"play"}""")
        assertTrue(theo.isPaused)
        // After a reset without the flag, the head still holds the last video's info.
        assertEquals("g1", k.core.head.videoInfo.guid)
    }
}
