package model

/** A channel ready to play: [playbackUrl] on the platform [platformSlug]. */
data class ChannelSummary(
    val channelId: String,
    val channelName: String,
    val genre: String?,
    val playbackUrl: String,
    val platformSlug: String?,
    val javascriptScheme: String?,
)
