// Stand-in for okio's File.toOkioPath (R8 name ne.f_2.w), over the served one.
package ne

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object f_2 {
    @JvmStatic
    fun w(file: File): Path = file.toOkioPath()
}
