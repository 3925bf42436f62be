// Stand-in for media3's MediaCodecBufferEnqueuer.
package codec

import android.os.Bundle
import crypto.SampleCryptoInfo

interface InputBufferQueue {
    fun start()
    /**
     * Unlike media3's MediaCodecBufferEnqueuer, neither queue method here takes a buffer offset,
     * and queueInputBuffer puts flags before the time.
     */
    fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long)
    fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, timeUs: Long, flags: Int)
    fun setParameters(bundle: Bundle?)
    fun flush()
    fun shutdown()
}
