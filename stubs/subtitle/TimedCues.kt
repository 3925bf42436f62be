// Stand-in for media3's subtitle extraction types: CuesWithTiming, a SubtitleExtractor sample and the
// extractor state the sample callback fills (every sample kept, some written to the track output).
package subtitle

import androidx.media3.common.C
import androidx.media3.common.text.Cue

class TimedCues(val cues: List<Cue>, val startTimeUs: Long, val durationUs: Long) {
    val endTimeUs: Long =
        if (startTimeUs == C.TIME_UNSET || durationUs == C.TIME_UNSET) C.TIME_UNSET else startTimeUs + durationUs
}

class CueSample(val timeUs: Long, val data: ByteArray)

/** Keeps every parsed sample in [samples]; [output] writes one to the track output ([written]). */
open class SubtitleCollector(var seekTimeUs: Long) {
    val samples: MutableList<CueSample> = ArrayList()
    val written: MutableList<CueSample> = ArrayList()

    open fun output(sample: CueSample) {
        written.add(sample)
    }
}
