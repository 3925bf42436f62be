// Stand-in for Guava's ImmutableList and its builder (R8-renamed): ordered appends, then an immutable
// snapshot.
package collect

interface CollectionBuilder {
    fun add(element: Any?): CollectionBuilder
}

/** List builder: keeps the added elements in order; [build] returns an immutable copy. */
class ShellUiState : CollectionBuilder {
    private val elements = ArrayList<Any?>()

    override fun add(element: Any?): ShellUiState {
        elements.add(element)
        return this
    }

    fun build(): ReadOnlyList = ReadOnlyList(elements)
}

/** Immutable list: a copy of the elements it was built from. */
class ReadOnlyList(elements: Collection<Any?>) : AbstractList<Any?>() {
    private val items: Array<Any?> = elements.toTypedArray()

    override val size: Int get() = items.size

    override fun get(index: Int): Any? = items[index]
}

object ListFactory {
    fun builder(): ShellUiState = ShellUiState()
}
