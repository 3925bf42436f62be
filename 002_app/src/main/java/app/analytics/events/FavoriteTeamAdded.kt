/*
 * Analytics event for adding a favorite team, sending the team's id and name with an organization.
 */
package app.analytics.events

internal data class FavoriteTeamAdded(
    val teamId: String,
    val teamName: String,
    val organization: String = "acme",
) : AnalyticsEvent {
    override val name = "Favorite Team Added"
    /**
     * The organization is sent as acme when the caller passes none.
     */
    override val properties = mapOf(
        "team_id" to teamId,
        "team_name" to teamName,
        "organization" to organization,
    )
}
