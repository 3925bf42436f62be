package source

import app.model.ContentItemModel
import app.player.AdConfig
import app.player.AdConfigNone
import app.player.DaiSource

/**
 * How ads come with an item: a Google DAI stream when it has an asset key (content length from its
 * schedule, 0 when unknown), else none.
 */
object ContentKindResolver {
    fun resolve(item: ContentItemModel): AdConfig {
        val assetKey = item.daiAssetKey?.takeIf { it.isNotBlank() } ?: return AdConfigNone
        val start = item.startTime
        val end = item.endTime
        val lengthSec = if (start != null && end != null) (end - start) / 1000 else 0L
        return DaiSource(assetKey, lengthSec, null)
    }
}
