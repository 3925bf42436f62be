// Stand-in for Google datatransport's TransportContext: a backend with a priority (and extras) that
// has events waiting for upload.
package app.event

data class MetricEvent(val backendName: String, val priority: Int, val extras: ByteArray?) {
    override fun equals(other: Any?): Boolean =
        other is MetricEvent && backendName == other.backendName && priority == other.priority &&
            (extras?.contentEquals(other.extras) ?: (other.extras == null))

    override fun hashCode(): Int = (backendName.hashCode() * 31 + priority) * 31 + (extras?.contentHashCode() ?: 0)
}
