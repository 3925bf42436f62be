// Stand-in for okio's BufferedSource under an R8-style name, over the served one: little-endian
// reads j (Int), z (Short), u (Long); I = skip; B = read n bytes as UTF-8.
package Ed

import java.io.Closeable
import okio.BufferedSource

class E_2(private val source: BufferedSource) : Closeable {
    fun j(): Int = source.readIntLe()

    fun z(): Short = source.readShortLe()

    fun u(): Long = source.readLongLe()

    fun I(byteCount: Long) = source.skip(byteCount)

    fun B(byteCount: Long): String = source.readUtf8(byteCount)

    override fun close() = source.close()
}
