package app.player

import app.model.ContentItemModel

/** Facts about an item that decide how its watch progress is measured. */
object FeatureFlags {
    /** Scheduled start (first) and end (second) in epoch ms, or null without a schedule. */
    fun startTimeOf(item: ContentItemModel?): Pair<Long, Long?>? {
        val start = item?.startTime ?: return null
        return start to item.endTime
    }

    fun isLiveItem(item: ContentItemModel?): Boolean = item?.isLive == true
}
