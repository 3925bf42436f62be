// Stand-in for Google datatransport's ClientMetrics.Builder.
package app.log

import app.metrics.SummaryHolder

class LogEventBuilder(val kind: Int) {
    var window: Any? = null
    var sourceMetrics: MutableList<Any?> = ArrayList()
    var globalMetrics: Any? = null
    var namespace: String = ""

    fun build(): SummaryHolder = SummaryHolder(window, ArrayList(sourceMetrics), globalMetrics, namespace)
}
