// Stand-in for a bundled SDK's configuration provider interface.
package config

import sdk.SdkConfig

interface ConfigProvider {
    fun defaultConfig(): SdkConfig
}
