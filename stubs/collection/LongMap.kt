// Stand-in for Compose's LongSparseArray-like map: values keyed by a Long.
package collection

class LongMap(initialCapacity: Int) {
    constructor(@Suppress("UNUSED_PARAMETER") unused: Nothing?) : this(16)

    private val map = HashMap<Long, Any?>(initialCapacity)

    val size: Int get() = map.size

    fun get(key: Long): Any? = map[key]

    fun put(key: Long, value: Any?) {
        map[key] = value
    }

    fun remove(key: Long) {
        map.remove(key)
    }
}
