// Stand-in for a bundled HTTP library's connection (R8 name Cd.i_2): it can be closed and cancelled.
package Cd

import java.io.Closeable

open class i_2 : Closeable {
    @JvmField var closed = false
    @JvmField var cancelled = false

    open fun cancel() {
        cancelled = true
    }

    override fun close() {
        closed = true
    }
}
