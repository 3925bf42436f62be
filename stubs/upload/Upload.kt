// Stand-in for a bundled SDK's batch uploader interface and its result type; DEFAULT is the result
// a no-op uploader reports.
package upload

import batching.BatchId
import sdk.SdkContext

interface BatchUploader {
    fun buildRequest(context: SdkContext, batch: List<*>, bytes: ByteArray?, info: BatchId?): UploadResult
}

class UploadResult

object UploadResults {
    @JvmField
    val DEFAULT = UploadResult()
}
