/*
 * Tests MultiKindAdapter over four media targets: a streaming period whose sample stream wrappers
 * finish preparing, a single-URI segment index plus a data source factory, a MediaCodec fed
 * through the adapter under Robolectric's shadow codec, and a DRM license helper whose condition
 * variable each event must open. Each test drives the adapter and then reads the result back from
 * the wrapped object.
 */
package app.adapter

import android.media.*
import android.os.Bundle
import androidx.media3.common.*
import androidx.media3.exoplayer.source.TrackGroupArray
import dash.SegmentIndex
import datasource.*
import drm.LicenseHelper
import manifest.UriRange
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec
import streaming.*

@RunWith(RobolectricTestRunner::class)
class AdapterMediaTest {
    // Builds one default-format group per id, so merged groups can be told apart by id.
    private fun groups(vararg ids: String) = TrackGroupArray(*ids.map { TrackGroup(it, Format.Builder().build()) }.toTypedArray())

    @Test
    fun preparationMergesTrackGroupsWhenTheLastWrapperIsPrepared() {
        val events = ArrayList<String>()
        val callback = object : StreamingPeriod.Callback {
            override fun onPrepared(period: StreamingPeriod) { events.add("prepared") }
            override fun onContinueLoadingRequested(period: StreamingPeriod) { events.add("continue") }
        }
        val wrappers = arrayOf(SampleStreamWrapper(groups("a", "b")), SampleStreamWrapper(groups("c")))
        wrappers.forEach { it.prepared = true }
        val period = StreamingPeriod(callback, wrappers)
        val adapter = MultiKindAdapter(period, 0)
        // Each completion counts down one wrapper: with two wrappers the first call reports
        // nothing, and the second, after the forwarded continue request, reports prepared.
        adapter.onPreparationComplete()
        adapter.onContinueLoadingRequested(wrappers[0])
        adapter.onPreparationComplete()
        assertEquals(listOf("continue", "prepared"), events)
        // Merged groups keep wrapper order and then group order: a and b from the first wrapper, c
        // from the second.
        assertEquals(listOf("a", "b", "c"), (0 until period.trackGroups.length).map { period.trackGroups.get(it).id })
        // A single wrapper left unprepared makes its one completion throw IllegalStateException.
        val early = StreamingPeriod(callback, arrayOf(SampleStreamWrapper(groups("d"))))
        assertThrows(IllegalStateException::class.java) { MultiKindAdapter(early, 0).onPreparationComplete() }
    }

    @Test
    fun singleSegmentIndexAndDataSourceFactory() {
        val uri = UriRange("https://cdn/seg.mp4", 0, 100)
        val index: SegmentIndex = MultiKindAdapter(uri, 0)
        // Every time maps to segment 0, the one segment spans the whole 9_000 us period, counts
        // are 1 and no next segment time is known.
        assertEquals(listOf(0L, 0L, 9_000L, 0L, 0L, 1L, 1L, C.TIME_UNSET),
            listOf(index.timeUsOf(7), index.segmentNumAt(5_000, 9_000), index.durationUs(0, 9_000), index.firstSegmentNum(),
                index.firstAvailableSegmentNum(9_000, 1), index.segmentCount(9_000), index.availableSegmentCount(9_000, 1),
                index.nextSegmentAvailableTimeUs(9_000, 1)))
        // Any segment number returns the same UriRange instance.
        assertTrue(index.segmentUri(3) === uri && index.isExplicit())
        val created = ArrayList<StreamSource>()
        val factory = MultiKindAdapter(SourceFactory { object : StreamSource {}.also { created.add(it) } }, 0)
        // Each createDataSource calls the wrapped lambda once and returns its new source, in call
        // order.
        assertEquals(listOf(factory.createDataSource(1), factory.createDataSource(2)), created)
    }

    @Test
    fun enqueuerPassesTimeBeforeFlagsToTheCodec() {
        // The shadow decoder copies input to output, so the output size equals the 3 bytes queued.
        ShadowMediaCodec.addDecoder("test.decoder", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createByCodecName("test.decoder")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 1), null, null, 0)
        codec.start()
        val queue = MultiKindAdapter(codec, 0)
        queue.setParameters(Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0) })
        val info = MediaCodec.BufferInfo()
        for ((time, flags) in listOf(1_000L to 0, 2_000L to MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
            val index = codec.dequeueInputBuffer(0)
            codec.getInputBuffer(index)!!.put(byteArrayOf(1, 2, 3))
            // The adapter takes index, size, flags and time in that order; the output info shows
            // time and flags reach the codec in their own slots.
            queue.queueInputBuffer(index, 3, flags, time)
            var out: Int
            // Polls with zero timeout until an output buffer is ready; negative results mean none
            // yet.
            do out = codec.dequeueOutputBuffer(info, 0) while (out < 0)
            codec.releaseOutputBuffer(out, false)
            assertEquals(listOf(time, flags.toLong(), 3L), listOf(info.presentationTimeUs, info.flags.toLong(), info.size.toLong()))
        }
        codec.release()
    }

    @Test
    fun everyDrmEventOpensTheLicenseWait() {
        val helper = LicenseHelper()
        val listener = MultiKindAdapter(helper, 0)
        listOf<() -> Unit>({ listener.onKeysLoaded(0, null) }, { listener.onKeysRemoved(0, null) },
            { listener.onKeysRestored(1, null) }, { listener.onSessionManagerError(0, null, Exception("license")) }
        ).forEach {
            // Closing before each event shows that this event, not an earlier one, opened the
            // condition variable.
            helper.conditionVariable.close()
            it()
            assertTrue(helper.conditionVariable.isOpen)
        }
    }
}
