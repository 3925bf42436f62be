// Stand-in for Compose foundation's lazy item content: the item at [index] of [provider].
package items

import lazylist.ItemProvider

data class IndexedContent(val index: Int, val provider: ItemProvider)
