/*
 * Tests further roles of TaskDispatcher, each built around one target and a kind number: creating
 * instances, forwarding calls, handing credential results to callbacks, ad progress from a player
 * source, decoder matching against media3 formats, download progress percentages and sample-index
 * clamping. Each test calls the interface method that the dispatcher serves for its target and
 * checks what the target received or returned.
 */
package app.dispatch

import androidx.credentials.playservices.a_2
import androidx.credentials.playservices.b_2
import androidx.credentials.playservices.d
import androidx.media3.common.Format
import app.auth.CredentialCallbacks
import app.auth.CredentialHolder
import app.callback.IntegrationResult
import app.callback.ResultCallbackHolder
import app.codec.MediaMatcher
import app.credentials.CredentialRequest
import app.download.ProgressState
import app.extractor.MediaTrack2
import app.request.NetworkRequest
import app.session.SessionController
import app.task.TaskResult
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.theoplayer.android.internal.ads.ima.i_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class) // media3's MediaCodecUtil reads the device's build properties
class DispatchTaskTest {
    /**
     * Fixtures for construct: Plain has an initialiser, Failing throws in its initialiser, Shape
     * is abstract, NoDefault has no no-args constructor, and Marker is an interface.
     */
    class Plain { var touched = "set" }
    class Failing { init { throw IllegalStateException("boom") } }
    abstract class Shape
    class NoDefault(val size: Int) { val label = "built" }
    interface Marker

    private fun construct(target: Any, kind: Int) = TaskDispatcher(target, kind).construct()

    @Test
    fun constructUsesNoArgsConstructorOrAllocatesWithoutOne() {
        // Kind 18 invokes the given constructor, so the field initialiser runs and touched is
        // "set".
        assertEquals("set", (construct(Plain::class.java.getDeclaredConstructor(), 18) as Plain).touched)
        val failed = assertThrows(RuntimeException::class.java) { construct(Failing::class.java.getDeclaredConstructor(), 18) }
        // The RuntimeException names the constructor in its message and keeps the thrown exception
        // as its cause.
        assertEquals("Failed to invoke constructor 'app.dispatch.DispatchTaskTest\$Failing()' with no args", failed.message)
        assertEquals("boom", failed.cause!!.message)
        // An abstract class cannot be invoked, and the cause is an InstantiationException.
        assertTrue(assertThrows(RuntimeException::class.java) { construct(Shape::class.java.getDeclaredConstructor(), 18) }.cause is InstantiationException)
        val allocated = construct(NoDefault::class.java, 7) as NoDefault
        // Kind 7 allocates the class without running a constructor, so the fields keep the JVM
        // defaults 0 and null.
        assertEquals(listOf(0, null), listOf(allocated.size, allocated.label)) // no constructor ran
        // An interface cannot be allocated, and the message names it.
        val refused = assertThrows(RuntimeException::class.java) { construct(Marker::class.java, 7) }
        assertTrue(refused.message!!.startsWith("Unable to create instance of interface app.dispatch.DispatchTaskTest\$Marker."))
    }

    @Test
    fun forwardersReachTheirTargets() {
        val calls = ArrayList<Any>()
        val request = NetworkRequest()
        // Built without a kind, the dispatcher forwards the three arguments in order.
        TaskDispatcher(ResultCallbackHolder { r, n, v -> calls.addAll(listOf(r, n, v)) }).invokeMethod(request, "X-Id", "7")
        assertEquals(listOf(request, "X-Id", "7"), calls)
        val provider = TaskDispatcher(SessionController { TaskResult() }, 0)
        // Each get calls the factory again, so two calls return different objects.
        assertNotSame(provider.get(), provider.get())
    }

    @Test
    fun onSuccessHandsEachCredentialResultToItsCallback() {
        val got = ArrayList<Any?>()
        // Kinds 20, 21, 22 and 13 each have their own callback type. Kinds 9, 12 and 0 share
        // CredentialHolder, and 23 to 28 share CredentialRequest. Each target records the value it
        // is handed.
        val targets = mapOf(20 to a_2 { got += it }, 21 to b_2 { got += it }, 22 to d { got += it }, 13 to CredentialCallbacks { got += it }) +
            listOf(9, 12, 0).associateWith { CredentialHolder { r -> got += r } } + (23..28).associateWith { CredentialRequest { r -> got += r } }
        for ((kind, target) in targets) TaskDispatcher(target, kind).onSuccess(kind)
        // got matches the keys in map order, so each dispatcher handed its value to its own target
        // exactly once.
        assertEquals(targets.keys.toList(), got)
        // Kind 13 casts its target to the CredentialCallbacks type, so a CredentialHolder fails
        // with ClassCastException.
        assertThrows(ClassCastException::class.java) { TaskDispatcher(targets.getValue(9), 13).onSuccess("x") }
    }

