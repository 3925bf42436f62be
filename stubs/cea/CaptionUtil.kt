// Stand-in for media3's CeaUtil: CEA-608/708 caption data from H.264/H.265 SEI messages (ATSC A/53 or
// DirecTV user data) or from MPEG-2 user data (cc_data), written to every output as one sample.
package cea

import androidx.media3.common.C
import extractor.CaptionOutput
import util.BaseReceiverClient

object CaptionUtil {
    private const val PAYLOAD_TYPE_CC = 4
    private const val COUNTRY_CODE = 0xB5
    private const val PROVIDER_CODE_ATSC = 0x31
    private const val PROVIDER_CODE_DIRECTV = 0x2F
    private const val USER_ID_GA94 = 0x47413934
    private const val USER_DATA_TYPE_CODE_MPEG_CC = 0x3

    /** Walks the SEI messages of [seiBuffer]; each supported caption payload goes to [consumeCcData]. */
    fun consume(presentationTimeUs: Long, seiBuffer: BaseReceiverClient, outputs: Array<CaptionOutput>) {
        while (seiBuffer.bytesLeft() > 1) {
            val payloadType = readNon255TerminatedValue(seiBuffer)
            val payloadSize = readNon255TerminatedValue(seiBuffer)
            var nextPayloadPosition = seiBuffer.position + payloadSize
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                // Malformed (or encrypted) SEI: skip the rest.
                nextPayloadPosition = seiBuffer.limit
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                val countryCode = seiBuffer.readUnsignedByte()
                val providerCode = seiBuffer.readUnsignedShort()
                var userIdentifier = 0
                if (providerCode == PROVIDER_CODE_ATSC) {
                    userIdentifier = seiBuffer.readInt()
                }
                val userDataTypeCode = seiBuffer.readUnsignedByte()
                if (providerCode == PROVIDER_CODE_DIRECTV) {
                    seiBuffer.skipBytes(1)
                }
                var supported = countryCode == COUNTRY_CODE &&
                    (providerCode == PROVIDER_CODE_ATSC || providerCode == PROVIDER_CODE_DIRECTV) &&
                    userDataTypeCode == USER_DATA_TYPE_CODE_MPEG_CC
                if (providerCode == PROVIDER_CODE_ATSC) {
                    supported = supported && userIdentifier == USER_ID_GA94
                }
                if (supported) {
                    consumeCcData(presentationTimeUs, seiBuffer, outputs)
                }
            }
            seiBuffer.position = nextPayloadPosition
        }
    }

    /** [ccDataBuffer] starts at cc_data: its cc_count three-byte packets become one sample on each output. */
    fun consumeCcData(presentationTimeUs: Long, ccDataBuffer: BaseReceiverClient, outputs: Array<CaptionOutput>) {
        val firstByte = ccDataBuffer.readUnsignedByte()
        if (firstByte and 0x40 == 0) {
            // process_cc_data_flag not set.
            return
        }
        val ccCount = firstByte and 0x1F
        ccDataBuffer.skipBytes(1) // em_data
        val sampleLength = ccCount * 3
        val sampleStartPosition = ccDataBuffer.position
        for (output in outputs) {
            ccDataBuffer.position = sampleStartPosition
            output.sampleData(ccDataBuffer, sampleLength)
            if (presentationTimeUs != C.TIME_UNSET) {
                output.sampleMetadata(presentationTimeUs, C.BUFFER_FLAG_KEY_FRAME, sampleLength, 0)
            }
        }
    }

    private fun readNon255TerminatedValue(buffer: BaseReceiverClient): Int {
        var value = 0
        var b: Int
        do {
            if (buffer.bytesLeft() == 0) {
                return -1
            }
            b = buffer.readUnsignedByte()
            value += b
        } while (b == 0xFF)
        return value
    }
}
