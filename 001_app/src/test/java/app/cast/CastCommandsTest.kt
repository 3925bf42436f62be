/*
 * Robolectric tests that feed Cast load and media-command requests into the media manager's
 * callbacks and check what reaches the app. The first test checks that a load becomes either a
 * pending start or a VideoStarter call, along with a media status broadcast. The second test
 * checks that pause, play, seek, stop and track selection become sync messages only once a video
 * is current. Each test builds its own kit, and tearDown stops it.
 */
package app.cast

import android.net.Uri
import app.start.VideoStarter
import com.google.android.gms.cast.*
import com.google.android.gms.cast.MediaTrack.TYPE_AUDIO
import com.google.android.gms.cast.MediaTrack.TYPE_TEXT
import com.google.android.gms.cast.tv.media.SeekRequestData
import com.google.android.gms.common.images.WebImage
import common.Wrapper
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastCommandsTest {
    /**
     * JUnit creates a new instance for each test, so every test starts from a fresh kit.
     */
    val k = CastKit().start()
    val media get() = k.ctx.mediaManager

    @After
    fun tearDown() { k.stop() }

    fun track(id: Long, type: Int, name: String) = MediaTrack.Builder(id, type).setName(name).build()

    /**
     * Sends a load from sender "p1" with a start time that defaults to 0 ms, and returns the
     * callback's task so its result can be checked.
     */
    fun load(info: MediaInfo?, at: Long = 0) =
        media.mediaLoadCommandCallback.onLoad("p1", MediaLoadRequestData.Builder().setMediaInfo(info).setCurrentTime(at).build())

    @Test
    fun loadRequestStartsVideoAndSetsMediaStatus() {
        val metadata = MediaMetadata().apply {
            putString(MediaMetadata.KEY_TITLE, "Game")
            putString(MediaMetadata.KEY_SUBTITLE, "Live now")
            addImage(WebImage(Uri.parse("https://img.test/1.jpg")))
            addImage(WebImage(Uri.parse("https://img.test/2.jpg")))
        }
        val task = load(MediaInfo.Builder("cid-1").setStreamType(MediaInfo.STREAM_TYPE_LIVE).setContentType("video/hls")
            .setMetadata(metadata).setCustomData(JSONObject("""{"guid":"g1"}"""))
            .setMediaTracks(listOf(track(1, TYPE_TEXT, "English"), track(2, TYPE_AUDIO, "Main"))).build(), 5000)
        idleMain()
        assertSame(task.result, media.dataFromLoad)
        // One load has produced one broadcast of the media status.
        assertEquals(1, media.broadcastCount)
        // No starter yet: the start waits in the app adapter.
        val pending = k.appAdapter.pendingStart!!
        with(pending.videoInfo) {
            // The custom data guid fills both guid and id. Only the first of the two images is
            // kept, and with no content URL the content id serves as videoUrl.
            assertEquals(listOf("g1", "g1", "Game", "Live now", "https://img.test/1.jpg", "cid-1", true, "video/hls", "g1"),
                listOf(guid, id, title, subtitle, imageUrl, videoUrl, isLive, contentType, customMetadata.get("guid")))
            // Both tracks are kept whatever their type, checked as id:name pairs.
            assertEquals(listOf("1:English", "2:Main"), tracks.map { "${it.id}:${it.label}" })
        }
        // The request's current time of 5000 ms becomes the start position.
        assertEquals(5000L, pending.position)
        // The load also makes g1 the current guid for metrics.
        assertEquals("g1", MetricsAdapter.getInstance().currentGuid)

        val started = mutableListOf<Pair<String, Boolean>>()
        // Once a starter is installed, later loads call it instead of waiting.
        k.app.starter = Wrapper(VideoStarter { info, _ -> started += info.videoUrl to info.isLive }, 0)
        // Here the content URL is used instead of the content id, and a buffered stream counts as
        // not live.
        load(MediaInfo.Builder("cid-2").setContentUrl("https://cdn.test/2.m3u8").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build())
        // A load without media info starts nothing and is not broadcast, which is why the
        // broadcast count only reaches 2.
        val ignored = load(null)
        idleMain()
        assertEquals(listOf("https://cdn.test/2.m3u8" to false), started)
        assertNull(ignored.result.mediaInfo)
        assertEquals(2, media.broadcastCount)
    }

    @Test
    fun mediaCommandsBecomeMessagesForTheCurrentVideo() {
        val commands = media.mediaCommandCallback
        val request = MediaLoadRequestData.Builder().build()
        commands.onPause("p1", request)
        // Commands sent before any video is current produce no message.
        assertTrue(k.seen.isEmpty())

        // After this call, commands are tagged with g7.
        k.play("g7")
        commands.onPause("p1", request)
        commands.onPlay("p1", request)
        commands.onSeek("p1", SeekRequestData(15000L, 0, null))
        // A seek with no position is sent as 0.
        commands.onSeek("p1", SeekRequestData(null, 0, null))
        // A text track style change produces no message.
        commands.onSetTextTrackStyle("p1", TextTrackStyle())
        // A stop coming from the sender carries the detail stop_by_user.
        commands.onStop("p1", request)
        commands.onSelectTracksByType("p1", TYPE_TEXT, listOf(track(1, TYPE_TEXT, "English"), track(3, TYPE_TEXT, "French")))
        // An empty text selection is sent with a null track id and an empty list.
        commands.onSelectTracksByType("p1", TYPE_TEXT, listOf())
        // An audio selection produces no message but becomes the active audio track, as the last
        // assertion shows.
        commands.onSelectTracksByType("p1", TYPE_AUDIO, listOf(track(2, TYPE_AUDIO, "Main")))
        idleMain()
        // The seen messages appear in the order the commands were given.
        assertEquals(listOf("pause g7", "play g7", "seek 15000 15000 g7", "seek 0 0 g7", "stop stop_by_user g7",
            "track 1 [1, 3] g7", "track null [] g7"), k.seen.map(::describe))
        val tracks = media.mediaStatusModifier.mediaTracksModifier
        assertTrue(tracks.getActiveTracksByType(TYPE_TEXT).isEmpty())
        assertEquals(listOf(2L), tracks.getActiveTracksByType(TYPE_AUDIO).map { it.id })
    }
}
