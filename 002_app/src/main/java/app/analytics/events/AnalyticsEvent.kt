package app.analytics.events

/** An analytics event: its Amplitude event name and its properties (null values are not sent). */
interface AnalyticsEvent {
    val name: String
    val properties: Map<String, Any?>
}
