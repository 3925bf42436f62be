// Stand-in for okio's ResourceFileSystem (R8 name Fd.h_2): b = the class loader whose roots it reads,
// c = the system file system; e = the root path "/".
package Fd

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class h_2(@JvmField val b: ClassLoader, @JvmField val c: FileSystem) {
    companion object {
        @JvmField
        val e: Path = "/".toPath()
    }
}
