package app.model

/**
 * One playable content item (a linear channel program, a VOD asset or a MiLB game) as the shell, the
 * live TV screens and the player see it. Times are epoch milliseconds.
 */
data class ContentItemModel(
    @JvmField val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
    val socialId: String? = null,
    val channel: String? = null,
    val network: String? = null,
    val kind: String? = null,
    val gameDay: String? = null,
    val gameTime: String? = null,
    val homeName: String? = null,
    val homeLogo: String? = null,
    val awayName: String? = null,
    val awayLogo: String? = null,
    // Non-null for MiLB zone items.
    val milbZone: Any? = null,
    val streamId: Any? = null,
    val isLive: Boolean = false,
    val adEnabled: Boolean = false,
    val prefetchEnabled: Boolean = false,
    // Start of the DVR window, when the stream has one.
    val dvrStart: Long? = null,
    // When the live event really started.
    val startedAt: Long? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    // Non-null when the item carries a live stream.
    val liveStream: Any? = null,
    // Google DAI asset key of a server-side ad inserted stream.
    val daiAssetKey: String? = null,
    @JvmField val videoId: String? = null,
    @JvmField val autoReload: Boolean = false,
)
