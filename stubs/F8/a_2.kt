// Stand-in for okio's ResourceFileSystem.keepPath (R8 name F8.a_2.J): class files are not resources.
package F8

import okio.Path

object a_2 {
    @JvmStatic
    fun J(path: Path): Boolean = !path.name.endsWith(".class", ignoreCase = true)
}
