// Stand-in for Compose foundation's LazyListMeasuredItem.
package layout

import items.IndexedContent

data class MeasuredItem(val index: Int, val constraints: Long, val reverseLayout: Boolean, val content: IndexedContent)
