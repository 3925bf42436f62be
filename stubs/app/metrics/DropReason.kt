// Stand-in for Google datatransport's LogEventDropped.Reason: why events were dropped, with the code
// stored in log_event_dropped.reason.
package app.metrics

enum class DropReason(val number: Int) {
    UNKNOWN(0),
    TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOAD(5),
    SERVER_ERROR(6);

    companion object {
        @JvmStatic
        fun of(number: Int): DropReason = entries.firstOrNull { it.number == number } ?: UNKNOWN
    }
}
