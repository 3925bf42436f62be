// Stand-in for okio's FileHandle under an R8-style name, over the served one: a() = size,
// b(offset) = a source reading from that offset.
package Ed

import java.io.Closeable
import okio.FileHandle
import okio.Source

class k_2(private val handle: FileHandle) : Closeable {
    fun a(): Long = handle.size()

    fun b(offset: Long): Source = handle.source(offset)

    override fun close() = handle.close()
}
