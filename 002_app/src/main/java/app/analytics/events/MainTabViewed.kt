/*
 * Analytics event that records which main tab was viewed, under the key tab.
 */
package app.analytics.events

internal data class MainTabViewed(
    val tab: String,
) : AnalyticsEvent {
    override val name = "Main Tab Viewed"
    override val properties = mapOf("tab" to tab)
}
