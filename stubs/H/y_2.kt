// Stand-in for Compose foundation's LazyListState under its R8 name H.y_2: the first visible item.
package H

class y_2(var firstVisibleItemIndex: Int = 0)
