package network

import api.UpdateBatch

/** The app's backend: channels, contents and watch-progress updates. */
interface ApiService {
    /** Channels, only [channelId] when given; with [platformSlug], each channel keeps only that platform's streams. */
    suspend fun getChannels(channelId: String? = null, platformSlug: String? = null): ChannelsResponse

    /** Contents, only of [type] when given, at most [limit] when given. */
    suspend fun getContents(limit: Int? = null, type: String? = null): ContentsResponse

    /** Delivers a batch of updates; throws when the backend does not accept it. */
    suspend fun send(batch: UpdateBatch)
}
