package app.adapter

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.a_2
import androidx.media3.common.C
import androidx.media3.common.text.Cue
import collect.ListFactory
import extractor.CaptionOutput
import extractor.CaptionReader
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import subtitle.SubtitleCollector
import subtitle.TimedCues
import text.CueSerializer
import util.BaseReceiverClient

@RunWith(RobolectricTestRunner::class)
class AdapterCaptionTest {
    private val cues = listOf(Cue.Builder().setText("hi").build())

    @Test
    fun acceptRecordsEverySampleAndOutputsThoseEndingAtOrAfterTheSeek() {
        val collector = SubtitleCollector(2_000_000)
        val adapter = a_2(collector, 14)
        adapter.accept(TimedCues(cues, 0, 1_000_000))
        adapter.accept(TimedCues(cues, 1_500_000, 500_000))
        assertEquals(listOf(0L, 1_500_000L), collector.samples.map { it.timeUs })
        assertArrayEquals(CueSerializer.encode(cues, 500_000), collector.samples[1].data)
        assertEquals(listOf(1_500_000L), collector.written.map { it.timeUs })
        collector.seekTimeUs = C.TIME_UNSET
        adapter.accept(TimedCues(cues, 0, 10))
        assertEquals(2, collector.written.size)

        val builder = ListFactory.builder()
        val first = TimedCues(cues, 0, 1)
        val second = TimedCues(cues, 5, 1)
        a_2(builder, 3).accept(first)
        a_2(builder, 3).accept(second)
        assertEquals(listOf(first, second), builder.build())
    }

    @Test
    fun onTransferUpdateWritesCaptionBytesToEveryOutput() {
        val outputs = arrayOf(CaptionOutput(), CaptionOutput())
        val sei = bytes(
            5, 2, 1, 2, // another SEI message, skipped
            4, 16, 0xB5, 0x00, 0x31, 0x47, 0x41, 0x39, 0x34, 3, 0x42, 0xFF, 0xFC, 0x94, 0x20, 0xFC, 0x94, 0x2C,
            0x80
        )
        a_2(CaptionReader(outputs), 27).onTransferUpdate(1000, BaseReceiverClient(sei))
        for (output in outputs) {
            assertEquals(1000L, output.samples.single().timeUs)
            assertArrayEquals(bytes(0xFC, 0x94, 0x20, 0xFC, 0x94, 0x2C), output.samples.single().data)
        }

        val plain = a_2(CaptionReader(outputs), 0)
        plain.onTransferUpdate(2000, BaseReceiverClient(bytes(0x41, 0xFF, 0xFC, 0x80, 0x80)))
        plain.onTransferUpdate(3000, BaseReceiverClient(bytes(0x01, 0xFF, 0xFC, 0x80, 0x80)))
        assertEquals(listOf(1000L, 2000L), outputs[1].samples.map { it.timeUs })
        assertArrayEquals(bytes(0xFC, 0x80, 0x80), outputs[1].samples[1].data)
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
