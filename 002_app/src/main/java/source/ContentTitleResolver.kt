package source

import app.model.ContentItemModel

/** The URL an item plays from: its video URL, else its live stream; null or blank = not playable. */
object ContentTitleResolver {
    fun resolve(item: ContentItemModel): String? =
        item.videoUrl?.takeIf { it.isNotBlank() } ?: (item.liveStream as? String)?.takeIf { it.isNotBlank() }
}
