// Stand-in for a bundled SDK's init-delegate interface (the no-op delegate RemoteControl serves) and
// the adapter type it is asked about.
package adapters

import android.content.Context

interface BaseInitDelegate {
    fun initialize(context: Context?)
    fun accepts(adapter: MetricsAdapter?): Boolean
    fun onStateChanged(adapter: MetricsAdapter?, enabled: Boolean)
}

class MetricsAdapter
