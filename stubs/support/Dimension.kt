// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil: a boundary interface over an
// InvocationHandler of the WebView provider.
package support

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object Dimension {
    fun <T> castToBoundary(clazz: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        return clazz.cast(Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), handler))
    }
}
