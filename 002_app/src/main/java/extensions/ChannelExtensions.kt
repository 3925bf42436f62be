package extensions

import model.ChannelSummary
import network.ChannelDto
import network.SchemeDto

/**
 * The channel as a [ChannelSummary]: its first stream with a non-blank URL (the backend already
 * filtered the streams by platform when asked to), named by name, else metadata title, else "Channel <id>".
 */
fun ChannelDto.toDomain(): ChannelSummary {
    val stream = playback()?.streams().orEmpty().values
        .firstOrNull { !it?.url().isNullOrBlank() }
    return ChannelSummary(
        channelId = id(),
        channelName = name().orEmpty().ifBlank { metadata()?.title().orEmpty().ifBlank { "Channel ${id()}" } },
        genre = genre(),
        playbackUrl = stream?.url()?.trim().orEmpty(),
        platformSlug = stream?.platformSlug()?.trim()?.takeIf { it.isNotEmpty() },
        javascriptScheme = playback()?.scheme()?.toScheme(),
    )
}

fun SchemeDto.toScheme(): String? = value()
