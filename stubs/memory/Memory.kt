// Stand-in for Coil's memory cache types: the strong cache interface, the cache key, a cached value,
// the two-level cache (strong and weak) and a weak entry.
package memory

import android.graphics.Bitmap
import cache.WeakBitmapCache
import java.lang.ref.WeakReference

interface StrongCache {
    fun get(key: CacheKey): CachedBitmap?
    fun set(key: CacheKey, bitmap: Bitmap, map: Map<*, *>)
    fun trimMemory(level: Int)
    fun clearMemory()
}

data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap())

class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any?>)

class BitmapMemoryCache(val strongCache: StrongCache, val weakCache: WeakBitmapCache)

/** A weakly held bitmap with its extras and byte size. */
class WeakEntry(
    val identityHashCode: Int,
    val bitmapRef: WeakReference<Bitmap>,
    val extras: Map<String, Any?>,
    val size: Int
)
