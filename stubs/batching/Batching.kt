// Stand-in for a bundled SDK's batch-storage callbacks (Datadog-style batch writer/reader/uploader
// hooks) and their value types; NoOpHost is the SDK's no-op plugin.
package batching

import cast.CastHost
import files.BatchReader
import java.io.File
import metadata.BatchData

interface BatchCallback {
    fun writeBatch(batchFile: File, batchData: BatchData?, attempt: Int)
    fun onBatchRead(batchFile: File, reader: BatchReader?)
    fun onBatchSent(source: BatchId?, batchData: BatchData?, success: Boolean)
}

class BatchId

class BatchStats

class NoOpHost private constructor() : CastHost {
    companion object {
        @JvmField
        val INSTANCE = NoOpHost()
    }
}
