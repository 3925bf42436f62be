// Stand-in for androidx.webkit's WebMessagePortImpl: a message port over its boundary interface.
package ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

class PortHandle(val kind: Int, val closed: Boolean) {
    lateinit var boundary: WebMessagePortBoundaryInterface

    fun close() = boundary.close()
}
