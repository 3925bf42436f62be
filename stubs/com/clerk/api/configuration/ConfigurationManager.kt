// Stand-in for the Clerk SDK's ConfigurationManager: it holds its configuration state; a(manager)
// (an R8 lambda body) reads it.
package com.clerk.api.configuration

class ConfigurationManager {
    @JvmField var state: Any? = null

    companion object {
        @JvmStatic
        fun a(manager: ConfigurationManager): Any? = manager.state
    }
}
