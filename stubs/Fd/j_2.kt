// Stand-in for okio's ZipEntry (R8 name Fd.j_2): a = the entry's path, h = the offset of its local
// header; directories list their children.
package Fd

import okio.Path

class j_2(
    @JvmField val a: Path,
    @JvmField val isDirectory: Boolean = false,
    @JvmField val compressedSize: Long = -1L,
    @JvmField val size: Long = -1L,
    @JvmField val h: Long = -1L,
) {
    @JvmField val children = ArrayList<Path>()
}
