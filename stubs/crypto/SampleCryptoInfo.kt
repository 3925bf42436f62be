// Stand-in for media3's CryptoInfo: a sample's encryption parameters, kept in the framework
// MediaCodec.CryptoInfo that secure queueing takes.
package crypto

import android.media.MediaCodec

class SampleCryptoInfo {
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()

    fun set(numSubSamples: Int, numBytesOfClearData: IntArray, numBytesOfEncryptedData: IntArray, key: ByteArray, iv: ByteArray, mode: Int) {
        frameworkCryptoInfo.set(numSubSamples, numBytesOfClearData, numBytesOfEncryptedData, key, iv, mode)
    }
}
