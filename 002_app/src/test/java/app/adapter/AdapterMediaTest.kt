package app.adapter

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray
import crypto.SampleCryptoInfo
import dash.SegmentIndex
import datasource.SourceFactory
import datasource.StreamSource
import drm.LicenseHelper
import manifest.UriRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec
import streaming.SampleStreamWrapper
import streaming.StreamingPeriod

@RunWith(RobolectricTestRunner::class)
class AdapterMediaTest {
    private fun group(id: String) = TrackGroup(id, Format.Builder().setId(id).build())

    @Test
    fun preparationMergesTrackGroupsOnceTheLastWrapperIsPrepared() {
        val events = ArrayList<String>()
        val callback = object : StreamingPeriod.Callback {
            override fun onPrepared(period: StreamingPeriod) { events.add("prepared " + period.trackGroups.length) }
            override fun onContinueLoadingRequested(period: StreamingPeriod) { events.add("continue") }
        }
        val wrappers = arrayOf(SampleStreamWrapper(TrackGroupArray(group("a"), group("b"))), SampleStreamWrapper(TrackGroupArray(group("c"))))
        val period = StreamingPeriod(callback, wrappers)
        val adapter = MultiKindAdapter(period, 0)
        wrappers.forEach { it.prepared = true }
        adapter.onPreparationComplete()
        adapter.onContinueLoadingRequested(wrappers[0])
        assertEquals(listOf("continue"), events)
        adapter.onPreparationComplete()
        assertEquals(listOf("continue", "prepared 3"), events)
        assertEquals(listOf("a", "b", "c"), (0 until 3).map { period.trackGroups.get(it).id })

        // A wrapper that is not prepared when the count reaches zero.
        val early = StreamingPeriod(callback, arrayOf(SampleStreamWrapper(TrackGroupArray(group("d")))))
        assertThrows(IllegalStateException::class.java) { MultiKindAdapter(early, 0).onPreparationComplete() }
    }

    @Test
    fun singleSegmentIndexAndDataSourceFactory() {
        val uri = UriRange("https://cdn/seg.mp4", 0, 100)
        val index: SegmentIndex = MultiKindAdapter(uri, 0)
        assertEquals(listOf(0L, 0L, 9_000L, 0L, 0L, 1L, 1L, -9223372036854775807L),
            listOf(index.timeUsOf(7), index.segmentNumAt(5_000, 9_000), index.durationUs(0, 9_000), index.firstSegmentNum(),
                index.firstAvailableSegmentNum(9_000, 1), index.segmentCount(9_000), index.availableSegmentCount(9_000, 1),
                index.nextSegmentAvailableTimeUs(9_000, 1)))
        assertSame(uri, index.segmentUri(0))
        assertTrue(index.isExplicit())

        val created = ArrayList<StreamSource>()
        val factory = MultiKindAdapter(SourceFactory { object : StreamSource {}.also { created.add(it) } }, 0)
        assertEquals(listOf(factory.createDataSource(1), factory.createDataSource(2)), created)
    }

    @Test
    fun enqueuerQueuesIntoTheCodecWithTimeBeforeFlags() {
        ShadowMediaCodec.addDecoder("test.decoder", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
        val codec = MediaCodec.createByCodecName("test.decoder")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 44100, 1), null, null, 0)
        codec.start()
        val queue = MultiKindAdapter(codec, 0)
        queue.start()
        queue.setParameters(Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0) })
        val info = MediaCodec.BufferInfo()
        for ((time, flags) in listOf(1_000L to 0, 2_000L to MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
            val index = codec.dequeueInputBuffer(0)
            codec.getInputBuffer(index)!!.put(byteArrayOf(1, 2, 3))
            queue.queueInputBuffer(index, 3, flags, time)
            codec.releaseOutputBuffer(codec.dequeueOutputBuffer(info, 0), false)
            assertEquals(listOf(time, flags.toLong(), 3L), listOf(info.presentationTimeUs, info.flags.toLong(), info.size.toLong()))
        }
        queue.queueSecureInputBuffer(codec.dequeueInputBuffer(0), SampleCryptoInfo(), 3_000, 0)
        queue.flush()
        queue.shutdown()
        codec.release()
    }

    @Test
    fun everyDrmEventOpensTheLicenseWait() {
        val helper = LicenseHelper()
        val listener = MultiKindAdapter(helper, 0)
        val events = listOf<() -> Unit>(
            { listener.onKeysLoaded(0, null) }, { listener.onKeysRemoved(0, null) },
            { listener.onKeysRestored(1, null) }, { listener.onSessionManagerError(0, null, Exception("license")) })
        for (event in events) {
            helper.conditionVariable.close()
            assertFalse(helper.conditionVariable.block(1))
            event()
            assertTrue(helper.conditionVariable.block(1))
        }
    }
}
