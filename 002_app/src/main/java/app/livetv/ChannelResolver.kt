/*
 * Picks a channel or MiLB item to play by querying ApiService's channel and content lists and
 * turning the first usable entry into a domain value. findChannel and getDefaultChannel accept the
 * first channel whose playback is non-null. findFirstPlayableChannel also requires a non-blank
 * stream URL. getNextMilbContent falls back to getDefaultChannel when no other live MiLB item is
 * found, so its result is a ProgramResult, ChannelResult or ErrorResult typed as Any.
 */
package app.livetv

import android.util.Log
import extensions.toDomain
import extensions.toScheme
import kotlinx.coroutines.CancellationException
import mapper.DtoMapper
import model.ChannelSummary
import app.model.ContentItemModel
import network.ApiService

class ChannelResolver(private val api: ApiService) {

    /**
     * Failures, including no channel with playback, come back as a failed Result instead of being
     * thrown; the message keeps the untrimmed id. Cancellation is rethrown.
     */
    suspend fun findChannel(targetId: String) = runCatching {
        // Only the trimmed id is sent in the request, with the platform slug fixed to google_tv.
        val normalized = targetId.trim()
        val dto = api.getChannels(channelId = normalized, platformSlug = "google_tv")
            .channels()
            .firstOrNull { it.playback() != null }
            ?: error("Channel not found or has no playback: $targetId")
        // Runs only when some channel has playback; an empty list or all-null playback reaches
        // error() above and becomes a failed Result.
        dto.toDomain()
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun findFirstPlayableChannel(): ChannelSummary {
        // Streams for these platforms are tried first, in this order; any other stream comes after them.
        val preferredPlatforms = listOf(
            "amazon_firetv",
            "connected_tv",
            "android",
            "google_tv",
            "roku",
            "web",
            "ios",
            "html5",
            "xbox",
            "playstation",
            "chromecast",
            "apple_tv",
            "vizio"
        )

        // Channels are checked in API order, and the first one with a usable stream is returned,
        // so later channels are never inspected.
        for (channel in api.getChannels().channels()) {
            val videoMap = channel.playback()?.streams().orEmpty()
            // Example: if the streams hold web and roku entries, the candidates are roku, then
            // web, then every map value again; the duplicates do no harm because only the first
            // entry with a non-blank URL is kept, and a blank platformSlug becomes null rather
            // than skipping that stream.
            val playbackUrl = preferredPlatforms
                .mapNotNull { platform -> videoMap[platform] }
                .plus(videoMap.values)
                .mapNotNull { video ->
                    video?.url()?.trim()?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                        url to video?.platformSlug()?.trim()?.takeIf { id -> id.isNotEmpty() }
                    }
                }
                .firstOrNull()

            if (playbackUrl != null) {
                val (url, platformSlug) = playbackUrl
                // The name falls back from the channel name to the metadata title and then to
                // "Channel <id>", with a blank value treated as missing at each step.
                return ChannelSummary(
                    channelId = channel.id(),
                    channelName = channel.name().orEmpty().ifBlank { channel.metadata()?.title().orEmpty().ifBlank { "Channel ${channel.id()}" } },
                    genre = channel.genre(),
                    playbackUrl = url,
                    platformSlug = platformSlug,
                    javascriptScheme = channel.playback()?.scheme()?.let { scheme -> scheme.toScheme() }
                )
            }
        }

        // Reached when the list is empty or no channel has a non-blank URL; this throws rather
        // than returning a failed Result.
        error("No playable channels found (all playback URLs empty).")
    }

    suspend fun getNextMilbContent(current: ContentItemModel): Any {
        return try {
            // Every MiLB item is requested; when only the current one is live, the default channel
            // is used.
            val response = api.getContents(type = "milb_zone")
            // Of the live items other than the current one, the earliest startTime wins and a null
            // startTime sorts last; for example, start times null and 100 pick the item at 100.
            val nextMilb = response.items()
                .map { DtoMapper.toContentItem(it, croppedImage = false) }
                .filter { it.liveStream != null && it.id != current.id }
                .minByOrNull { it.startTime ?: Long.MAX_VALUE }

            if (nextMilb != null) {
                Log.d("GetNextMilbContent", "Next MiLB game: '${nextMilb.title}' (id=${nextMilb.id})")
                ProgramResult(nextMilb)
            } else {
                Log.d("GetNextMilbContent", "No live MiLB games, falling back to default channel")
                getDefaultChannel()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("GetNextMilbContent", "Failed to resolve next MiLB content", e)
            ErrorResult(e.message ?: "Failed to find next content")
        }
    }

    suspend fun getDefaultChannel(): Any {
        // Unlike findFirstPlayableChannel, a channel counts here even when all its stream URLs are
        // blank.
        val channel = api.getChannels().channels().firstOrNull { it.playback() != null }
            ?: return ErrorResult("No playable channels found")
        return ChannelResult(channel.toDomain())
    }
}
