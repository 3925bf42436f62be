// Stand-in for media3 HLS internals (HlsMediaPeriod state, HlsSampleStreamWrapper, HlsDataSourceFactory,
// the LRU map shape of its key cache) and for Compose UI's InternalPointerEvent (PointerEventResult).
package streaming

import androidx.media3.common.C
import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import collection.LongMap
import datasource.StreamSource
import events.PointerInputBatch

/** A media period made of sample stream wrappers; it is prepared once every wrapper is. */
class StreamingPeriod(val callback: Callback, val wrappers: Array<SampleStreamWrapper>) {
    var pendingPrepareCount: Int = wrappers.size
    var trackGroups: TrackGroupArray = TrackGroupArray.EMPTY

    interface Callback {
        fun onPrepared(period: StreamingPeriod)
        fun onContinueLoadingRequested(period: StreamingPeriod)
    }
}

/** One wrapper's track groups; they may be read only once it is prepared. */
class SampleStreamWrapper(trackGroups: TrackGroupArray) : SequenceableLoader {
    var prepared = false
    val trackGroups: TrackGroupArray = trackGroups
        get() {
            assertPrepared()
            return field
        }

    fun assertPrepared() {
        check(prepared) { "Sample stream wrapper is not prepared" }
    }

    override fun getBufferedPositionUs(): Long = C.TIME_END_OF_SOURCE
    override fun getNextLoadPositionUs(): Long = C.TIME_END_OF_SOURCE
    override fun continueLoading(loadingInfo: LoadingInfo): Boolean = false
    override fun isLoading(): Boolean = false
    override fun reevaluateBuffer(positionUs: Long) {}
}

interface StreamDataSourceFactory {
    fun createDataSource(dataType: Int): StreamSource
}

class StreamingConfig(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)

/** The changes of one pointer input event, by pointer id, with the event they came from. */
class PointerEventResult(val changes: LongMap, val batch: PointerInputBatch)
