// Stand-in for a bundled SDK's context initializer interface.
package startup

import android.content.Context

interface ContextInitializer {
    fun init(context: Context)
}
