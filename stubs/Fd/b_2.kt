// Stand-in for okio's zip reading helpers (R8 name Fd.b_2): c = hex string, d = read one central
// directory record (zip64 extra field honoured), b = index the entries by path with their parent
// directories.
package Fd

import java.io.IOException
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath

object b_2 {
    private const val CENTRAL_FILE_HEADER_SIGNATURE = 0x2014b50
    private const val MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE = 0xffffffffL
    private const val HEADER_ID_ZIP64_EXTENDED_INFO = 0x1

    @JvmStatic
    fun c(value: Int): String = "0x" + Integer.toHexString(value)

    @JvmStatic
    fun d(source: BufferedSource): j_2 {
        val signature = source.readIntLe()
        if (signature != CENTRAL_FILE_HEADER_SIGNATURE) {
            throw IOException("bad zip: expected ${c(CENTRAL_FILE_HEADER_SIGNATURE)} but was ${c(signature)}")
        }
        source.skip(4) // version made by, version required
        val bitFlag = source.readShortLe().toInt() and 0xffff
        if (bitFlag and 1 != 0) throw IOException("unsupported zip: general purpose bit flag=${c(bitFlag)}")
        source.skip(10) // compression method, time, date, crc
        var compressedSize = source.readIntLe().toLong() and 0xffffffffL
        var size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentByteCount = source.readShortLe().toInt() and 0xffff
        source.skip(8) // disk number start, internal attributes, external attributes
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        if ('\u0000' in name) throw IOException("bad zip: filename contains 0x00")

        var remaining = extraSize.toLong()
        while (remaining > 0) {
            if (remaining < 4) throw IOException("bad zip: truncated header in extra field")
            val headerId = source.readShortLe().toInt() and 0xffff
            val dataSize = source.readShortLe().toLong() and 0xffff
            remaining -= 4
            if (remaining < dataSize) throw IOException("bad zip: truncated value in extra field")
            var left = dataSize
            // Unlike okio, which throws when the zip64 extra field is shorter than the sizes it
            // must replace or is absent while a field holds 0xffffffff, this stub reads only the
            // values that fit and otherwise keeps the 32-bit ones.
            if (headerId == HEADER_ID_ZIP64_EXTENDED_INFO) {
                if (size == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && left >= 8) { size = source.readLongLe(); left -= 8 }
                if (compressedSize == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && left >= 8) { compressedSize = source.readLongLe(); left -= 8 }
                if (offset == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && left >= 8) { offset = source.readLongLe(); left -= 8 }
            }
            source.skip(left)
            remaining -= dataSize
        }
        source.readUtf8(commentByteCount.toLong())

        return j_2("/".toPath() / name, name.endsWith("/"), compressedSize, size, offset)
    }

    @JvmStatic
    fun b(entries: List<j_2>): Map<Path, j_2> {
        val root = "/".toPath()
        val result = mutableMapOf(root to j_2(root, isDirectory = true))
        for (entry in entries.sortedBy { it.a }) {
            if (result.putIfAbsent(entry.a, entry) != null) continue
            var child = entry
            while (true) {
                val parentPath = child.a.parent ?: break
                var parent = result[parentPath]
                if (parent != null) {
                    parent.children += child.a
                    break
                }
                parent = j_2(parentPath, isDirectory = true)
                result[parentPath] = parent
                parent.children += child.a
                child = parent
            }
        }
        return result
    }
}
