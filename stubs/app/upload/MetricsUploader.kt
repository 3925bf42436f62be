// Stand-in for Google datatransport's WorkInitializer: the event store and the work scheduler that
// queues upload jobs.
package app.upload

import app.event.MetricEvent

class MetricsUploader(@JvmField val store: Any, @JvmField val scheduler: Scheduler) {
    /** Stand-in for datatransport's WorkScheduler. */
    fun interface Scheduler {
        fun schedule(context: MetricEvent, attemptNumber: Int, force: Boolean)
    }
}
