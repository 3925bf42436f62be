package mapper

import app.model.ContentItemModel
import network.ContentDto

object DtoMapper {
    /** The content as a [ContentItemModel]; [croppedImage] picks the cropped image when there is one. */
    fun toContentItem(dto: ContentDto, croppedImage: Boolean): ContentItemModel = ContentItemModel(
        id = dto.id(),
        title = dto.title(),
        subtitle = dto.subtitle(),
        imageUrl = if (croppedImage) dto.croppedImage() ?: dto.image() else dto.image(),
        videoUrl = dto.videoUrl(),
        channel = dto.channel(),
        kind = dto.type(),
        startTime = dto.startTime(),
        endTime = dto.endTime(),
        liveStream = dto.liveStream(),
        isLive = dto.liveStream() != null,
    )
}
