// Stand-in for media3's ParsableByteArray: bytes with a read position.
package util

class BaseReceiverClient(val data: ByteArray, var limit: Int = data.size) {
    var position: Int = 0

    fun bytesLeft(): Int = limit - position

    fun readUnsignedByte(): Int = data[position++].toInt() and 0xFF

    fun readUnsignedShort(): Int = (readUnsignedByte() shl 8) or readUnsignedByte()

    fun readInt(): Int = (readUnsignedShort() shl 16) or readUnsignedShort()

    /**
     * No bounds check; media3's skipBytes rejects a position past limit.
     */
    fun skipBytes(count: Int) {
        position += count
    }

    fun readBytes(count: Int): ByteArray {
        val bytes = data.copyOfRange(position, position + count)
        position += count
        return bytes
    }
}
