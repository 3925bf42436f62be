/*
 * Analytics event for showing the login screen, with the caller's source string under
 * login_viewed_source.
 */
package app.analytics.events

internal data class LoginViewed(
    val loginViewedSource: String,
) : AnalyticsEvent {
    override val name = "Login Viewed"
    override val properties = mapOf("login_viewed_source" to loginViewedSource)
}
