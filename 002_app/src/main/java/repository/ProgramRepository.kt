package repository

import app.model.ContentItemModel
import mapper.DtoMapper
import network.ApiService

/** Programs of the backend behind [api]. */
class ProgramRepository(val api: ApiService) {
    /** The program airing now on [channelId] (start <= now < end), or null. */
    suspend fun fetchProgram(channelId: String): ContentItemModel? {
        val time = System.currentTimeMillis()
        return api.getContents().items()
            .map { DtoMapper.toContentItem(it, croppedImage = false) }
            .firstOrNull { program ->
                val start = program.startTime
                val end = program.endTime
                program.channel == channelId && start != null && end != null && time >= start && time < end
            }
    }
}
