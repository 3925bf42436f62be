/*
 * Analytics event for a selected channel, sending its id, its name and the program name.
 */
package app.analytics.events

internal data class ChannelSelected(
    val channelId: String,
    val channelName: String,
    val programName: String?,
) : AnalyticsEvent {
    override val name = "Channel Selected"
    /**
     * program_name maps to null when no program is given, so this map can hold a null value.
     */
    override val properties = mapOf(
        "channel_id" to channelId,
        "channel_name" to channelName,
        "program_name" to programName,
    )
}
