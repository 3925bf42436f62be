// Stand-in for a bundled SDK's plugin factory interface.
package plugins

import cast.CastHost
import sdk.SdkContext

interface PluginFactory {
    fun createPlugin(datadogContext: SdkContext): CastHost
}
