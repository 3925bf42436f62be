// Stand-in for okio's FileSystem under an R8-style name, over a served okio FileSystem:
// u(path) = openReadOnly.
package Ed

import okio.FileSystem
import okio.Path

class s_2(private val fileSystem: FileSystem) {
    fun u(path: Path): k_2 = k_2(fileSystem.openReadOnly(path))
}
