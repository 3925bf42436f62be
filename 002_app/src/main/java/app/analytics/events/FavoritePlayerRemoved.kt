/*
 * Analytics event for removing a favorite player, sent with the same player_id, player_name,
 * team_id and team_name keys as FavoritePlayerAdded.
 */
package app.analytics.events

internal data class FavoritePlayerRemoved(
    val playerId: String,
    val playerName: String,
    val teamId: String,
    val teamName: String,
) : AnalyticsEvent {
    override val name = "Favorite Player Removed"
    override val properties = mapOf(
        "player_id" to playerId,
        "player_name" to playerName,
        "team_id" to teamId,
        "team_name" to teamName,
    )
}
