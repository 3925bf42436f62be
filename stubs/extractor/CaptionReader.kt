// Stand-in for media3's caption readers (SeiReader/UserDataReader) and the TrackOutput they write to:
// each output receives the caption bytes and commits them as samples.
package extractor

import util.BaseReceiverClient

class CaptionReader(val outputs: Array<CaptionOutput>)

class CaptionSample(val timeUs: Long, val flags: Int, val data: ByteArray)

/** A track output: [sampleData] appends bytes, [sampleMetadata] commits the last [size] of them as a sample. */
open class CaptionOutput {
    private var pending = ByteArray(0)
    val samples: MutableList<CaptionSample> = ArrayList()

    open fun sampleData(data: BaseReceiverClient, length: Int) {
        pending += data.readBytes(length)
    }

    open fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int) {
        val end = pending.size - offset
        samples.add(CaptionSample(timeUs, flags, pending.copyOfRange(end - size, end)))
        pending = pending.copyOfRange(end, pending.size)
    }
}