    @Test
    fun theoplayerRelaysReportProgressAndPassVoidResults() {
        val source = i_2()
        val provider = TaskDispatcher(source, 0)
        // Before the source has times set, the ready-made VIDEO_TIME_NOT_READY instance is
        // returned.
        assertSame(VideoProgressUpdate.VIDEO_TIME_NOT_READY, provider.getContentProgress())
        source.currentTime = 12.5
        source.duration = 60.0
        // Seconds become milliseconds: 12.5 becomes 12,500 and 60.0 becomes 60,000.
        assertEquals(VideoProgressUpdate(12_500L, 60_000L), provider.getContentProgress())
        var results = 0
        val callback = TaskDispatcher(IntegrationResult { results++ }, 0)
        // Only null passes as the result. A string fails the cast before the callback runs, so the
        // count stays 1.
        callback.onResult(null)
        assertThrows(ClassCastException::class.java) { callback.onResult("done") }
        assertEquals(1, results)
    }

    @Test
    fun decoderScoresOneOnlyForMatchingMimeAndSupportedFormat() {
        // Width and height default to Format.NO_VALUE for audio formats.
        fun format(mimeType: String, codecs: String, width: Int = Format.NO_VALUE, height: Int = Format.NO_VALUE) =
            Format.Builder().setSampleMimeType(mimeType).setCodecs(codecs).setWidth(width).setHeight(height).build()
        val dolbyVision = format("video/dolby-vision", "dvhe.05.06", 1920, 1080)
        val aac = format("audio/mp4a-latm", "mp4a.40.2")
        val hevc = MediaMatcher("hevc", "video/hevc", setOf("dvhe", "dvh1", "hvc1", "avc1"), 3840, 2160)
        val av1 = MediaMatcher("av1", "video/av01", setOf("dav1"), 3840, 2160)
        val eac3 = MediaMatcher("eac3", "audio/eac3", setOf("ec+3"), Int.MAX_VALUE, Int.MAX_VALUE)
        val smallDv = MediaMatcher("dv", "video/dolby-vision", setOf("dvhe"), 1280, 720)
        val aacDecoder = MediaMatcher("aac", "audio/mp4a-latm", setOf("mp4a"), Int.MAX_VALUE, Int.MAX_VALUE)
        // media3's alternative MIME type: none for profile 5 (no base layer), HEVC for 8, AV1 for 10, E-AC-3 for JOC.
        assertEquals(0, TaskDispatcher(dolbyVision, 0).matches(hevc))
        // Profile 8 falls back to video/hevc, and 1920x1080 fits within 3840x2160, so the score is
        // 1.
        assertEquals(1, TaskDispatcher(format("video/dolby-vision", "dvh1.08.06", 1920, 1080), 0).matches(hevc))
        assertEquals(1, TaskDispatcher(format("video/dolby-vision", "dav1.10.01", 1920, 1080), 0).matches(av1))
        assertEquals(1, TaskDispatcher(format("audio/eac3-joc", "ec+3"), 0).matches(eac3))
        // The AVC MIME type differs from video/hevc, so the score is 0 even though avc1 is in the
        // decoder's codec set.
        assertEquals(0, TaskDispatcher(format("video/avc", "avc1.64001F", 1920, 1080), 0).matches(hevc))
        // Both sizes are compared: 1920x1080 exceeds 1280x720.
        assertEquals(0, TaskDispatcher(dolbyVision, 0).matches(smallDv)) // format too large
        assertEquals(0, TaskDispatcher(dolbyVision, 0).matches(aacDecoder)) // other MIME type
        assertEquals(1, TaskDispatcher(aac, 0).matches(aacDecoder))
        // Same MIME type, but "opus" is not in the decoder's codec set {mp4a}.
        assertEquals(0, TaskDispatcher(format("audio/mp4a-latm", "opus"), 0).matches(aacDecoder)) // codec unsupported
    }

    @Test
    fun progressIsPercentOfContentAndMinusOneForUnknownLength() {
        val reports = ArrayList<Triple<Long, Long, Float>>()
        val state = ProgressState { length, cached, percent -> reports += Triple(length, cached, percent) }
        val listener = TaskDispatcher(state, 0)
        // The percent is cached × 100 / length: 50 × 100 / 200 = 25. The third argument does not
        // enter it. A length of -1 or 0 gives -1.
        listener.reportProgress(200L, 50L, 10L)
        listener.reportProgress(-1L, 70L, 20L)
        listener.reportProgress(0L, 0L, 0L)
        assertEquals(listOf(Triple(200L, 50L, 25f), Triple(-1L, 70L, -1f), Triple(0L, 0L, -1f)), reports)
        // With no listener, reports are dropped.
        state.listener = null
        listener.reportProgress(100L, 100L, 100L)
        assertEquals(3, reports.size)
    }

    @Test
    fun sampleIndexIsScaledAndClamped() {
        val timeline = TaskDispatcher(MediaTrack2(44100, 100_000L), 0)
        // Index = time × 44,100 / 1,000,000, so 1,500,000 gives 66,150.
        assertEquals(66_150L, timeline.toSampleIndex(1_500_000L))
        // 10,000,000 would give 441,000, so it is clamped to the last index, 99,999.
        assertEquals(99_999L, timeline.toSampleIndex(10_000_000L))
        assertEquals(0L, timeline.toSampleIndex(-5_000L))
        // Negative times clamp to 0, and a stream with 0 samples also yields 0.
        assertEquals(0L, TaskDispatcher(MediaTrack2(48000, 0L), 0).toSampleIndex(1_000_000L)) // empty stream
    }
}
