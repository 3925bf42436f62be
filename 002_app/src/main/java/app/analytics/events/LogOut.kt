/*
 * Analytics event for logging out, which can carry a source.
 */
package app.analytics.events

internal data class LogOut(val logoutSource : String?) : AnalyticsEvent {
    override val name = "Log Out"
    /**
     * A null source gives an empty property map instead of a null entry.
     */
    override val properties = logoutSource?.let {
        mapOf("logout_source" to it)
    } ?: emptyMap()
}
