/*
 * Analytics event for viewing the favorite teams list, whose only property is an organization that
 * defaults to acme.
 */
package app.analytics.events

internal data class FavoriteTeamsViewed(
    val organization: String = "acme",
) : AnalyticsEvent {
    override val name = "Favorite Teams Viewed"
    override val properties = mapOf(
        "organization" to organization,
    )
}
