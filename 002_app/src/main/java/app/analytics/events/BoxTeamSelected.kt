/*
 * Analytics event that records the chosen box team's name under the key team_name.
 */
package app.analytics.events

internal data class BoxTeamSelected(val teamName: String) : AnalyticsEvent {
    override val name = "Box Team Selected"
    override val properties = mapOf("team_name" to teamName)
}
