// Stand-in for a bundled HTTP library's closeQuietly (R8 name nd.f_2.b): closes, rethrowing runtime
// exceptions and ignoring checked ones.
package nd

import java.io.Closeable

object f_2 {
    @JvmStatic
    fun b(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }
}
