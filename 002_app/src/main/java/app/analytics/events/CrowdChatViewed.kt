/*
 * Analytics event for viewing crowd chat on a game. It sends the game id, both teams' ids and
 * names, the pubnub channel id, the chat mode and the organization.
 */
package app.analytics.events

internal data class CrowdChatViewed(
    val gameId: String,
    val homeTeamId:String,
    val homeTeamName: String,
    val awayTeamName: String,
    val awayTeamId:String,
    val pubnubChannelId: String = "",
    val crowdChatMode: String = "fullscreen",
    val organization : String = "acme"
) : AnalyticsEvent {
    override val name = "Crowd Chat Viewed"
    /**
     * When callers leave them out, the channel id is sent as an empty string, the mode as
     * fullscreen and the organization as acme.
     */
    override val properties =  mapOf(
        "game_id" to gameId,
        "home_team_id" to homeTeamId,
        "home_team_name" to homeTeamName,
        "away_team_name" to awayTeamName,
        "away_team_id" to awayTeamId,
        "pubnub_channel_id" to pubnubChannelId,
        "crowd_chat_mode" to crowdChatMode,
        "organization" to organization,
    )
}
