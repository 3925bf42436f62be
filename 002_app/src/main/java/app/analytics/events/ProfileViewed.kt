/*
 * Analytics event for viewing a profile, which sends the user id as user_id.
 */
package app.analytics.events

internal data class ProfileViewed(
    val userId: String,
) : AnalyticsEvent {
    override val name = "Profile Viewed"
    override val properties = mapOf("user_id" to userId)
}
