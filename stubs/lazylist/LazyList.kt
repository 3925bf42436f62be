// Stand-in for Compose foundation's lazy list measuring: the measure scope (item provider state,
// layout direction, item factory) and the item provider.
package lazylist

import items.IndexedContent
import layout.MeasuredItem
import snapshots.ObservedState

class ItemMeasureScope(
    val itemProviderState: ObservedState<ItemProvider>,
    val reverseLayout: Boolean,
    val itemFactory: ItemFactory
) {
    fun interface ItemFactory {
        fun create(index: Int, constraints: Long, reverseLayout: Boolean, content: IndexedContent): MeasuredItem
    }
}

/** The items of a lazy list, measured under [childConstraints] (packed Constraints). */
class ItemProvider(val itemCount: Int, val childConstraints: Long)
