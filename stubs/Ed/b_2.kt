// Stand-in for okio's Okio.buffer (R8 name Ed.b_2.c), over the served one.
package Ed

import okio.Source
import okio.buffer

object b_2 {
    @JvmStatic
    fun c(source: Source): E_2 = E_2(source.buffer())
}
