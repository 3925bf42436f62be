// Stand-in for Coil's RealWeakMemoryCache: bitmaps held weakly per key, largest first; cleared
// references are dropped on a clean-up, which runs every few operations.
package cache

import android.graphics.Bitmap
import memory.CacheKey
import memory.WeakEntry
import java.lang.ref.WeakReference

class WeakBitmapCache {
    val references = LinkedHashMap<CacheKey, ArrayList<WeakEntry>>()
    var operationsSinceCleanUp = 0

    /** Adds [bitmap] under [key], keeping the list sorted by descending size; the same bitmap replaces its entry. */
    @Synchronized
    fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>, size: Int) {
        val values = references.getOrPut(key) { ArrayList() }
        val identityHashCode = System.identityHashCode(bitmap)
        @Suppress("UNCHECKED_CAST")
        val newValue = WeakEntry(identityHashCode, WeakReference(bitmap), extras as Map<String, Any?>, size)
        var inserted = false
        for (index in values.indices) {
            val value = values[index]
            if (size >= value.size) {
                if (value.identityHashCode == identityHashCode && value.bitmapRef.get() === bitmap) {
                    values[index] = newValue
                } else {
                    values.add(index, newValue)
                }
                inserted = true
                break
            }
        }
        if (!inserted) {
            values.add(newValue)
        }
        if (operationsSinceCleanUp++ >= CLEAN_UP_INTERVAL) {
            cleanUp()
        }
    }

    /** Drops entries whose bitmap was collected, and keys left without entries. */
    @Synchronized
    fun cleanUp() {
        operationsSinceCleanUp = 0
        val iterator = references.values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            list.removeAll { it.bitmapRef.get() == null }
            if (list.isEmpty()) {
                iterator.remove()
            }
        }
    }

    companion object {
        const val CLEAN_UP_INTERVAL = 10
    }
}
