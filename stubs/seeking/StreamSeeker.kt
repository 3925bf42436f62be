// Stand-in for media3's OggSeeker: read (next position), createClock (createSeekMap), onSeek (startSeek).
package seeking

import extraction.InputSource
import extraction.SenderConnectionCallback

interface StreamSeeker {
    fun read(input: InputSource?): Long
    fun createClock(): SenderConnectionCallback
    fun onSeek(position: Long)
}
