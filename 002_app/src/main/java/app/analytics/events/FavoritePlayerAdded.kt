/*
 * Analytics event for adding a favorite player, sending the player's id and name with the id and
 * name of the player's team.
 */
package app.analytics.events

internal data class FavoritePlayerAdded(
    val playerId: String,
    val playerName: String,
    val teamId: String,
    val teamName: String,
) : AnalyticsEvent {
    override val name = "Favorite Player Added"
    override val properties = mapOf(
        "player_id" to playerId,
        "player_name" to playerName,
        "team_id" to teamId,
        "team_name" to teamName,
    )
}
