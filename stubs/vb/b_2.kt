// Stand-in for Compose foundation's LazyListScope under its R8 name vb.b_2: collects the list's items.
package vb

class b_2 {
    val items = ArrayList<Pair<Any?, Any?>>()

    fun item(key: Any?, content: Any?) {
        items += key to content
    }
}
