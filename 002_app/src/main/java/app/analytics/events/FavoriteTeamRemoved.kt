/*
 * Analytics event for removing a favorite team, with the same keys as FavoriteTeamAdded.
 */
package app.analytics.events

internal data class FavoriteTeamRemoved(
    val teamId: String,
    val teamName: String,
    val organization: String = "acme",
) : AnalyticsEvent {
    override val name = "Favorite Team Removed"
    /**
     * Like the add event, the organization falls back to acme.
     */
    override val properties = mapOf(
        "team_id" to teamId,
        "team_name" to teamName,
        "organization" to organization,
    )
}
