/*
 * Calls onItemChanged with the item in itemFlow when its id differs from the item this watcher was
 * built with.
 */
package app.player

import androidx.compose.runtime.State
import app.model.ContentItemModel

internal class ItemChangeWatcher(
    private val item: ContentItemModel?,
    private val onItemChanged: (ContentItemModel) -> Unit,
    private val itemFlow: State<ContentItemModel?>,
) {
    suspend operator fun invoke() {
        val latest = itemFlow.value ?: return
        // A null stored item counts as a change for any non-null latest item.
        if (latest.id != item?.id) onItemChanged(latest)
    }
}
