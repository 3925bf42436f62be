// Stand-in for okio's ZipFileSystem (R8 name Ed.P): a read-only file system over a zip file's entry
// index (a = the zip path, b = the file system holding it, c = the entries by path).
package Ed

import okio.FileSystem
import okio.Path

class P(@JvmField val a: Path, @JvmField val b: FileSystem, @JvmField val c: Map<Path, Fd.j_2>)
